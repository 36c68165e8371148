package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

import java.util.List;

/**
 * Response wrapper for the live broadcast categories; each entry in data becomes one tab.
 */
public class LiveBroadcastEntity {

    /**
     * Must be present: the screen reads data.size() without a null check.
     */
    private List<DataBean> data;

    /**
     * An empty list gives no tabs.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category: its id, passed on as the trade id of the list request, and its tab title.
     */
    public static class DataBean {

        private int id;
        /**
         * Read by TypeLivePageAdapter.getPageTitle for the tab at the same index.
         */
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
