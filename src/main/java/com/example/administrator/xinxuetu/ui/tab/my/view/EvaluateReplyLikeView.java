/*
 * Supplies an id for the request and receives its SaveExamEntity reply through one callback.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;

public interface EvaluateReplyLikeView {
    String getId();
    void resutlcommentReplyParseCountMsg(SaveExamEntity entity);
}
