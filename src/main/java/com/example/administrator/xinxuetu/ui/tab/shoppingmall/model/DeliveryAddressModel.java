/*
 * Declares the list, save and delete address requests; DeliveryAddressPresenter implements them
 * with no arguments and takes its inputs from its view.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.model;

public interface DeliveryAddressModel {

    /**
     * 得到收货地址列表
     */
    void oftenAddressDataGridRequestMsg();

    /**
     * 保存收货地址
     */
    void oftenAddressSaveRequestMsg();

    /**
     * 删除收货地址
     */
    void oftenAddressDeleteRequestMsg();

}
