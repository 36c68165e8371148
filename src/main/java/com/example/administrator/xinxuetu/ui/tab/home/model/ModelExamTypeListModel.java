/*
 * Declares one parameterless request for loading the mock-exam category list.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface ModelExamTypeListModel {
    //获取模拟试卷分类列表请求消息
    void requestModelExamTypeListMsg();
}
