package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

/**
 * Response wrapper for a WeChat Pay credit top-up order: data is the WeChat pay request as JSON
 * text.
 */
public class WXCreditsPayEntity {

    private boolean success;
    private String msg;
    /**
     * A JSON string, not an object; it must be parsed again to read the pay request.
     */
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
