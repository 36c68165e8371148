package com.example.administrator.xinxuetu.ui.register.entity;

/**
 * Response of the register, forgotten-password and change-password requests: a success flag and the
 * message to show.
 */
public class RegisterEntity {

    /**
     * False unless the response sets it, so a missing flag counts as failure.
     */
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
