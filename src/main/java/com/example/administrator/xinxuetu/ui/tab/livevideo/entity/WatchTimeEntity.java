package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

/**
 * Response wrapper for the time the user has already watched a live room.
 */
public class WatchTimeEntity {

    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Watched time in seconds, compared with the free viewing time.
         */
        private long watchTime;

        /**
         * Example: a free viewing time of 10 minutes is reached when this is 600.
         */
        public long getWatchTime() {
            return watchTime;
        }
    }
}
