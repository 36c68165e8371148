package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

import java.util.List;

/**
 * Response wrapper for the user's credit history.
 */
public class CreditsDetailEntity {

    private boolean success;
    private String msg;
    /**
     * Entries keep the server's order; nothing here sorts them by updateTime.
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
     * One change of the credit balance.
     */
    public static class DataBean {

        /**
         * What the change was for.
         */
        private String sysExplain;
        /**
         * Amount of the change, without sign.
         */
        private int credit;
        /**
         * 1 for credits gained, anything else for credits spent.
         */
        private int addOrCut;
        /**
         * Milliseconds since the epoch.
         */
        private long updateTime;

        public String getSysExplain() {
            return sysExplain;
        }

        public int getCredit() {
            return credit;
        }

        /**
         * Example: credit 50 with addOrCut 1 is a gain of 50, and with any other value it is a
         * spend of 50. The sign comes only from this flag.
         */
        public int getAddOrCut() {
            return addOrCut;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
