/*
 * RecyclerView that takes its size from the screen width and from the total height its
 * FlowLayoutManager reports, whenever a dimension is not given exactly. super.onMeasure runs
 * first, and its result is then replaced through setMeasuredDimension.
 */
package com.example.administrator.xinxuetu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.ui.tab.shoppingmall.utils.FlowLayoutManager;

public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // The layout manager must be a FlowLayoutManager, or this cast throws ClassCastException.
        FlowLayoutManager lm=(FlowLayoutManager)getLayoutManager();

        int modeWidth = MeasureSpec.getMode(widthSpec);
        int sizeWidth = MeasureSpec.getSize(widthSpec);
        int modeHeight = MeasureSpec.getMode(heightSpec);
        int sizeHeight = MeasureSpec.getSize(heightSpec);

        // AT_MOST and UNSPECIFIED both yield the full screen width even when an AT_MOST limit is
        // smaller, and the height adds top and bottom padding to lm.getTotalHeight().
        setMeasuredDimension(
                // 如果模式为MeasureSpec.EXACTLY，直接取此宽，否则取屏幕宽度
                (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : getContext().getResources().getDisplayMetrics().widthPixels,
                // 如果模式为MeasureSpec.EXACTLY，直接取此高，否则取布局管理器计算的总高度
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight :lm.getTotalHeight()+ getPaddingTop() + getPaddingBottom()
        );
    }
}
