package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for the users the current user has invited (the user's team).
 */
public class MyTeamEntity {

    private boolean success;
    private String msg;
    /**
     * The caller must check data for null before reading records.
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

        /**
         * Must be present when data is: the screen reads its size without a null check.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One invited user. The phone is masked by substring(0, 3) and substring(7, 11) when it
         * has at least 11 characters.
         */
        public static class RecordsBean {

            private String userName;
            private String userNick;
            /**
             * For "13812345678" the kept parts are "138" and "5678", so the characters from index
             * 3 to 6 are hidden.
             */
            private String phone;

            public String getUserName() {
                return userName;
            }

            public String getUserNick() {
                return userNick;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
