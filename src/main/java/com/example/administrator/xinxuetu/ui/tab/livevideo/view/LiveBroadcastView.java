/*
 * Result-only contract with two callbacks, one taking a LiveBroadcastEntity and one a
 * LiveBroadcastListEntity; an implementer supplies no request inputs through this interface.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.view;

import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastListEntity;

public interface LiveBroadcastView {
    void resultlLiveBroadcastBataGridMsg(LiveBroadcastEntity liveBroadcastEntity);
    void resultLiveRoomGetLiveRoomMsg(LiveBroadcastListEntity liveBroadcastListEntity);
}
