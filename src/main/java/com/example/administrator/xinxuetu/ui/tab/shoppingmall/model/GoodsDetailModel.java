/*
 * Declares the product-detail and property-list requests, which GoodsDetailPresenter implements
 * using inputs from its view.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.model;

public interface GoodsDetailModel {

    /**
     * 获取商品详情
     */
    void goodsDetailMsg();

    /**
     * 获选择的商品属性
     */
    void goodsInventoryMsg();
}
