package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for the subjects whose videos the user can follow on the study progress screen.
 */
public class StudyProgressListEntity {

    private boolean success;
    private String msg;
    /**
     * data wraps the list one level deep, unlike the wrappers whose data is the list itself.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SubjectVideoCountListBean> subjectVideoCountList;

        public List<SubjectVideoCountListBean> getSubjectVideoCountList() {
            return subjectVideoCountList;
        }

        /**
         * One subject: its id, passed on as the "subjectId" extra, and its name.
         */
        public static class SubjectVideoCountListBean {

            private int subjectId;
            /**
             * The name shown for the subject; the id, not the name, is what is passed on.
             */
            private String name;

            public int getSubjectId() {
                return subjectId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
