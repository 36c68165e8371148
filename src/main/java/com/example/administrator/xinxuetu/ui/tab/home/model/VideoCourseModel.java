/*
 * Declares one parameterless request for querying the video class categories.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface VideoCourseModel {
    void requestVideoMsg();//视频课堂分类查询
}
