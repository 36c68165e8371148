/*
 * Declares one parameterless request for loading the chapter list.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface ChapterListsModel {
    void requestChapterListMsg();//获取章节列表请求消息
}
