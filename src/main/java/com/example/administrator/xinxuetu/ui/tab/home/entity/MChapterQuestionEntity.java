/*
 * Holds a chapter question response: a status code, a count, a message and a list of DataBean
 * question records. DataBean carries @Table and @Column annotations from the project ORM library,
 * so its records map to the chapter_answer table with one column per field. Both classes implement
 * Serializable, so a whole response or a single record can go through Java serialization, as long
 * as the list assigned to data is itself a serializable type such as ArrayList.
 */
package com.example.administrator.xinxuetu.ui.tab.home.entity;

import com.kwinbon.projectlibrary.db.orm.annotation.Column;
import com.kwinbon.projectlibrary.db.orm.annotation.Table;

import java.io.Serializable;
import java.util.List;

public class MChapterQuestionEntity implements Serializable {

    /**
     * code and count are primitives and read 0 when never set, while msg and data read null.
     */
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
     * Returns the stored list itself, so adding or removing through it changes this object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
    /**
     * Records of this class map to chapter_answer, while the exam answer records use a separate
     * exam_answer table.
     */
    @Table(name = "chapter_answer")
    public static class DataBean implements Serializable {

        @Column(name = "sName")
        private String sName;
        @Column(name = "topicFlag")
        private String topicFlag;
        @Column(name = "parse")
        private String parse;
        @Column(name = "cName")
        private String cName;
        /**
         * sId and cId are int, whereas id, questionParseId and qestionAnswerId are String, so
         * matching records by these keys needs the right type on each side.
         */
        @Column(name = "sId")
        private int sId;
        @Column(name = "stem")
        private String stem;
        @Column(name = "optionNum")
        private int optionNum;
        @Column(name = "id")
        private String id;
        /**
         * long rather than int, so values beyond the int range are kept whole.
         */
        @Column(name = "updateTime")
        private long updateTime;
        @Column(name = "questionNum")
        private int questionNum;
        @Column(name = "userAnwer")
        private String userAnwer;
        /**
         * isSingle, isChoose and isEnabled are int flags that read 0 until set; nothing in this
         * class gives them any other meaning.
         */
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
        @Column(name = "cId")
        private int cId;
        @Column(name = "phone")
        private String phone;
        @Column(name = "questionType")
        private int questionType;
        @Column(name = "anwer")
        private String anwer;
        @Column(name = "userName")
        private String userName;

        /**
         * The accessors put an upper-case letter after get/set for sName, sId, cName and cId; for
         * example, getSName and setSName serve sName.
         */
        public String getSName() {
            return sName;
        }

        public void setSName(String SName) {
            this.sName = SName;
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

        public int getSId() {
            return sId;
        }

        public void setSId(int SId) {
            this.sId = SId;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCName() {
            return cName;
        }

        public void setCName(String CName) {
            this.cName = CName;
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

        public int getCId() {
            return cId;
        }

        public void setCId(int CId) {
            this.cId = CId;
        }

        public String getStem() {
            return stem;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }

        public String getUserAnwer() {
            return userAnwer;
        }

        /**
         * Like every setter here, this only stores the value in the object; nothing is written to
         * the table by this call.
         */
        public void setUserAnwer(String userAnwer) {
            this.userAnwer = userAnwer;
        }

        public String getTopicFlag() {
            return topicFlag;
        }

        public void setTopicFlag(String topicFlag) {
            this.topicFlag = topicFlag;
        }
    }
}
