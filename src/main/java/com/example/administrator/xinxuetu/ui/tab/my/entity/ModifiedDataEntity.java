package com.example.administrator.xinxuetu.ui.tab.my.entity;

/**
 * Response wrapper for saving the user's data or inviter: a success flag and a message.
 */
public class ModifiedDataEntity {

    /**
     * The same success and msg pair as the other wrappers, with no data field.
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
