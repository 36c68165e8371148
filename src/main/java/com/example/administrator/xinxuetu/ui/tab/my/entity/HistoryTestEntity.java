package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for the exam papers the user has taken.
 */
public class HistoryTestEntity {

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
     * One exam paper with the user's best and latest score.
     */
    public static class DataBean {

        /**
         * Paper id, passed on as the "expapersId" string extra.
         */
        private String testPaperId;
        private String title;
        /**
         * Best score over all attempts; it may carry a fraction, such as 87.5.
         */
        private double maxScore;
        private double newScore;
        /**
         * 1 when the paper is a timed exam whose answers are published later, 0 otherwise.
         */
        private int isTestTime;
        /**
         * When the answers are published, in milliseconds since the epoch.
         */
        private long publishAnswerTime;

        /**
         * Already text, so it goes into the string extra as it is, with no String.valueOf.
         */
        public String getTestPaperId() {
            return testPaperId;
        }

        public String getTitle() {
            return title;
        }

        public double getMaxScore() {
            return maxScore;
        }

        public double getNewScore() {
            return newScore;
        }

        public int getIsTestTime() {
            return isTestTime;
        }

        /**
         * Meaningful only when isTestTime is 1; compare it with System.currentTimeMillis(), also
         * in milliseconds.
         */
        public long getPublishAnswerTime() {
            return publishAnswerTime;
        }
    }
}
