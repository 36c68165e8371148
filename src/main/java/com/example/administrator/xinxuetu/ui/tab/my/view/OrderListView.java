/*
 * Single callback through which an implementer receives an OrderListEntity result.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.OrderListEntity;

/**
 * 功能描述：订单列表类
 */

public interface OrderListView {
    void resultProOrderGetProOrderByUidMsg(OrderListEntity orderListEntity);
}
