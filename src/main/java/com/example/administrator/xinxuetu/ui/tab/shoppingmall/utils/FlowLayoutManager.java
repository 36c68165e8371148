package com.example.administrator.xinxuetu.ui.tab.shoppingmall.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 功    能：流式布局（商品规格标签）
 * Lays the items out left to right and starts a new line when the next item does not fit in the
 * width. getTotalHeight() gives the height of all lines after the last layout, which
 * NestedRecyclerView uses as its own height; the list itself does not scroll.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Sum of the line heights of the last layout pass (padding not included).
     */
    private int totalHeight = 0;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets RecyclerView size itself by running onLayoutChildren, so a wrap_content height
        // follows the laid-out lines.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass rebuilds from position 0. Scrapping first means no view from the last pass
        // stays attached.
        detachAndScrapAttachedViews(recycler);
        totalHeight = 0;
        // An empty list or a pre-layout pass leaves totalHeight at 0.
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int usableRight = getWidth() - getPaddingRight();
        int curX = left;
        int curY = top;
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            // No width is used up yet, so each item is measured against the full width.
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // 放不下时换行（行首的条目即使过宽也留在本行）
            if (curX > left && curX + width > usableRight) {
                curX = left;
                curY += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, curX, curY, curX + width, curY + height);
            curX += width;
            lineHeight = Math.max(lineHeight, height);
        }
        totalHeight = curY + lineHeight - top;
    }

    public int getTotalHeight() {
        return totalHeight;
    }
}
