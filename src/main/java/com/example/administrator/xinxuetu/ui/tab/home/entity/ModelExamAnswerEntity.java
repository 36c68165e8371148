/*
 * Holds an exam answer response: a status code, a count, a message and a list of DataBean answer
 * records. DataBean is annotated for the project ORM library and maps its records to the
 * exam_answer table, one column per field. Compared with the chapter record, it adds paper,
 * big-question and score fields plus seq, and keeps the category as untyped Object values. Both
 * classes are Serializable, so responses and single records can travel through Java serialization
 * if every value they hold is serializable too.
 */
package com.example.administrator.xinxuetu.ui.tab.home.entity;

import com.kwinbon.projectlibrary.db.orm.annotation.Column;
import com.kwinbon.projectlibrary.db.orm.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper fields code, count, msg and data carry no ORM annotations; only DataBean is mapped.
 */
public class ModelExamAnswerEntity implements Serializable {

    private int code;
    private int count;
    private String msg;
    /**
     * Writing this object through Java serialization succeeds only if the List implementation
     * stored here is itself serializable.
     */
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
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
    /**
     * Maps to exam_answer; each column name repeats its field name exactly, spelling included.
     */
    @Table(name = "exam_answer")
    public static class DataBean implements Serializable{

        @Column(name = "sName")
        private String sName;
        @Column(name = "topicFlag")
        private String topicFlag;
        @Column(name = "parse")
        private String parse;
        /**
         * Declared Object, so a reader must check the runtime type before casting. Java
         * serialization of the record fails with NotSerializableException if the value held here
         * is not serializable.
         */
        @Column(name = "categoryName")
        private Object categoryName;
        @Column(name = "sId")
        private int sId;
        /**
         * seq and questionNum are separate int fields, and both read 0 until set.
         */
        @Column(name = "seq")
        private int seq;
        @Column(name = "stem")
        private String stem;
        @Column(name = "optionNum")
        private int optionNum;
        @Column(name = "id")
        private String id;
        /**
         * long, so values beyond the int range are kept whole.
         */
        @Column(name = "updateTime")
        private long updateTime;
        @Column(name = "questionNum")
        private int questionNum;
        @Column(name = "userAnwer")
        private String userAnwer;
        @Column(name = "isSingle")
        private int isSingle;
        @Column(name = "isChoose")
        private int isChoose;
        @Column(name = "isEnabled")
        private int isEnabled;
        @Column(name = "questionParseId")
        private String questionParseId;
        @Column(name = "qestionAnswerId")
        private String qestionAnswerId;
        @Column(name = "bigQuestionId")
        private String bigQuestionId;
        @Column(name = "bigQuestionTitle")
        private String bigQuestionTitle;
        @Column(name = "phone")
        private String phone;
        /**
         * bigQuestionScore and score are double, so fractional values such as 0.5 survive, which
         * the int score fields of ModelExamTypeListEntity cannot hold.
         */
        @Column(name = "bigQuestionScore")
        private double bigQuestionScore;
        @Column(name = "score")
        private double score;
        @Column(name = "questionType")
        private int questionType;
        @Column(name = "anwer")
        private String anwer;
        /**
         * Object like categoryName, with the same rules for casting and serialization.
         */
        @Column(name = "categoryId")
        private Object categoryId;
        @Column(name = "expapersId")
        private String expapersId;
        @Column(name = "tpTitle")
        private String tpTitle;
        @Column(name = "userName")
        private String userName;

        public String getUserAnwer() {
            return userAnwer;
        }

        public void setUserAnwer(String userAnwer) {
            this.userAnwer = userAnwer;
        }

        public String getTopicFlag() {
            return topicFlag;
        }

        public void setTopicFlag(String topicFlag) {
            this.topicFlag = topicFlag;
        }

        public String getExpapersId() {
            return expapersId;
        }

        public void setExpapersId(String expapersId) {
            this.expapersId = expapersId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }

        public String getParse() {
            return parse;
        }

        public void setParse(String parse) {
            this.parse = parse;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String SName) {
            this.sName = SName;
        }

        /**
         * Returns the raw Object; callers cast it themselves after checking its type.
         */
        public Object getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(Object categoryName) {
            this.categoryName = categoryName;
        }

        public int getOptionNum() {
            return optionNum;
        }

        public void setOptionNum(int optionNum) {
            this.optionNum = optionNum;
        }

        public String getQuestionParseId() {
            return questionParseId;
        }

        public void setQuestionParseId(String questionParseId) {
            this.questionParseId = questionParseId;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBigQuestionTitle() {
            return bigQuestionTitle;
        }

        public void setBigQuestionTitle(String bigQuestionTitle) {
            this.bigQuestionTitle = bigQuestionTitle;
        }

        public int getIsSingle() {
            return isSingle;
        }

        public void setIsSingle(int isSingle) {
            this.isSingle = isSingle;
        }

        public int getIsEnabled() {
            return isEnabled;
        }

        public void setIsEnabled(int isEnabled) {
            this.isEnabled = isEnabled;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public double getBigQuestionScore() {
            return bigQuestionScore;
        }

        public void setBigQuestionScore(double bigQuestionScore) {
            this.bigQuestionScore = bigQuestionScore;
        }

        public String getQestionAnswerId() {
            return qestionAnswerId;
        }

        public void setQestionAnswerId(String qestionAnswerId) {
            this.qestionAnswerId = qestionAnswerId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBigQuestionId() {
            return bigQuestionId;
        }

        public void setBigQuestionId(String bigQuestionId) {
            this.bigQuestionId = bigQuestionId;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public String getAnwer() {
            return anwer;
        }

        public void setAnwer(String anwer) {
            this.anwer = anwer;
        }

        public String getTpTitle() {
            return tpTitle;
        }

        public void setTpTitle(String tpTitle) {
            this.tpTitle = tpTitle;
        }

        /**
         * The getter and setter only return and store seq; nothing here keeps it unique or
         * ordered.
         */
        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public Object getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Object categoryId) {
            this.categoryId = categoryId;
        }

        public String getStem() {
            return stem;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }
    }
}
