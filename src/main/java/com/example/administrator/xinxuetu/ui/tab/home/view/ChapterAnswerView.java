/*
 * Chapter practice contract in which every query parameter comes from a String getter. Results
 * come back through two callbacks, one with the question entity and one with the total count.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;

/**
 * 章节答题(顺序答题、随机答题、背题)
 * */
public interface ChapterAnswerView {
    /*模块试题 --- 题库查询对应的题目*/
    void resultMChapterQuestionMsg(MChapterQuestionEntity mChapterQuestionEntity);

    String getSubjectId();

    String getChapterId();

    String getIsChapter();

    String getPageNo();

    String getAnswerLimit();

    /*总题目数*/
    String getLimit();


    /**
     * The total arrives separately from the question entity, as a String.
     */
    void resultMChapterQuestionTotalMsg(String total);
}
