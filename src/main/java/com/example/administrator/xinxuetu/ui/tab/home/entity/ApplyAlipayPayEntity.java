package com.example.administrator.xinxuetu.ui.tab.home.entity;

/**
 * Response of the enrolment order when paying by Alipay: the signed order string handed to the
 * Alipay SDK.
 */
public class ApplyAlipayPayEntity {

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
         * The signed string given to PayTask.payV2, whose result map AliPayResult reads.
         */
        private String zfbOrderString;

        public String getZfbOrderString() {
            return zfbOrderString;
        }
    }
}
