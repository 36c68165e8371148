// Stands in for the maker's library class BaseRecyclerViewAdapter: list, context, inflater and item-click listener of the adapter family.
package com.kwinbon.projectlibrary.recyclerView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {
    protected Context mContext;
    protected LayoutInflater mLInflater;
    protected int[] layoutIds;
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public BaseRecyclerViewAdapter(Context context, int... layoutIds) {
        this.mContext = context;
        this.mLInflater = LayoutInflater.from(context);
        this.layoutIds = layoutIds;
    }

    /**
     * Called with the item when its view is clicked; items already shown are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
        notifyDataSetChanged();
    }

    /**
     * Replaces the data with the given list (null clears it) and refreshes; true when there is
     * data afterwards.
     */
    public boolean setListAll(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
        return !mList.isEmpty();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
