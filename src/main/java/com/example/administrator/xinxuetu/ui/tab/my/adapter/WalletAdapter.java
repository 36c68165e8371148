/*
 * An adapter for item_withdrawal_record rows, holding TypeButtonEntity.DataBean items.
 * HelperBindData sets nothing, so each row keeps what its layout defines. The empty view is a
 * no-data layout with its first line hidden, and the loading and error views are null.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.TypeButtonEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;

public class WalletAdapter extends HelperStateRecyclerViewAdapter<TypeButtonEntity.DataBean> {

    public WalletAdapter(Context context) {
        super(context, R.layout.item_withdrawal_record);
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // Inflated without attaching to parent; the empty click listener only makes the layout
        // clickable, so a tap on it does nothing more.
        View viewAvv = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView one = viewAvv.findViewById(R.id.noDataTextOne);
        one.setVisibility(View.GONE);
        LinearLayout linearLayout = viewAvv.findViewById(R.id.noDataLayout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return viewAvv;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, TypeButtonEntity.DataBean dataBean) {

    }
}
