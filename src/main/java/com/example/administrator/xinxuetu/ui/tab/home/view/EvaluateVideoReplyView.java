/*
 * Comment-reply contract: the implementer gives the comment id, reply text and replied-to user id,
 * and receives a SaveExamEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;

public interface EvaluateVideoReplyView {
    /*评论回复*/
    void resultCommentReplySaveMsg(SaveExamEntity saveExamEntity);
    String getCommentId();
    String getReplyContent();
    String getReplyuserId();
}
