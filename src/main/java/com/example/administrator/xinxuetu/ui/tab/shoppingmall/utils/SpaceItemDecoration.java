package com.example.administrator.xinxuetu.ui.tab.shoppingmall.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 功    能：RecyclerView 条目间距
 * Every item gets the same gap (in px) on its right and below it, so neighbours in a row and
 * successive rows are spaced evenly.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No left or top gap. Items in the last column and last row still get the gap on their
        // right and bottom.
        outRect.left = 0;
        outRect.top = 0;
        outRect.right = space;
        outRect.bottom = space;
    }
}
