/*
 * Declares one parameterless request for loading wrong answers from mock exams.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface ErrorAnswerModel {
    //获取模拟试卷错题消息请求
    void getWrongChapterQuestionMsg();
}
