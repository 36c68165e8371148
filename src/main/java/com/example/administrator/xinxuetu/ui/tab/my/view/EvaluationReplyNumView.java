/*
 * Supplies a comment id and receives the matching EvaluationReplyNumEntity list result.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.EvaluationReplyNumEntity;

public interface EvaluationReplyNumView {
    String getCommentId();
    void resultQueryLecturerReplyListMsg(EvaluationReplyNumEntity entity);
}
