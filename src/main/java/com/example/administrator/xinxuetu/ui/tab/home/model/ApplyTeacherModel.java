/*
 * Declares the single request a presenter issues to look up recommended teachers.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface ApplyTeacherModel {
    //推荐老师请求消息
    void teacherQueryTeacherRequestMsg();
}
