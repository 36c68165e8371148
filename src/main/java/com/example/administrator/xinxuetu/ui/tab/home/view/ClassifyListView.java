/*
 * Classification contract: the implementer supplies a classify id and receives the matching
 * ClassifyListEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.ClassifyListEntity;

public interface ClassifyListView {
    /*查询已选对应的分类*/
    String getClassifyId();

    void resultClassifyList(ClassifyListEntity classifyListEntity);
}
