package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

import java.util.List;

/**
 * Response wrapper for a page of live rooms, used both for the full room list and for the rooms of
 * one category.
 */
public class LiveBroadcastListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One live room as shown in the lists and handed to the live course screen.
     */
    public static class DataBean {

        /**
         * Room id and live code go into Intent extras read with getStringExtra, so both are
         * strings.
         */
        private String id;
        private String liveCode;
        private String liveCover;
        private String liveTitle;
        /**
         * Begin time of the room's current course in milliseconds since the epoch.
         */
        private long liveCourceBeginTime;
        private String avatar;
        private String lecturerName;
        /**
         * Text, shown as given.
         */
        private String watchCount;
        /**
         * Free viewing time in minutes.
         */
        private int freeViewingTime;

        public String getId() {
            return id;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public String getLiveCover() {
            return liveCover;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        /**
         * A long, since epoch milliseconds pass the int limit of 2,147,483,647 after about 25
         * days.
         */
        public long getLiveCourceBeginTime() {
            return liveCourceBeginTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public String getWatchCount() {
            return watchCount;
        }

        /**
         * Minutes here but seconds in WatchTimeEntity: 5 minutes here means a watchTime of 300.
         */
        public int getFreeViewingTime() {
            return freeViewingTime;
        }
    }
}
