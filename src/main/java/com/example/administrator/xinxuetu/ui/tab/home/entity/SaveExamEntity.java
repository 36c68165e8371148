package com.example.administrator.xinxuetu.ui.tab.home.entity;

/**
 * Response of requests that only save something (comments, replies, likes, an answer card): a
 * success flag and the message to show.
 */
public class SaveExamEntity {

    /**
     * Stays false when the response has no success field, read as failure.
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
