package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the industries offered for enrolment, each with its professions.
 */
public class ApplyEntity {

    private boolean success;
    private String msg;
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
     * One industry. An empty tradeList means the industry has no professions and is enrolled by
     * category.
     */
    public static class DataBean {

        private int classifyId;
        private String classifyName;
        /**
         * Test with isEmpty before picking a profession, because an industry enrolled by category
         * has none to pick.
         */
        private List<TradeListBean> tradeList;

        public int getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public List<TradeListBean> getTradeList() {
            return tradeList;
        }

        /**
         * One profession of the industry.
         */
        public static class TradeListBean {

            /**
             * Profession id, an int like classifyId; a missing value reads as 0.
             */
            private int tId;
            private String tName;

            public int getTId() {
                return tId;
            }

            public String getTName() {
                return tName;
            }
        }
    }
}
