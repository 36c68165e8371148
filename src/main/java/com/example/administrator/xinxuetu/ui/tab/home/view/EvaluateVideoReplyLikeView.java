/*
 * Reply-like contract: the implementer gives an id as a String and receives the outcome as a
 * SaveExamEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;

/*评论点赞*/
public interface EvaluateVideoReplyLikeView {
    /*回复点赞*/
    void resutlcommentReplyParseCountMsg(SaveExamEntity saveExamEntity);
    String getId();
}
