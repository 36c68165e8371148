// Stands in for the maker's library class HelperRecyclerViewAdapter: inflates the item layout and hands each item to HelperBindData.
package com.kwinbon.projectlibrary.recyclerView.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public HelperRecyclerViewAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);
    }

    /**
     * Fills one item's views.
     */
    protected abstract void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item);

    /**
     * The view type is the index of the layout in layoutIds (0 unless a subclass overrides
     * getItemViewType).
     */
    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelperRecyclerViewHolder(mLInflater.inflate(layoutIds[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(final HelperRecyclerViewHolder holder, int position) {
        // Set before HelperBindData so a listener the item sets itself wins.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && pos >= 0 && pos < mList.size()) {
                        mOnItemClickListener.onItemClick(v, mList.get(pos), pos);
                    }
                }
            });
        }
        HelperBindData(holder, position, mList.get(position));
    }
}
