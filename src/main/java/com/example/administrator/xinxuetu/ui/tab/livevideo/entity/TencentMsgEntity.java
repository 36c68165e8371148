package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

/**
 * Response wrapper for the IM login keys of the current user.
 */
public class TencentMsgEntity {

    private boolean success;
    private String msg;
    /**
     * Null when the response has no data field, so check it before reading the keys.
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

    /**
     * The IM identifier and the signature that logs it in.
     */
    public static class DataBean {

        /**
         * Both values come from the same response and go together into one login.
         */
        private String identifier;
        private String userSig;

        public String getIdentifier() {
            return identifier;
        }

        public String getUserSig() {
            return userSig;
        }
    }
}
