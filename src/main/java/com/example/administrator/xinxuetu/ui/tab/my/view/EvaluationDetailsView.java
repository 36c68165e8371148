/*
 * Supplies lecturer, comment, star, content and reply-user values as strings, and receives either
 * an EvaluationDetailsEntity or a SaveExamEntity after saving.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.EvaluationDetailsEntity;

public interface EvaluationDetailsView {
    String getLecturerId();
    String getCommentId();
    String getStar();
    String getContent();
    String getReplyuserId();
    void resultEvaluationDetailsMsg(EvaluationDetailsEntity entity);
    void resultSaveMsg(SaveExamEntity entity);
}
