/*
 * Contract between the delivery address screens and their presenter. The presenter pulls paging,
 * form fields and the id through the getters, then reports list, save and delete results back.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.view;

import android.widget.EditText;

import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AddressListEntity;

/**
 * 功    能：收货地址（列表、保存、删除）
 * getFlag() 为 1 时表示编辑，保存时会带上 getId() 的地址id。
 */
public interface DeliveryAddressView {
    String getPageNo();
    String getLimitNo();
    String getAddress();
    EditText getReceiverName();
    EditText getReceiverPhone();
    EditText getDetailAddress();
    String getId();
    int getFlag();
    void resultAddressListMsg(AddressListEntity addressBean);
    void resultSevaAddressMsg();
    void resultDeleteAddressMsg();
}
