/*
 * Enrolment contract that pairs String getters the implementer supplies with a result callback per
 * step. The steps cover classification and level lists, chosen subjects, classes, and then WeChat
 * or Alipay payment orders. Each result arrives as its own entity type.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyAlipayPayEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyClassEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyUserClassEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyWechatPayEntity;

public interface ApplyView {
    /*查询我的分类及网校等级*/
    void resultAllclassifyAndTradeMsg(ApplyEntity applyEntity);

    /*用户已选专业*/
    String getCategoryId();

    String getClassName();

    void resultUserChooseSubjectMsg(ApplyUserClassEntity userChooseSubjectEntity);

    /*查询班级*/
    void resultClassNumInfoRequestMsg(ApplyClassEntity applyClassEntity);

    String getSpecialtyId();

    String getClassId();

    /*添加网校成员*/
    String getPayMethod();

    String getSubjectInfo();

    String getWorkUnit();

    String getTeacherId();

    String getPrice();

    /*微信支付*/
    void resultWechatPayOrderMsg(ApplyWechatPayEntity applyWechatPayEntity);

    /*支付宝支付*/
    void resultAlipayPayOrderMsg(ApplyAlipayPayEntity applyAlipayPayEntity);
}
