package com.example.administrator.xinxuetu.ui.tab.my.entity;

import java.util.List;

/**
 * Response wrapper for the credit rules: how each credit is earned or spent.
 */
public class CreditsRegulationEntity {

    /**
     * Null when the response has no data field; there is no success flag to check instead.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One rule: its name and a description.
     */
    public static class DataBean {

        private String ruleName;
        private String depict;

        public String getRuleName() {
            return ruleName;
        }

        public String getDepict() {
            return depict;
        }
    }
}
