/*
 * Comment-list contract for a video: the implementer gives video id, page and limit as Strings and
 * receives an EvaluateEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.EvaluateEntity;

public interface EvaluateVideoListView {
    String getVideoId();

    void resultCommentSaveMsg(EvaluateEntity evaluateEntity);

    String getPage();

    String getLimit();

}
