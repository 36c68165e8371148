/*
 * Declares one parameterless request for querying the industry categories.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface SearchIndustryModel {
    void requestTypeButtonMsg();//行业分类查询
}
