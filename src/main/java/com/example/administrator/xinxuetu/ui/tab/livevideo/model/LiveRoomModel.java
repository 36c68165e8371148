/*
 * Declares nine parameterless request methods, none returning a value, so any results must reach
 * callers by some other route.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.model;

public interface LiveRoomModel {
    void liveChatAddLivePeopleRequestMsg();

    void liveChatDeleteLivePeopleRequestMsg();

    void getLiveUrlRequestMsg();

    void saveWatchLiveRecordRequestMsg();//学生添加观看课程记录

    void getUserSigByUserNameRequestMsg();

    void getUserWatchTimeRequestMsg();

    void watchCountRequest();

    void liveCourseDataGridRequestMsg();//调用直播间集合接口

    void rewardRequestMsg();//打赏
}
