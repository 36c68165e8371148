/*
 * Declares two parameterless request methods for implementations to provide.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.model;

public interface LiveBroadcastModel {
    void liveBroadcastBataGridRequestMsg();

    void liveRoomGetLiveRoomRequestMsg();
}
