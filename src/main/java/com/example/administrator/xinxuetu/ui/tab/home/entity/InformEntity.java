/*
 * Holds the notice response: a success flag and a list of notices, each with a title, cover, url
 * and details.
 */
package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the notices scrolled on the home page; only the first one is shown.
 */
public class InformEntity {

    private boolean success;
    /**
     * Null when the response has no data; check that it is non-empty before reading the first
     * notice.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String cover;
        private String url;
        private String details;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public String getDetails() {
            return details;
        }
    }
}
