/*
 * Contract for placing an order. The presenter reads the product, quantity, chosen properties,
 * receiver and payment choices from the screen as Strings. It then answers through one of three
 * callbacks: the user's credit, or the WeChat or Alipay payment data.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.view;

import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AliPayPayEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.UserCreditEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.WXPayEntity;

/**
 * 功    能：提交订单（学分查询、生成订单、微信/支付宝支付）
 * getPaymentMothed() 为 "1" 微信支付，"2" 支付宝支付。
 */
public interface SubmitOrderView {
    String getProductId();
    String getNum();
    String getOrderProperties();
    String getOrderReceiverName();
    String getOrderReceiverPhone();
    String getOrderReceiverAddress();
    String getBuyerNick();
    String getPicPath();
    String getPaymentType();
    String getPaymentMothed();
    String getSysos();
    void resultUserCreditMsg(UserCreditEntity userCreditBean);
    void resultSubmitOrderWXPayMsg(WXPayEntity wxPayBean);
    void resultSubmitOrderAliPayMsg(AliPayPayEntity aliPayPayBean);
}
