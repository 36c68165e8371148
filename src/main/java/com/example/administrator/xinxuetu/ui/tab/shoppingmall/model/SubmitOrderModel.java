/*
 * Declares two requests with no arguments: generating an order and fetching the user's usable
 * points.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.model;

public interface SubmitOrderModel {

    /**
     * 订单生成
     */
    void proOrderOrderGenerationMsg();

    /**
     * 得到可用积分
     */
    void creditCountGetCreditByUserIdMsg();
}
