package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

import java.util.List;

/**
 * Response wrapper for the classes a live code belongs to: a success flag, a message and the class
 * entries in data.
 */
public class ClassIdsByLiveEntity {

    private boolean success;
    private String msg;
    /**
     * Null when the response has no data field; the presenter treats that as a server error.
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
     * One class of the live code.
     */
    public static class DataBean {

        /**
         * Class id as a string; it is compared with String.equals against the class ids of the
         * user's chosen subjects, so both must be strings.
         */
        private String id;

        /**
         * Compare with equals: == would test identity, and strings from separate responses need
         * not be the same object.
         */
        public String getId() {
            return id;
        }
    }
}
