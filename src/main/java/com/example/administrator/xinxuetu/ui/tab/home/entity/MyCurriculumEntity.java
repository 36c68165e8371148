/*
 * Holds the enrolled-subjects response: a success flag and a data object wrapping the subject
 * list, each subject with an id, name, icon and the id of its trade.
 */
package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the subjects the user has enrolled in.
 */
public class MyCurriculumEntity {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the response carries no subjects field.
         */
        private List<SubjectsBean> subjects;

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        /**
         * One subject (question bank) and the trade it belongs to.
         */
        public static class SubjectsBean {

            private int id;
            private String name;
            private String icon;
            /**
             * Unlike the int id, the trade id is a String, so comparing it with an int id needs a
             * conversion.
             */
            private String trade_id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getTrade_id() {
                return trade_id;
            }
        }
    }
}
