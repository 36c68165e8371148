/*
 * Shows the user's credit history, each row giving the entry's explanation, its update time and
 * the signed credit amount. The time is formatted with "yyyy-MM-dd HH:mm:ss" through
 * SdkDateUtil.getStrTime. An empty list shows the shared no-data layout with its first text line
 * hidden.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.CreditsDetailEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class MyCreditsAdapter extends HelperStateRecyclerViewAdapter<CreditsDetailEntity.DataBean> {

    public MyCreditsAdapter(Context context) {
        super(context, R.layout.item_my_credits);
    }

    @Nullable
    @Override
    public View getEmptyView(ViewGroup parent) {
        // The empty click listener makes the no-data layout clickable, so taps on it are consumed.
        View view = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView noDataTextOne = view.findViewById(R.id.noDataTextOne);
        noDataTextOne.setVisibility(View.GONE);
        LinearLayout noDataLayout = view.findViewById(R.id.noDataLayout);
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
    }

    @Nullable
    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Nullable
    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder recyclerViewHolder, int position, CreditsDetailEntity.DataBean item) {

        TextView accountNumberName = recyclerViewHolder.getView(R.id.accountNumberName);
        TextView walletTime = recyclerViewHolder.getView(R.id.walletTime);
        TextView addAndjianCreditText = recyclerViewHolder.getView(R.id.addAndjianCreditText);

        // An empty explanation clears the field so that a reused row does not show an earlier
        // entry's text.
        if (!SdkStrUtil.isEmpty(item.getSysExplain())){
            accountNumberName.setText(item.getSysExplain());
        }else {
            accountNumberName.setText("");
        }

        // updateTime is appended to "" to make a string before conversion, and unlike the
        // evaluation adapters no descriptive formatting follows.
        if (!SdkStrUtil.isEmpty(item.getUpdateTime())){
            walletTime.setText(SdkDateUtil.getStrTime(item.getUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));
        }else {
            walletTime.setText("");
        }

        // addOrCut 1 marks a gain, shown with "+" in the text1 colour; any other value is a
        // deduction, shown with "-" in staff_color. For a credit of 20, addOrCut 1 gives "+20" and
        // 0 gives "-20".
        if (!SdkStrUtil.isEmpty(item.getCredit())){
            if (item.getAddOrCut() == 1){
                addAndjianCreditText.setTextColor(CommonUtils.getColor(R.color.text1));
                addAndjianCreditText.setText("+" + item.getCredit());
            }else {
                addAndjianCreditText.setTextColor(CommonUtils.getColor(R.color.staff_color));
                addAndjianCreditText.setText("-" + item.getCredit());
            }
        }else {
            addAndjianCreditText.setText("");
        }

    }
}
