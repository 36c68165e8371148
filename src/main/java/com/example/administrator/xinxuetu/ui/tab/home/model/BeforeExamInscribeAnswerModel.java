/*
 * Declares two parameterless question requests for the pre-exam practice screen, neither returning
 * a value.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface BeforeExamInscribeAnswerModel {
    //获取随机15题请求消息
    void requestMChapterQuestionTotalMsg();

    //系统随机抽15条题目,n道为填空题其余为选择或判断请求消息
    void requestMChapterQuestionMsg();
}
