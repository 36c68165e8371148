/*
 * Watch-record contract whose getters supply the video id, start position, duration and play begin
 * and end times as Strings. One callback signals a saved record and carries no data. Another
 * receives stored records as a VideoWatchRecordEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoWatchRecordEntity;

/*保存视频播放记录*/
public interface VideoWatchRecordView {
    String getVideoId();   // 被看视频id
    String getNewWatchTime();  //观看起始位置
    String getVideoTime();   //被看视频时长
    String getVideoTimeBegin(); //视频播放开始时间
    String getVideoTimeEnd();   //视频播放结束时间

    void resultUserSaveVideoRecordMsg();

    /*查询视频播放记录*/
    void resultUserVideoRecordMsg(VideoWatchRecordEntity videoWatchRecordEntity);
}
