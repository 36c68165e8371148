/*
 * Supplies category and subject ids as strings and receives a StudyProgressEntity result.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.StudyProgressEntity;

public interface StudyProgressView {
    String getCategoryId();

    String getSubjectId();

    void resultUserWatchVideoRecordMsg(StudyProgressEntity entity);
}
