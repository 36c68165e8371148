package com.example.administrator.xinxuetu.entity;

/**
 * Response read when a request fails or the login has expired; only the message is shown to the
 * user.
 */
public class ErrorEntity {

    /**
     * Null unless the response carries a msg field.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
