package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for the user's progress on each video of one subject.
 */
public class StudyProgressEntity {

    private boolean success;
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One video. When percent is given it is shown; otherwise the percentage is worked out from
     * maxWatchTime and videoTime.
     */
    public static class DataBean {

        private String title;
        /**
         * Percentage watched as a decimal number in text, for example "66.666".
         */
        private String percent;
        /**
         * Longest position reached, in seconds.
         */
        private double maxWatchTime;
        /**
         * Length of the video in seconds.
         */
        private int videoTime;

        public String getTitle() {
            return title;
        }

        public String getPercent() {
            return percent;
        }

        /**
         * Example: maxWatchTime 40 with videoTime 60 gives 40 / 60 × 100 ≈ 66.67 percent.
         */
        public double getMaxWatchTime() {
            return maxWatchTime;
        }

        /**
         * Whole seconds, while maxWatchTime may carry a fraction, such as 40.5.
         */
        public int getVideoTime() {
            return videoTime;
        }
    }
}
