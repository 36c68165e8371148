/*
 * Single callback delivering a StudyProgressListEntity, named like TopScoreView's but with a
 * different parameter type.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.StudyProgressListEntity;

public interface StudyProgressListView {
    public void resultMaxOrNewRecordMsg(StudyProgressListEntity entity);
}
