/*
 * Declares one parameterless request for loading the list of mock-exam papers.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface ModelExamListModel {
    //获取模拟试卷列表请求消息
    void requestModelExamListMsg();
}
