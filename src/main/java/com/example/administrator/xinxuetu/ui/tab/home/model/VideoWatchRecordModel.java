/*
 * Declares two parameterless requests: loading videos the user watched and saving a playback
 * record.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface VideoWatchRecordModel {
    //获取用户有观看记录的视频请求消息
    void getUserWatchRecord();//获取用户有观看记录的视频

    //保存视频播放记录请求消息
    void saveWatchRecord();//保存视频播放记录
}
