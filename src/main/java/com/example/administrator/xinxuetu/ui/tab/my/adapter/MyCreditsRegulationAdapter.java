/*
 * Binds credit-rule records into rows of item_my_credits, showing each record's rule name and
 * description, and supplies a no-data view when the list is empty. The state base class drives the
 * calls: it asks getEmptyView for the empty state and calls HelperBindData once per row with the
 * record at that position.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.my.entity.CreditsRegulationEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class MyCreditsRegulationAdapter extends HelperStateRecyclerViewAdapter<CreditsRegulationEntity.DataBean> {

    public MyCreditsRegulationAdapter(Context context) {
        super(context, R.layout.item_my_credits);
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
        // Inflated with attachToRoot false so the parent list, not the inflater, adds the view;
        // the secondary no-data text is hidden so only the remaining message shows.
        View view = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView no_data_text_one = (TextView) view.findViewById(R.id.noDataTextOne);
        no_data_text_one.setVisibility(View.GONE);
        LinearLayout linearLayout = view.findViewById(R.id.noDataLayout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, CreditsRegulationEntity.DataBean item) {
        TextView accountNumberName = holder.getView(R.id.accountNumberName);
        TextView walletTime = holder.getView(R.id.walletTime);
        TextView addAndjianCreditText = holder.getView(R.id.addAndjianCreditText);

        // Empty or null names are written as "" rather than skipped, because a recycled row would
        // otherwise keep the previous record's text.
        if (!SdkStrUtil.isEmpty(item.getRuleName())) {
            accountNumberName.setText(item.getRuleName());
        } else {
            accountNumberName.setText("");
        }
        if (!SdkStrUtil.isEmpty(item.getDepict())) {
            walletTime.setText(item.getDepict());
        } else {
            walletTime.setText("");
        }
        // The add/subtract credit text is hidden on every bind, so rows of this list show only the
        // rule name and the description.
        addAndjianCreditText.setVisibility(View.GONE);

    }
}
