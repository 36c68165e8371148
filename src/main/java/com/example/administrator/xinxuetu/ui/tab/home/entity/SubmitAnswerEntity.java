package com.example.administrator.xinxuetu.ui.tab.home.entity;

/**
 * Response of saving the user's answers to chapter or exam-point questions.
 */
public class SubmitAnswerEntity {

    /**
     * Stays false when the response carries no success field.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
