/*
 * Paging contract for a category list. The presenter reads the category, page and page size, then
 * returns one page.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.view;

import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsListEntity;

/**
 * 功    能：分类商品列表（cid 为 -1 时不按分类过滤）
 */
public interface GoodsTypeView {
    int getCid();
    int getPage();
    String getLimit();
    void resultTypeGoodsListMsg(GoodsListEntity entity);
}
