/*
 * Declares two parameterless requests for submitting pre-exam answers, one also fetching accuracy.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface SubmitAnswerModel {
    //开考前提交试卷请求消息
    void saveUserBeforeExamInscribeAnswerMsg();

    //开考前提交试卷并获取正确率请求消息
    void saveUserSubmitAnswerMsg();
}
