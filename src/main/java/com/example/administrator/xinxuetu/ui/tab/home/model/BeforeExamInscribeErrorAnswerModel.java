/*
 * Declares one parameterless request for loading wrong answers from pre-exam practice.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface BeforeExamInscribeErrorAnswerModel {
    //获取开考前试题练习错题消息请求
    void getWrongChapterQuestionMsg();
}
