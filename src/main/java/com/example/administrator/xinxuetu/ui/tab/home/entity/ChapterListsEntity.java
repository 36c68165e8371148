package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the chapters of a subject.
 */
public class ChapterListsEntity {

    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One chapter; its id is sent back as the categoryId of the question requests.
     */
    public static class DataBean {

        /**
         * Sent as categoryId, so it has to be the chapter's own id. A missing value stays 0 and
         * would be sent as 0.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
