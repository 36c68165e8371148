/*
 * Contract for a live broadcast list screen: it supplies page number, limit, trade id and title as
 * strings, and receives the fetched LiveBroadcastListEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.view;

import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastListEntity;

public interface LiveBroadcastListView {
    String getPageNo();
    String getLimit();
    String getTradeId();
    String getLiveTitle();
    void resultGetLiveRoomListMsg(LiveBroadcastListEntity liveBroadcastListEntity);
}
