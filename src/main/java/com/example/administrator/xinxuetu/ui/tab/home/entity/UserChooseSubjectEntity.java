package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the subjects the user has chosen (paid for) in his classes.
 */
public class UserChooseSubjectEntity {

    private boolean success;
    private String msg;
    /**
     * Null when the response has no data field.
     */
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
     * One chosen subject: subjectId is the question bank id, classId the class it was chosen in.
     */
    public static class DataBean {

        private int subjectId;
        /**
         * A string while subjectId is an int: it is compared with String.equals against
         * ClassIdsByLiveEntity ids, and an Integer would never equal a String.
         */
        private String classId;

        public int getSubjectId() {
            return subjectId;
        }

        public String getClassId() {
            return classId;
        }
    }
}
