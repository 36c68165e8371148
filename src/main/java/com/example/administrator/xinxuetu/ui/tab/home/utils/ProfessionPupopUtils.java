/*
 * The same popup pattern one level down, over an industry's trade entries. Rows show TName.
 * Picking one sets showText to that name, passes TId as a string to dataListener with null in
 * place of a sub-list, and dismisses. init must be called after construction.
 */
package com.example.administrator.xinxuetu.ui.tab.home.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyEntity;
import com.example.administrator.xinxuetu.view.MultiSelectPopupWindows;

import java.util.List;

public class ProfessionPupopUtils extends MultiSelectPopupWindows<ApplyEntity.DataBean.TradeListBean>{
    public ProfessionPupopUtils(Context context, List<ApplyEntity.DataBean.TradeListBean> lists, View parent, TextView showText, int variable, int pupopType) {
        super(context, lists, parent, showText, variable, pupopType);
    }
    /**
     * initView runs before the text and click handlers are attached.
     */
    public void init(){
        initView();
        setOnViewText(new onViewText<ApplyEntity.DataBean.TradeListBean>() {
            @Override
            public void setText(TextView tView, int i, ApplyEntity.DataBean.TradeListBean element) {
                tView.setText(element.getTName());
            }
        });
        setOnItemClickListener(new OnItemClickListener<ApplyEntity.DataBean.TradeListBean>() {
            @Override
            public void OnItemClick(View view, ApplyEntity.DataBean.TradeListBean element, int position) {
                showText.setText(element.getTName());
                if (dataListener != null){
                    // No sub-list is passed for a trade: the second argument is always null here,
                    // so the receiving setTypeData must accept a null list.
                    dataListener.setTypeData(element.getTId()+"",null);
                }
                dismiss();
            }
        });
    }
}
