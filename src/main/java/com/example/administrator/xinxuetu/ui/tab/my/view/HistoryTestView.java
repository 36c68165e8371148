/*
 * Single callback delivering a HistoryTestEntity to the screen that implements it.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.HistoryTestEntity;

public interface HistoryTestView {
    void resultUserDoHistoryExpapersMsg(HistoryTestEntity entity);
}
