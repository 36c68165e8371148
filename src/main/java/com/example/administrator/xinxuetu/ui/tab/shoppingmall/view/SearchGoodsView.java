package com.example.administrator.xinxuetu.ui.tab.shoppingmall.view;

import android.widget.SearchView;

import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsListEntity;

/**
 * 功    能：商品搜索
 * The presenter reads the keyword from the SearchView itself.
 */
public interface SearchGoodsView {
    SearchView getSearchContent();
    /**
     * 1-based. SearchGoodsUI sets it back to 1 for every new search and refresh.
     */
    int getPage();
    String getLimit();
    void resultTypeGoodsListMsg(GoodsListEntity entity);
}
