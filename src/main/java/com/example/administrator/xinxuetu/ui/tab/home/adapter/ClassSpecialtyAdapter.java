/*
 * Shows a multi-select list of specialties, one row per item with its name, a bought marker and a
 * highlighted or plain background. Selection state lives in a position-to-Boolean map supplied by
 * the caller. setItemChecked writes into that same map, and getSelectedItem reads it back as the
 * spIds of checked rows. The map must be set before binding and must hold an entry for every
 * position, since isItemChecked unboxes the stored Boolean. A row is marked bought when its spId
 * equals the id of any entry from setUserClassBean.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyClassEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyUserClassEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewAdapter;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassSpecialtyAdapter extends HelperRecyclerViewAdapter<ApplyClassEntity.DataBean.SpOrCateListBean> {

    /**
     * This is the caller's own map, so changes made here and by the caller are seen by both.
     */
    private Map<Integer, Boolean> mSelectedPositions;
    private boolean mIsSelectable = false;
    private List<ApplyUserClassEntity.DataBean> classEntityBean;
    public ClassSpecialtyAdapter(Context context) {
        super(context, R.layout.item_class_specialty);
    }

    /**
     * Stores the map itself without redrawing.
     */
    public void setSelectMap(Map<Integer, Boolean> selectMap){
        this.mSelectedPositions=selectMap;
    }
    public void setUserClassBean(List<ApplyUserClassEntity.DataBean> classEntityBean){
        this.classEntityBean=classEntityBean;
        this.notifyDataSetChanged();
    }
    /**
     * 获取选中的项
     */
    public ArrayList<String> getSelectedItem() {
        ArrayList<String> selectedItemList = new ArrayList<String>();
        for (int i = 0; i < mSelectedPositions.size(); i++) {
            if (isItemChecked(i)) {
                selectedItemList.add(mList.get(i).getSpId());
            }
        }
        return selectedItemList;
    }
    /**
     * 设置选中状态
     */
    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }
    /**
     *  获取当前position的item状态
     */
    public boolean isItemChecked(int position) {
        // A position with no entry yields null, and unboxing it throws NullPointerException.
        return mSelectedPositions.get(position);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ApplyClassEntity.DataBean.SpOrCateListBean data) {
        TextView classNameText = viewHolder.getView(R.id.classNameText);
        RelativeLayout classNameLayout = viewHolder.getView(R.id.classNameLayout);
        ImageView haveBoughtImaeg = viewHolder.getView(R.id.haveBoughtImaeg);
        if (!SdkStrUtil.isEmpty(data.getSName())){
            classNameText.setText(data.getSName());
        }else {
            classNameText.setText("");
        }
        // A missing or empty list hides the marker; otherwise the loop hides it on each miss and
        // shows it and stops on the first match.
        if (classEntityBean!=null&&classEntityBean.size()>0){
            for (int i = 0; i < classEntityBean.size(); i++) {
                if (classEntityBean.get(i).getId().equals(data.getSpId())){
                    haveBoughtImaeg.setVisibility(View.VISIBLE);
                    break;
                }else {
                    haveBoughtImaeg.setVisibility(View.GONE);
                }
            }
        }else {
            haveBoughtImaeg.setVisibility(View.GONE);
        }
        // Both branches set colour and background, so a recycled row never keeps another row's
        // highlight.
        if (isItemChecked(position)){
            classNameText.setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
            classNameLayout.setBackgroundResource(R.drawable.class_background_pressed);
        }else {
            classNameText.setTextColor(CommonUtils.getColor(R.color.default_bg));
            classNameLayout.setBackgroundResource(R.drawable.class_background_normal);
        }
    }

}
