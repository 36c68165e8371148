package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

/**
 * Response wrapper for a goods order paid with WeChat Pay.
 */
public class WXPayEntity {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * orderStatus true means the order was created and orderString is the WeChat pay request as
     * JSON text; false means it was refused and orderMsg says why.
     */
    public static class DataBean {

        /**
         * Check this before orderString; when it is false, only orderMsg is meaningful.
         */
        private boolean orderStatus;
        /**
         * JSON text that must be parsed into the WeChat pay request, while the Alipay orderString
         * is used as it is.
         */
        private String orderString;
        private String orderMsg;

        public boolean isOrderStatus() {
            return orderStatus;
        }

        public String getOrderString() {
            return orderString;
        }

        public String getOrderMsg() {
            return orderMsg;
        }
    }
}
