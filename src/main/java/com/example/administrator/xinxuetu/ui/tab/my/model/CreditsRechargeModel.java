/*
 * Declares the two credit top-up requests, one per payment endpoint, both implemented by
 * CreditsRechargePresenter.
 */
package com.example.administrator.xinxuetu.ui.tab.my.model;

public interface CreditsRechargeModel {
    void cashToCreditAliPayToCreditRequestMsg();

    void cashToCreditWxPayToCreditRequestMsg();
}
