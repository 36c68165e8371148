/*
 * Add-comment contract: the implementer gives topic id, content and star rating as Strings and
 * receives a SaveExamEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;

public interface EvaluateVideoSendView {
    /*添加评论*/
    void resultCommentSaveMsg(SaveExamEntity saveExamEntity);

    String getTopicId();
    String getContent();
    String getStar();
}
