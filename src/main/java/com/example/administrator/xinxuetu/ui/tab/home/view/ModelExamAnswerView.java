/*
 * Mock-exam contract covering loading a paper, saving the answer card and reporting a question
 * total. Loading uses the config model and paper id and yields a ModelExamAnswerEntity. Saving
 * uses the score, the answer text and the begin and end times.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;

public interface ModelExamAnswerView {
    String getConfigModel();

    /*试卷ID*/
    String getExpapersId();

    void resultModelExamAnswerMsg(ModelExamAnswerEntity modelExamAnswerEntity);

    /*保存答题卡*/
    void resutlSaveUserAnswerCardMsg(SaveExamEntity saveExamEntity);

    /**
     * Inputs for saving the answer card; each one is a String, including the score and times.
     */
    String getTestPaperId();

    String getNewScore();

    String getNewAnswerText();

    String getAnswerBeginTime();

    String getAnswerEndTime();

    String getPageNo();

    String getAnswerLimit();

    /*总题目数*/
    String getLimit();

    void resultMChapterQuestionTotalMsg(String total);

    String getSubjectId();

    String getChapterId();
}
