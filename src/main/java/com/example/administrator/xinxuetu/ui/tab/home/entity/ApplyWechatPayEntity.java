package com.example.administrator.xinxuetu.ui.tab.home.entity;

/**
 * Response of the enrolment order when paying by WeChat: the order JSON handed to WeChatPay.
 */
public class ApplyWechatPayEntity {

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
         * A JSON object in string form, parsed by WeChatPay.pay. Malformed text brings up the
         * payment-info error there.
         */
        private String wxOrderString;

        public String getWxOrderString() {
            return wxOrderString;
        }
    }
}
