package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

/**
 * Response wrapper for the user's current credit balance.
 */
public class UserCreditEntity {

    private boolean success;
    private String msg;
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
         * Current balance; compared with an order's credit price as a number.
         */
        private double nowCredit;

        /**
         * Example: a balance of 120 is less than a credit price of 150, so it falls 30 short.
         */
        public double getNowCredit() {
            return nowCredit;
        }
    }
}
