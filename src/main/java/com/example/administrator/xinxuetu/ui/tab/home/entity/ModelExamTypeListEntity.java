/*
 * Holds an exam list response: a status code, a count, a message and a list of DataBean entries
 * carrying title, type, year, scoring and time fields. Unlike the two answer entities, neither
 * class implements Serializable or carries ORM annotations, so these objects are not mapped to a
 * table and cannot go through Java serialization as they are. Callers read the values through the
 * getters; no method here derives or checks any of them.
 */
package com.example.administrator.xinxuetu.ui.tab.home.entity;

import java.util.List;

/**
 * code and count read 0, and msg and data read null, until they are set.
 */
public class ModelExamTypeListEntity {

    private int code;
    private int count;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so edits made through it change this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, so passing a DataBean where a Serializable is required does not compile.
     */
    public static class DataBean {

        /**
         * Six time fields are long: beginTestTime, editTime, publishAnswerTime, beginTime, endTime
         * and endTestTime. This code does not fix their unit, and each reads 0 when unset.
         */
        private long beginTestTime;
        private String depict;
        private String year;
        private String typeName;
        private String rule;
        private long editTime;
        private String title;
        /**
         * categoryName, lastEditTime, lastEditors and categoryId are Object, so their runtime type
         * is whatever was stored and must be checked before a cast.
         */
        private Object categoryName;
        private String testTypeId;
        /**
         * isTestTime is an int flag that reads 0 until set; testTime next to it is a separate int.
         */
        private int isTestTime;
        /**
         * testScore and passScore are int, so scores with fractions cannot be stored here, unlike
         * the double score fields of ModelExamAnswerEntity.
         */
        private int testScore;
        private int testTime;
        private long publishAnswerTime;
        private String id;
        private long beginTime;
        private Object lastEditTime;
        private String editors;
        private String sName;
        /**
         * index is an ordinary int field; nothing in this class sets it from the entry's position
         * in data.
         */
        private int index;
        private int passScore;
        /**
         * useStatus is an int that reads 0 until set, and no method here interprets it.
         */
        private int useStatus;
        private int sId;
        private Object lastEditors;
        private long endTime;
        private long endTestTime;
        private Object categoryId;

        public long getBeginTestTime() {
            return beginTestTime;
        }

        public void setBeginTestTime(long beginTestTime) {
            this.beginTestTime = beginTestTime;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public long getEditTime() {
            return editTime;
        }

        public void setEditTime(long editTime) {
            this.editTime = editTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(Object categoryName) {
            this.categoryName = categoryName;
        }

        public String getTestTypeId() {
            return testTypeId;
        }

        public void setTestTypeId(String testTypeId) {
            this.testTypeId = testTypeId;
        }

        public int getIsTestTime() {
            return isTestTime;
        }

        public void setIsTestTime(int isTestTime) {
            this.isTestTime = isTestTime;
        }

        public int getTestScore() {
            return testScore;
        }

        public void setTestScore(int testScore) {
            this.testScore = testScore;
        }

        public int getTestTime() {
            return testTime;
        }

        public void setTestTime(int testTime) {
            this.testTime = testTime;
        }

        public long getPublishAnswerTime() {
            return publishAnswerTime;
        }

        public void setPublishAnswerTime(long publishAnswerTime) {
            this.publishAnswerTime = publishAnswerTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public Object getLastEditTime() {
            return lastEditTime;
        }

        public void setLastEditTime(Object lastEditTime) {
            this.lastEditTime = lastEditTime;
        }

        public String getEditors() {
            return editors;
        }

        public void setEditors(String editors) {
            this.editors = editors;
        }

        /**
         * getSName and setSName serve sName, with the letter after get/set written in upper case.
         */
        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getPassScore() {
            return passScore;
        }

        public void setPassScore(int passScore) {
            this.passScore = passScore;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(int useStatus) {
            this.useStatus = useStatus;
        }

        public int getSId() {
            return sId;
        }

        public void setSId(int sId) {
            this.sId = sId;
        }

        public Object getLastEditors() {
            return lastEditors;
        }

        public void setLastEditors(Object lastEditors) {
            this.lastEditors = lastEditors;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getEndTestTime() {
            return endTestTime;
        }

        public void setEndTestTime(long endTestTime) {
            this.endTestTime = endTestTime;
        }

        public Object getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Object categoryId) {
            this.categoryId = categoryId;
        }
    }
}
