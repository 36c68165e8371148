package com.example.administrator.xinxuetu.ui.tab.my.entity;

/**
 * Response wrapper for the company information shown on the about-us screen.
 */
public class AboutUsEntity {

    private boolean success;
    /**
     * Null when the response has no data field; check it before reading brief.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The company's introduction text.
         */
        private String brief;

        public String getBrief() {
            return brief;
        }
    }
}
