/*
 * Gives a presenter the credits input field and a price string, and returns the result of either
 * an AliPayCreditsPayEntity or WXCreditsPayEntity payment.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import android.widget.EditText;

import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AliPayCreditsPayEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.WXCreditsPayEntity;

public interface CreditsRechargeView {
    EditText getCredits();
    String getPrice();
    void resultAliPayToCreditMsg(AliPayCreditsPayEntity entity);
    void resultWxPayToCreditMsg(WXCreditsPayEntity entity);
}
