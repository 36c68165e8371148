/*
 * Binds team-member records into item_my_team rows, showing a display name and a partly masked
 * phone number, and supplies a no-data view for an empty list. The state base class calls
 * HelperBindData once per visible row with that row's record, and getEmptyView when there are no
 * records.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.my.entity.MyTeamEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 *
 * @Description 我的团队
 */
public class MyTeamAdapter extends HelperStateRecyclerViewAdapter<MyTeamEntity.DataBean.RecordsBean> {

    public MyTeamAdapter(Context context) {
        super(context, R.layout.item_my_team);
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
        // Uses the shared no-data layout with its secondary text hidden; the layout is given a
        // click listener that takes taps without any action.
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
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, MyTeamEntity.DataBean.RecordsBean item) {
        TextView accountNumberName = holder.getView(R.id.accountNumberName);
        TextView walletTime = holder.getView(R.id.walletTime);
        // The name falls back in order: user name, then nickname, then the fixed "未设置昵称" text, so
        // the field is never blank; a record with only a nickname shows that nickname.
        if (!SdkStrUtil.isEmpty(item.getUserName())) {
            accountNumberName.setText(item.getUserName());
        } else if (!SdkStrUtil.isEmpty(item.getUserNick())) {
            accountNumberName.setText(item.getUserNick().toString());
        } else {
            accountNumberName.setText("未设置昵称");
        }
        //phone
        if (!SdkStrUtil.isEmpty(item.getPhone()) && item.getPhone().length() >= 11) {
            // Masks the middle of the phone number, keeping the first three and the four digits at
            // index 7 to 10, for example "13812345678" becomes "138****5678". Only values of at
            // least 11 characters are masked; shorter values leave the field empty.
            String phoneStr = item.getPhone().substring(0, 3) + "" + "****" + item.getPhone().substring(7, 11);
            walletTime.setText(phoneStr);
        } else {
            // Clearing the field matters because rows are recycled; a row reused from a record
            // with a masked number would otherwise keep showing it.
            walletTime.setText("");
        }
    }
}
