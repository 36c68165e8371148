/*
 * Declares a single request, with no arguments, for the mall's top list.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.model;

public interface ShoppingMallModel {

    /**
     * 获取商品顶部列表
     */
    void requestTypeListMsg();
}
