/*
 * Mock-paper exit contract: the paper id, score, answer text and times come as Strings, and
 * resultModelAnswerMsg carries no data.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

/*退出模型试卷提交*/
public interface SubmitModelAnswerView {

    String getTestPaperId();

    String getNewScore();

    String getNewAnswerText();

    String getAnswerBeginTime();

    String getAnswerEndTime();

    void resultModelAnswerMsg();
}
