/*
 * Pre-exam question contract with the same members as ChapterAnswerView. Questions arrive as an
 * MChapterQuestionEntity and the total count separately as a String.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;

public interface BeforeExamInscribeAnswerView {
    void resultMChapterQuestionMsg(MChapterQuestionEntity mChapterQuestionEntity);

    String getSubjectId();

    String getChapterId();

    String getIsChapter();

    String getPageNo();

    String getAnswerLimit();

    /*总题目数*/
    String getLimit();

    void resultMChapterQuestionTotalMsg(String total);
}
