/*
 * Industry search contract: the implementer returns its SearchView widget, not the text, and
 * receives the matches as a TypeButtonEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import android.widget.SearchView;

import com.example.administrator.xinxuetu.ui.tab.home.entity.TypeButtonEntity;

/*行业查询*/
public interface SearchIndustryView {
    void resutlTypeButtonMsg(TypeButtonEntity typeButtonEntity);
    SearchView getSearchContent();
}
