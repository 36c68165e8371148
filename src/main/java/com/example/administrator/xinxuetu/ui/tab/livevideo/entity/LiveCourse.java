package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

import java.util.List;

/**
 * Response wrapper for the courses of a live room; the first entry's playback status tells
 * whether the teacher is still live.
 */
public class LiveCourse {

    private String msg;
    /**
     * Null when the response has no data field; the presenter then shows msg.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    /**
     * Only the first entry is read; an empty list has none, so check its size too.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 0: stopped, 1: live, 2: announced.
         */
        private int playbackVideoStatus;

        /**
         * The default 0 means stopped, so a missing field reads as not live.
         */
        public int getPlaybackVideoStatus() {
            return playbackVideoStatus;
        }
    }
}
