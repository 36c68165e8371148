package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

import java.util.List;

/**
 * Response wrapper for the goods categories; each entry becomes a tab of the shop. Screens also
 * build entries by hand to name their own tabs.
 */
public class TypeListEntity {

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
     * One category: its id (the shop uses -1 for its own "recommended" tab) and its tab title.
     */
    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        /**
         * Setters exist because screens build entries by hand; -1 marks the shop's own recommended
         * tab, not a server category.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        /**
         * The name becomes the tab title through TypePageAdapter.getPageTitle.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
