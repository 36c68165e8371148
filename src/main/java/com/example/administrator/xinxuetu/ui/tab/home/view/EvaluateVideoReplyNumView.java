/*
 * Reply-list contract: the implementer gives a comment id and receives that comment's replies as
 * an EvaluationVideoReplyNumEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.EvaluationVideoReplyNumEntity;

public interface EvaluateVideoReplyNumView {
    /*评论的回复数*/
    String getCommentId();

    void resultCommentQueryCommentReplyListMsg(EvaluationVideoReplyNumEntity evaluationVideoReplyNumEntity);
}
