// Stands in for the maker's library class HelperStateRecyclerViewAdapter: a HelperRecyclerViewAdapter that shows an empty, error or loading view instead of the items.
package com.kwinbon.projectlibrary.recyclerView.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class HelperStateRecyclerViewAdapter<T> extends HelperRecyclerViewAdapter<T> {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 3;

    /** View types of the state views (item types are layout indexes, 0 and up). */
    private static final int TYPE_STATE_BASE = -1000;

    /** Until the first setListAll the adapter is loading. */
    private int state = STATE_LOADING;

    public HelperStateRecyclerViewAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);
    }

    /** Shown when the list is empty; may be null. */
    public abstract View getEmptyView(ViewGroup parent);

    /** Shown in the error state; may be null. */
    public abstract View getErrorView(ViewGroup parent);

    /** Shown before data has been set; may be null. */
    public abstract View getLoadingView(ViewGroup parent);

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public int getState() {
        return state;
    }

    /**
     * Replaces the data; an empty or null list switches to the empty view.
     */
    @Override
    public boolean setListAll(List<T> list) {
        state = list == null || list.isEmpty() ? STATE_EMPTY : STATE_NORMAL;
        return super.setListAll(list);
    }

    /**
     * True while a state view stands in place of the items.
     */
    public boolean isStateView() {
        return state != STATE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return state == STATE_NORMAL ? super.getItemCount() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return state == STATE_NORMAL ? super.getItemViewType(position) : TYPE_STATE_BASE - state;
    }

    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_STATE_BASE) {
            View view;
            switch (TYPE_STATE_BASE - viewType) {
                case STATE_EMPTY:
                    view = getEmptyView(parent);
                    break;
                case STATE_ERROR:
                    view = getErrorView(parent);
                    break;
                default:
                    view = getLoadingView(parent);
                    break;
            }
            if (view == null) {
                view = new View(parent.getContext());
            }
            return new HelperRecyclerViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HelperRecyclerViewHolder holder, int position) {
        if (holder.getItemViewType() <= TYPE_STATE_BASE) {
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
