// Stands in for the maker's library interface IDynamicSore: lets the app fill each page of a DynamicSoreView.
package com.kwinbon.projectlibrary.sore_button.Interface;

import android.view.View;

import java.util.List;

public interface IDynamicSore {
    /**
     * @param root       the page view inflated from the layout given to DynamicSoreView.setGridView
     * @param position   page index
     * @param buttonList the items of this page
     */
    void setGridView(View root, int position, List buttonList);
}
