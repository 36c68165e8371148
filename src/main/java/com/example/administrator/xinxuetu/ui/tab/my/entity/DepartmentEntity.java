package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for the departments; each one becomes a tab of the service evaluation ranking.
 */
public class DepartmentEntity {

    private boolean success;
    private String msg;
    /**
     * Null when the response has no data field, leaving no departments to make tabs from.
     */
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

        private int id;
        private String departmentName;

        public int getId() {
            return id;
        }

        public String getDepartmentName() {
            return departmentName;
        }
    }
}
