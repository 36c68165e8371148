package com.example.administrator.xinxuetu.ui.tab.home.model;

/**
 * Operations for the class sign-up screen; each one sends a request, and the result is delivered
 * to the view rather than returned.
 */
public interface ApplyModel {
    //根据行业Id和专业Id请求报班相关信息请求消息
    void getClassNumInfoRequestMsg();//根据类别Id查询总班数、行业、专业、剩余班数

    //用户选择科目请求消息
    void userChooseSubjectRequestMsg();//用户选择科目

    //生成订单请求消息
    void payOrderRequestMsg();//生成订单

    //获取行业、专业列表请求消息
    void getAllclassifyAndTradeRequestMsg();
}
