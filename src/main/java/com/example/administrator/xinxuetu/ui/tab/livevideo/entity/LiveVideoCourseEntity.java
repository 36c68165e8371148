package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

import java.util.List;

/**
 * Response wrapper for the course list of one live room.
 */
public class LiveVideoCourseEntity {

    private boolean success;
    private String msg;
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
         * Can be null even when data is present.
         */
        private List<LiveCoursesBean> liveCourses;

        public List<LiveCoursesBean> getLiveCourses() {
            return liveCourses;
        }

        /**
         * One live course. Begin and end times are milliseconds since the epoch, compared with the
         * current time stamp.
         */
        public static class LiveCoursesBean {

            /**
             * String ids, matching the string room ids of LiveBroadcastListEntity.
             */
            private String id;
            private String liveRoomId;
            private String title;
            private long beginTime;
            /**
             * Compare with a millisecond time stamp; a seconds value would be 1000 times too
             * small.
             */
            private long endTime;
            /**
             * Price of the course; 0 or less means free.
             */
            private double price;

            public String getId() {
                return id;
            }

            public String getLiveRoomId() {
                return liveRoomId;
            }

            public String getTitle() {
                return title;
            }

            public long getBeginTime() {
                return beginTime;
            }

            public long getEndTime() {
                return endTime;
            }

            /**
             * Test with <= 0, not == 0: a negative price counts as free too.
             */
            public double getPrice() {
                return price;
            }
        }
    }
}
