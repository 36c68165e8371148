package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for the teachers of one department, ordered by their evaluation.
 */
public class ServiceEvaluationEntity {

    /**
     * Must be present: the screens read its size without a null check.
     */
    private List<DataBean> data;

    /**
     * A null list makes the screens' size() call throw NullPointerException.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One teacher with the number of comments, the average rating and the newest comment.
     */
    public static class DataBean {

        /**
         * The teacher's user id, passed on as the "lecturerId" extra.
         */
        private int userId;
        private String avatar;
        private String name;
        private String phone;
        /**
         * The average rating as text, not a number; parse it before comparing or scaling.
         */
        private String avg;
        /**
         * Number of comments; more than 999 is shown as "999+".
         */
        private int sum;
        private String newContent;

        public int getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvg() {
            return avg;
        }

        /**
         * Example: 1200 is shown as "999+", and 999 is shown as "999".
         */
        public int getSum() {
            return sum;
        }

        public String getNewContent() {
            return newContent;
        }
    }
}
