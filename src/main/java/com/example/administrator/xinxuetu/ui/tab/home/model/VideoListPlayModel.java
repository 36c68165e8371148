package com.example.administrator.xinxuetu.ui.tab.home.model;

/**
 * Operations that fetch the video list, a video's details and the saved playback position.
 */
public interface VideoListPlayModel {
    //获取视频列表请求消息
    void requestVideoListMsg();//获取视频列表

    //获取视频信息请求消息
    void requestVideoDetailsMsg();//获取视频信息

    //查询用户视频保存的播放时间请求消息
    void requestPlayLastTimeMsg();//查询用户视频保存的播放时间
}
