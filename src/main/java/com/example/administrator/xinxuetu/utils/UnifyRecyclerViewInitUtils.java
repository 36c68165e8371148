package com.example.administrator.xinxuetu.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;

/**
 * The one place that sets up the app's XRecyclerViews: a vertical list or a grid of N columns,
 * none of them with pull-to-refresh or load-more.
 */
public class UnifyRecyclerViewInitUtils {

    /**
     * volatile makes the double-checked locking below see a fully built instance from any thread.
     */
    private static volatile UnifyRecyclerViewInitUtils instance;

    private UnifyRecyclerViewInitUtils() {
    }

    public static UnifyRecyclerViewInitUtils getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (UnifyRecyclerViewInitUtils.class) {
                if (instance == null) {
                    instance = new UnifyRecyclerViewInitUtils();
                }
            }
        }
        return instance;
    }

    /**
     * A vertical list.
     */
    public void initXRecyclerViewNoRefresh(Context context, XRecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * A grid of two columns.
     */
    public void initGridTwoXRecyclerViewListNoRefresh(Context context, XRecyclerView recyclerView) {
        initGridseveralXRecyclerViewNoRefresh(context, 2, recyclerView);
    }

    /**
     * A grid of spanCount columns.
     */
    public void initGridseveralXRecyclerViewNoRefresh(Context context, int spanCount, XRecyclerView recyclerView) {
        // GridLayoutManager throws IllegalArgumentException for a span count below 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Scrolls so that the item at position is the first one shown.
     */
    public void MoveToPosition(XRecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
