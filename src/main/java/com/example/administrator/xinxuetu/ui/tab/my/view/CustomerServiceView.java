/*
 * Single callback through which an implementer receives a CustomerServiceEntity result.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.CustomerServiceEntity;

public interface CustomerServiceView {
    void customerServiceResult(CustomerServiceEntity customerServiceEntity);
}
