/*
 * Chapter-list contract: the implementer gives a subject id and page number as Strings and
 * receives a ChapterListsEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.ChapterListsEntity;

public interface ChapterListsView {
    /*章节列表*/
    void resultChapterListMsg(ChapterListsEntity chapterListsEntity);

    String getSubjectId();

    String getPageNo();
}
