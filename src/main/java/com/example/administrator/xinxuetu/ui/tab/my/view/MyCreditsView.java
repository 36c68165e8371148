/*
 * Three separate callbacks deliver a UserCreditEntity, a CreditsDetailEntity and a
 * CreditsRegulationEntity, so an implementer can update each part of its screen as each result
 * arrives.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.CreditsRegulationEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.CreditsDetailEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.UserCreditEntity;

/**
 * 功能描述：我的积分类
 */

public interface MyCreditsView {
    void resultUserCreditMsg(UserCreditEntity userCreditEntity);
    void resultCreditDetailMsg(CreditsDetailEntity creditsDetailEntity);
    void resultCreditRegulationMsg(CreditsRegulationEntity creditsRegulationEntity);
}
