/*
 * Declares one parameterless void request; its data passes through the implementer rather than
 * arguments.
 */
package com.example.administrator.xinxuetu.ui.tab.my.model;

public interface StudyProgressModel {
    void getUserWatchVideoRecordRequestMsg();
}
