/*
 * Single callback through which the presenter hands the loaded goods categories to the screen.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.view;

import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.TypeListEntity;

/**
 * 功    能：商城商品分类
 */
public interface ShoppingMallView {
    void rseultTypeListMsg(TypeListEntity entity);
}
