/*
 * Contract for the goods detail screen. The presenter reads the goods id, paging, product id and
 * properties from the screen, then returns the detail and the stock for those properties.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.view;

import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsDetailEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsPropertyEntity;

/**
 * 功    能：商品详情与规格库存
 */
public interface GoodsDetailView {
    String getId();
    String getPageNo();
    String getLimitNo();
    String getProductId();
    String getProerties();
    void resultGoodsDetailMsg(GoodsDetailEntity goodsDetailData);
    void resultGoodsInventoryMsg(GoodsPropertyEntity propertyEntity);
}
