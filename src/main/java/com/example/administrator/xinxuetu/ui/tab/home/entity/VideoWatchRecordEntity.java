package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the user's watch records of videos; times are in seconds and may carry a
 * fraction, as the app sends them.
 */
public class VideoWatchRecordEntity {

    private boolean success;
    /**
     * Null when the response has no data field.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One record: videoTime is the length of the video, videoTimeEnd where watching stopped; both
     * in seconds.
     */
    public static class DataBean {

        private int videoId;
        private double videoTime;
        /**
         * Example: videoTime 300.0 and videoTimeEnd 125.6 mean watching stopped 125.6 seconds into
         * a 5-minute video.
         */
        private double videoTimeEnd;

        public int getVideoId() {
            return videoId;
        }

        public double getVideoTime() {
            return videoTime;
        }

        public double getVideoTimeEnd() {
            return videoTimeEnd;
        }
    }
}
