/*
 * Exam-paper list contract for one paper type: the implementer gives type id, page, limit and
 * subject id as Strings and receives a ModelExamTypeListEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamTypeListEntity;

public interface ModelExamTypeListView {
    void resultModelExamListMsg(ModelExamTypeListEntity modelExamEntity);

    String getExPapersTypeId();

    String getPageNo();

    /*标题数*/
    String getLimit();

    String getSubjectId();
}
