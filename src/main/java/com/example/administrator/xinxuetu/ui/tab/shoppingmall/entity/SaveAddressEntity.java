package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

/**
 * Response wrapper for saving or deleting a delivery address: a success flag and a message.
 */
public class SaveAddressEntity {

    /**
     * Used for both save and delete, so it carries no address data.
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
