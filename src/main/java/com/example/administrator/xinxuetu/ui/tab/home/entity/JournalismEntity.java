/*
 * Holds the news response: a success flag and a list of items, each with a title, cover, publish
 * time, url and details, all as text.
 */
package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the news shown on the home page.
 */
public class JournalismEntity {

    private boolean success;
    /**
     * Never initialized, so it is null when the response has no data field.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One news item; publishTime is shown as given.
     */
    public static class DataBean {

        private String title;
        private String cover;
        /**
         * A String, so a malformed date cannot fail to parse here.
         */
        private String publishTime;
        private String url;
        private String details;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getUrl() {
            return url;
        }

        public String getDetails() {
            return details;
        }
    }
}
