package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

/**
 * Response wrapper for a live room's play address: data is the RTMP URL itself.
 */
public class LiveRoomEntity {

    private boolean success;
    private String msg;
    /**
     * A plain string, not an object; null when the response has no data field, so check it before
     * playing.
     */
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
