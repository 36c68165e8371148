/*
 * Declares the paged goods-list request that GoodsTypePresenter implements, using page, limit and
 * category from its view.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.model;

public interface GoodsTypeModel {

    /**
     * 获取分类商品列表
     */
    void requestTypeGoodsListMsg();

}
