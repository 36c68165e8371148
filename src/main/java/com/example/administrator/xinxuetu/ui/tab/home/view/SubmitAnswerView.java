/*
 * Answer-submission contract: every input, the correctness and error flags included, is a String,
 * and the result callback takes no arguments.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

/*提交答案*/
public interface SubmitAnswerView {

    String getQuestionBankId();
    String getChapterId();
    String getSubjectId();
    String isRight();
    String getErrFlag();

    String getAnwer();

    void resultSubmitAnswerMsg();
}
