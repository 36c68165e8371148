/*
 * Declares six no-argument void requests, so any input they need and any result they produce must
 * travel through the implementer's own state rather than through these signatures.
 */
package com.example.administrator.xinxuetu.ui.tab.my.model;

public interface EvaluationDetailsModel {


    void getEvaluationDetailsMsg();

    void sendEvaluationMsg();

    void replyEvaluationMsg();

    void queryLecturerReplyListMsg();

    void commentPlusParseCountRequestMsg();
    void commentReplyParseCountRequestMsg();

}
