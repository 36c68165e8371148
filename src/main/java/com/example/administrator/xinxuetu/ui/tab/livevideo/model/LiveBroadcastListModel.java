/*
 * Declares one parameterless request method that loads the live classroom list.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.model;

public interface LiveBroadcastListModel {
    /**
     * 调用直播课堂列表接口
     */
    void getLiveRoomListRequestMsg();
}
