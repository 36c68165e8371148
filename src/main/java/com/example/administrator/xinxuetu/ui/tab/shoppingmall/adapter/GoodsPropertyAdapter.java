/*
 * Renders a product's property groups, each row being a title above a nested flow-layout list of
 * values drawn by GoodsPropertyListAdapter. It records one chosen value per group in the caller's
 * selectGoodsList map, keyed by group position, with a "title:value" string. positionSelect and
 * positions remember the last tapped group and value index. A tap updates the map and calls
 * goodsInventoryMsg on GoodsDetailPresenter, so setDetailPresenter and getSelectList must be
 * called before rows are bound or tapped.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsDetailEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.GoodsDetailPresenter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.utils.FlowLayoutManager;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.utils.SpaceItemDecoration;
import com.example.administrator.xinxuetu.view.NestedRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.util.Map;

public class GoodsPropertyAdapter extends HelperStateRecyclerViewAdapter<GoodsDetailEntity.DataBean.PropertyNVSBean> {
    private GoodsDetailPresenter detailPresenter;
    /**
     * Shared with the caller: group position mapped to "title:value", filled in for every bound
     * group.
     */
    private Map<Integer, String> selectGoodsList;
    /**
     * Group index of the latest tap. Its default of 0 makes the first group follow positions until
     * the user taps.
     */
    private int positionSelect = 0;
    /**
     * Value index chosen within the group at positionSelect.
     */
    private int positions = 0;

    public GoodsPropertyAdapter(Context context) {
        super(context, R.layout.item_goods_roperty_title);
    }

    public int getPositionSelect() {
        return positionSelect;
    }

    public void setPositionSelect(int positionSelect) {
        this.positionSelect = positionSelect;
    }

    public int getPosition() {
        return positions;
    }

    public void setPositions(int positions) {
        this.positions = positions;
    }

    public void setDetailPresenter(GoodsDetailPresenter detailPresenter) {
        this.detailPresenter = detailPresenter;
    }

    public void getSelectList(Map<Integer, String> selectGoodsList) {
        this.selectGoodsList = selectGoodsList;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, final GoodsDetailEntity.DataBean.PropertyNVSBean items) {
        TextView title = (TextView) viewHolder.getView(R.id.title);
        if (!SdkStrUtil.isEmpty(items.getTitle())) {
            title.setText(items.getTitle());
        } else {
            title.setText("");
        }
        NestedRecyclerView desRecycler = (NestedRecyclerView) viewHolder.getView(R.id.des);
        // The tag marks a holder that already has its spacing decoration. Without it, every rebind
        // of a recycled row would add another decoration and widen the gaps.
        if (viewHolder.itemView.getTag() == null) {
            desRecycler.addItemDecoration(new SpaceItemDecoration(CommonUtils.dip2px(mContext, 10)));//设置间隔
            viewHolder.itemView.setTag("item");
        }
        // A fresh layout manager and value adapter are built on every bind, so the highlight comes
        // only from the logic below.
        desRecycler.setLayoutManager(new FlowLayoutManager());//流式布局
        final GoodsPropertyListAdapter listAdapter = new GoodsPropertyListAdapter(mContext);
        // There are three cases: the tapped group uses positions, a group already in the map
        // restores its stored choice, and any other group defaults to its first value. For
        // example, with title "Size", values [S,M,L], positionSelect 0 and positions 2, group 0
        // highlights L and stores "Size:L".
        if (positionSelect == position) {
            listAdapter.setSelectDes(positions);
            selectGoodsList.put(position, items.getTitle() + ":" + items.getValues().get(positions).getValue());
        } else {
            // Restores the earlier choice by matching the stored string against each
            // "title:value". If nothing matches, the value adapter keeps its default index 0.
            if (selectGoodsList != null && selectGoodsList.containsKey(position)) {
                String selectResultStr = selectGoodsList.get(position);
                for (int i = 0; i < items.getValues().size(); i++) {
                    if (selectResultStr.equals(items.getTitle() + ":" + items.getValues().get(i).getValue())) {
                        listAdapter.setSelectDes(i);
                        selectGoodsList.put(position, selectResultStr);
                    }
                }
            } else {
                // Assumes the group has at least one value, because index 0 is read.
                listAdapter.setSelectDes(0);
                selectGoodsList.put(position, items.getTitle() + ":" + items.getValues().get(0).getValue());
            }
        }
        desRecycler.setAdapter(listAdapter);
        listAdapter.setListAll(items.getValues());
        listAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int pos) {
                // Making this group positionSelect lets later rebinds take the first branch and
                // keep the tapped value highlighted.
                positions = pos;
                positionSelect = position;
                GoodsDetailEntity.DataBean.PropertyNVSBean.ValuesBean bean = (GoodsDetailEntity.DataBean.PropertyNVSBean.ValuesBean) item;
                listAdapter.setSelectDes(pos);
                // Redraws only this group's value chips, not the whole property list.
                listAdapter.notifyDataSetChanged();
                selectGoodsList.put(position, items.getTitle() + ":" + bean.getValue());
                detailPresenter.goodsInventoryMsg();
            }
        });
    }

    /**
     * Inflates the shared no-data layout with its first text line hidden.
     */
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
