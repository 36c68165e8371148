/*
 * Supplies a paper id and a limit as strings and receives a RankingEntity result.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.RankingEntity;

public interface RankingView {
    String getExpapersId();
    String getLimit();
    void resultUserAnswerCardGetRanking(RankingEntity entity);
}
