/*
 * A two-level reply: the top holds a success flag, a message and the year groups, and each year
 * group holds its courses in the list named date. To reach one course's id, name and image, a
 * reader walks getData() and then each group's getDate().
 */
package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the video courses of a subject, grouped by year.
 */
public class VideoCourseEntity {

    private boolean success;
    private String msg;
    /**
     * Left null until filled, as nothing here assigns it, so a caller must check it before
     * looping.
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
     * The courses of one year.
     */
    public static class DataBean {

        /**
         * The year is plain text as received; setYear and setDate let a caller rebuild or regroup
         * the entries.
         */
        private String year;
        /**
         * Despite the name, this holds the course list of this year, and DateBean is one course.
         */
        private List<DateBean> date;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<DateBean> getDate() {
            return date;
        }

        public void setDate(List<DateBean> date) {
            this.date = date;
        }

        /**
         * One course; its id is passed on as curriculumId.
         */
        public static class DateBean {

            private int id;
            private String name;
            private String newImgUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNewImgUrl() {
                return newImgUrl;
            }
        }
    }
}
