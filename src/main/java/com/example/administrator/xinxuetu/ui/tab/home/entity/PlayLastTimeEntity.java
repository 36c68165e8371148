package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the videos of a course the user watched last.
 */
public class PlayLastTimeEntity {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * videoId is compared with VideoListEntity.DataBean ids by value, so both are ints.
     */
    public static class DataBean {

        /**
         * Example: 12 matches the video whose id is 12; a missing videoId reads as 0.
         */
        private int videoId;

        public int getVideoId() {
            return videoId;
        }
    }
}
