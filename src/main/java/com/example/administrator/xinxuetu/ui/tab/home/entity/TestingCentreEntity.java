package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response giving the exam points of a chapter; the first entry's knowledgeSet is shown as HTML.
 */
public class TestingCentreEntity {

    /**
     * Null when the response has no data field; an empty list has no first entry to show.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String knowledgeSet;

        public String getKnowledgeSet() {
            return knowledgeSet;
        }
    }
}
