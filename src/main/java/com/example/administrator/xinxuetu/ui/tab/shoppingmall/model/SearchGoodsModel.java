/*
 * Declares a single request, with no arguments, for the goods search result list.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.model;

public interface SearchGoodsModel {

    /**
     * 得到搜索商品列表
     */
    void searchGoodsRequestMsg();

}
