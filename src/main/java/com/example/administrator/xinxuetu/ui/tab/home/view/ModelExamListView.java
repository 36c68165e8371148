/*
 * Mock-exam list contract: the implementer gives a subject id and receives a ModelExamEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamEntity;

public interface ModelExamListView {
    void resultModelExamListMsg(ModelExamEntity modelExamEntity);

    String getSubjectId();
}
