/*
 * Declares three parameterless mock-exam requests: loading questions, counting hard questions and
 * saving the current answer card.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface ModelExamAnswerModel {
    //获取模拟试卷练习题目请求消息
    void requestModelExamMsg();

    //获取模拟试卷困难题目总数请求消息
    void requestMChapterQuestionTotalMsg();

    //保存用户当前模拟试卷当前答题请求消息
    void saveUserAnswerCardRequestMsg();
}
