/*
 * Wrong-answer lookup contract whose members match ErrorAnswerView one for one; the query
 * parameters are Strings and the results arrive as an MChapterQuestionEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;

public interface BeforeExamInscribeErrorAnswerView {
    /*查询用户错题*/
    void reslutErrorAnswerMsg(MChapterQuestionEntity errorAnswerEntity);

    String getSubjectId();

    String getChapterId();

    /**
     * Returns a String, not a boolean, despite the is prefix.
     */
    String isChapter();

    String getPage();

    String getLimit();
}
