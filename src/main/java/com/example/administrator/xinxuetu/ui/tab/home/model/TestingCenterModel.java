/*
 * Declares one parameterless request for the new exam-points feature.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface TestingCenterModel {
    //界定新考点请求消息
    void newExaminationPointMsg();
}
