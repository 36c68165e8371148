/*
 * Like contract: the implementer gives an id as a String and receives the outcome as a
 * SaveExamEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;

public interface EvaluateVideoSendLikeView {
    /*点赞*/
    void resutlcommentPlusParseCountMsg(SaveExamEntity saveExamEntity);
    String getId();
}
