/*
 * Teacher lookup contract: the implementer returns its SearchView widget from getPhone and
 * receives the result as an ApplyTeacherEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import android.widget.SearchView;

import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyTeacherEntity;

public interface ApplyTeacherView {
    /*教师查询*/
    void resultTeacherQueryTeacherMsg(ApplyTeacherEntity applyTeacherEntity);

    SearchView getPhone();
}
