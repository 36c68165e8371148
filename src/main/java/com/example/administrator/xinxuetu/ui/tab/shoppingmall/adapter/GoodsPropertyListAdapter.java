/*
 * Draws the selectable values of one property group as chips, giving the chip at the selected
 * index the selected background and every other chip the plain one. GoodsPropertyAdapter sets that
 * index through setSelectDes. A change shows only on rows bound afterwards, which is why the
 * caller follows a tap with notifyDataSetChanged.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsDetailEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class GoodsPropertyListAdapter extends HelperStateRecyclerViewAdapter<GoodsDetailEntity.DataBean.PropertyNVSBean.ValuesBean> {
    /**
     * Index of the selected value. It defaults to 0, so the first chip is highlighted until
     * setSelectDes is called.
     */
    private int position = 0;

    public GoodsPropertyListAdapter(Context context) {
        super(context, R.layout.item_goods_roperty_list);
    }

    public void setSelectDes(int position) {
        this.position = position;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final GoodsDetailEntity.DataBean.PropertyNVSBean.ValuesBean items) {
        TextView flowText = (TextView) viewHolder.getView(R.id.flow_text);
        if (!SdkStrUtil.isEmpty(items.getValue())) {
            flowText.setText(items.getValue());
        } else {
            flowText.setText("");
        }
        // this.position is needed because the bind parameter has the same name. With the field at
        // 1, only the second chip gets the selected background.
        if (this.position == position) {
            // Both branches set a background, so a recycled chip never keeps an old highlight.
            flowText.setBackgroundResource(R.drawable.product_item_select_back);
        } else {
            flowText.setBackgroundResource(R.drawable.product_item_back);
        }
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        View view = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView textOne = (TextView) view.findViewById(R.id.noDataTextOne);
        textOne.setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.noDataLayout);
        return view;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }

}
