package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * Response listing the mock exam types of a subject.
 */
public class ModelExamEntity {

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
     * One exam type; its id is passed on as exPapersTypeId to list the papers of that type.
     */
    public static class DataBean {

        /**
         * A String here, although most other ids are ints; exPapersTypeId is sent as this text.
         */
        private String id;
        private String typeName;
        private String depict;

        public String getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getDepict() {
            return depict;
        }
    }
}
