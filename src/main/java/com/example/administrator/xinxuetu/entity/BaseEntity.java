package com.example.administrator.xinxuetu.entity;

/**
 * Bare response carrying only the status code; the code request reads it and treats 200 as sent.
 */
public class BaseEntity {

    /**
     * Stays 0 when it is not filled in, so it never reads as 200 by default.
     */
    private int statuscode;

    public int getStatuscode() {
        return statuscode;
    }
}
