package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

/**
 * Response wrapper for entering or leaving a live room (the room's viewer count).
 */
public class WatchCountEntity {

    /**
     * Stays false when absent; this body carries no count itself.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
