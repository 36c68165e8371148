/*
 * Supplies a test paper id and a selection type as strings, and receives a TopScoreEntity result.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.TopScoreEntity;

public interface TopScoreView {
    String getTestPaperId();
    String getSelType();
    void resultMaxOrNewRecordMsg(TopScoreEntity entity);
}
