package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the banner items of the home page and of the subject lists.
 */
public class BannerEntity {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner item: its image and the page opened when it is tapped, by url or by its details
     * text.
     */
    public static class DataBean {

        /**
         * Same four fields as InformEntity.DataBean and LoginEntity's MapListBean.
         */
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
