package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

/**
 * Response wrapper for an Alipay credit top-up order: data.orderString is the signed order the
 * Alipay SDK is started with.
 */
public class AliPayCreditsPayEntity {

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
         * Passed to the Alipay SDK unchanged; any change to the text breaks its signature.
         */
        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
