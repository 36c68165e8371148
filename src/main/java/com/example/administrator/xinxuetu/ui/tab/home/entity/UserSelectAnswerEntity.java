package com.example.administrator.xinxuetu.ui.tab.home.entity;

/**
 * One answer given in a mock exam: the question id and the user's answer. A list of these is sent
 * as JSON when the paper is handed in, so the field names are the request's keys.
 */
public class UserSelectAnswerEntity {

    private String id;
    /**
     * Several choices are joined in one string; the scoring splits it again.
     */
    private String userAnswer;

    public String getId() {
        return id;
    }

    /**
     * Setters exist here, unlike the response entities, because the app fills these itself before
     * the list is sent.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * Pass several choices already joined, in the form the scoring splits again.
     */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
