package com.example.administrator.xinxuetu.ui.tab.my.entity;

/**
 * Response wrapper for an uploaded file: data.path is the address of the stored picture.
 */
public class HeadPortraitEntity {

    private boolean success;
    private String msg;
    /**
     * Null when the response has no data object; getData().getPath() then throws.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
