/*
 * Declares one parameterless request for the user's chosen industry and specialty.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface QuestionBankModel {
    //查看用户已选择的专业和行业请求消息
    void requestUserChooseSubjectMsg();//查看用户已选择的专业和行业请求消息
}
