/*
 * Declares one parameterless request that submits mock-exam answers and stores their accuracy.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface SubmitModelAnswerModel {
    //用户提交模拟试卷答案并保存正确率请求消息
    void saveUserModelExamAnswerMsg();
}
