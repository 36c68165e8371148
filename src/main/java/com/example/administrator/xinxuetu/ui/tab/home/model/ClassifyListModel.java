/*
 * Declares one parameterless request for loading category information by title.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface ClassifyListModel {
    //根据标题获取指定类别信息请求消息
    void requestClassifyListMsg();//根据标题获取指定类别信息
}
