package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the enrolment teachers the user can pick.
 */
public class ApplyTeacherEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One teacher; the phone is shown partly masked, so it is expected to hold a full mobile
     * number.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * Stored as text, so the digits and their length stay as the server sends them, and the
         * masking depends on that length.
         */
        private String phone;
        private String imgPath;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getImgPath() {
            return imgPath;
        }
    }
}
