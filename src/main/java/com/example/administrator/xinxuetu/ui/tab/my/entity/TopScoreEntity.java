package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for the questions of one exam record (best or latest), each with the correct
 * answer and the user's answer.
 */
public class TopScoreEntity {

    private boolean success;
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One question. Answers are text: "Y" or "N" for true/false, option letters separated by ";"
     * or "," for choices, free text otherwise.
     */
    public static class DataBean {

        private String title;
        private String parse;
        private int questionType;
        /**
         * The correct answer; the field keeps the spelling anwer of the JSON key.
         */
        private String anwer;
        /**
         * Either separator may appear: "A;C" and "A,C" name the same options, so a plain string
         * comparison tells them apart.
         */
        private String userAnswer;

        public String getTitle() {
            return title;
        }

        public String getParse() {
            return parse;
        }

        public int getQuestionType() {
            return questionType;
        }

        /**
         * Reads anwer; renaming the field to answer would stop it matching the JSON key.
         */
        public String getAnwer() {
            return anwer;
        }

        public String getUserAnswer() {
            return userAnswer;
        }
    }
}
