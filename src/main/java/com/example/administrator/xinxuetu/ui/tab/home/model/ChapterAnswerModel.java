/*
 * Declares two parameterless question requests for chapter practice, each returning nothing
 * directly to the caller.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface ChapterAnswerModel {
    /**
     * 指定章节内随机抽题并保存用户答题
     */
    void requestMChapterQuestionTotalMsg();

    //指定行业id和专业id获取分页题目和正确答案请求消息
    void requestMChapterQuestionMsg();
}
