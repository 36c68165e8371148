/*
 * Wrong-answer lookup contract: getters give the query parameters as Strings and
 * reslutErrorAnswerMsg receives an MChapterQuestionEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;

public interface ErrorAnswerView {
    /*查询用户错题*/

    void reslutErrorAnswerMsg(MChapterQuestionEntity errorAnswerEntity);

    String getSubjectId();

    String getChapterId();

    /**
     * Returns a String, not a boolean.
     */
    String isChapter();

    String getPage();

    String getLimit();
}
