package com.example.administrator.xinxuetu.ui.tab.home.entity;

/**
 * Response giving the number of questions available; data is the count, and 0 means there are none.
 */
public class ChapterAnswerEntity {

    private boolean success;
    /**
     * A missing count also reads as 0, the same as no questions.
     */
    private int data;

    public boolean isSuccess() {
        return success;
    }

    public int getData() {
        return data;
    }
}
