package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the videos of a course.
 */
public class VideoListEntity {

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
     * One video. price "0" marks a free video. The player and the share link cut the last 9
     * characters off the url and add their own definition suffix (such as v.f30.mp4), so the url
     * must end with such a 9-character suffix.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String cover;
        /**
         * Example: a url of 40 characters keeps its first 31, then gets a 9-character definition
         * suffix.
         */
        private String url;
        private String price;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Text, not a number: the free check is against the string "0".
         */
        public String getPrice() {
            return price;
        }
    }
}
