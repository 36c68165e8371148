package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing the trades of an industry category, each with its subjects.
 */
public class ClassifyListEntity {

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
     * One trade. The list is handed to ClassifyListUI as an Intent extra, so it and its subjects
     * are Serializable.
     */
    public static class DataBean implements Serializable {

        private String name;
        /**
         * The List implementation filling this field must itself be serializable, as ArrayList is.
         */
        private List<SubjectListBean> subjectList;

        public String getName() {
            return name;
        }

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        /**
         * One subject (question bank) of the trade.
         */
        public static class SubjectListBean implements Serializable {

            private int id;
            private String name;
            private String icon;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
