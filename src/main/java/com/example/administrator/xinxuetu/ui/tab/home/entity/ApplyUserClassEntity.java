package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the subjects or categories the user has already chosen in a class; their ids
 * match SpOrCateListBean.spId.
 */
public class ApplyUserClassEntity {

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

    public static class DataBean {

        /**
         * Text, like spId, so a chosen id and a class item match only when the strings are equal.
         */
        private String id;

        public String getId() {
            return id;
        }
    }
}
