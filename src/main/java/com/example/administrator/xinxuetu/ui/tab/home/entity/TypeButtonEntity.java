package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the industry categories shown as buttons on the home page and in the industry
 * search.
 */
public class TypeButtonEntity {

    private boolean success;
    /**
     * Null when the response has no data field, so check it before building the buttons.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category. img is the icon of the search list, imgApp the icon of the home page buttons.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when an entry has no id.
         */
        private int id;
        private String name;
        private String img;
        /**
         * Kept apart from img: each screen reads only its own icon, so both must be filled.
         */
        private String imgApp;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getImgApp() {
            return imgApp;
        }
    }
}
