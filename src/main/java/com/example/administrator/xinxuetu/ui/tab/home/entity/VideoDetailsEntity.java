/*
 * A nested reply for a course's detail page: success, msg and a single data object. That object
 * holds the study and course counts as ints plus the lecturer, whose fields are all strings except
 * the int id.
 */
package com.example.administrator.xinxuetu.ui.tab.home.entity;

/**
 * Response describing a course or live course: its lecturer and counts.
 */
public class VideoDetailsEntity {

    private boolean success;
    private String msg;
    /**
     * A single object here, not a list as in the course list reply; it is null until filled.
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

        /**
         * Primitive counts, so a value that is never set reads as 0 rather than null.
         */
        private int studyCount;
        private int courseCount;
        /**
         * Null when not filled, so check it before reading the lecturer's fields.
         */
        private LecturerInfoBean lecturerInfo;

        public int getStudyCount() {
            return studyCount;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public LecturerInfoBean getLecturerInfo() {
            return lecturerInfo;
        }

        /**
         * The lecturer; starLevel is the rating text shown after the praise label.
         */
        public static class LecturerInfoBean {

            private int id;
            private String lecturerName;
            private String avatar;
            private String starLevel;
            private String briefIntroduction;

            public int getId() {
                return id;
            }

            public String getLecturerName() {
                return lecturerName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getStarLevel() {
                return starLevel;
            }

            public String getBriefIntroduction() {
                return briefIntroduction;
            }
        }
    }
}
