/*
 * The same popup pattern applied to industry classifications. Rows show ClassifyName. Picking one
 * sets showText to that name, passes ClassifyId as a string together with the entry's TradeList to
 * dataListener, and dismisses. Unlike the class popup, no typeListener is notified. init must be
 * called after construction.
 */
package com.example.administrator.xinxuetu.ui.tab.home.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyEntity;
import com.example.administrator.xinxuetu.view.MultiSelectPopupWindows;

import java.util.List;

public class IndustryPupopUtils extends MultiSelectPopupWindows<ApplyEntity.DataBean>{
    public IndustryPupopUtils(Context context, List<ApplyEntity.DataBean> lists, View parent, TextView showText, int variable, int pupopType) {
        super(context, lists, parent, showText, variable, pupopType);
    }

    /**
     * initView has to run before the handlers are attached.
     */
    public void init(){
        initView();
        setOnViewText(new onViewText<ApplyEntity.DataBean>() {
            @Override
            public void setText(TextView tView, int i, ApplyEntity.DataBean element) {
                tView.setText(element.getClassifyName());
            }
        });
        setOnItemClickListener(new OnItemClickListener<ApplyEntity.DataBean>() {
            @Override
            public void OnItemClick(View view, ApplyEntity.DataBean element, int position) {
                showText.setText(element.getClassifyName());
                // Without a dataListener, a selection only changes the shown text and closes the
                // popup.
                if (dataListener != null){
                    dataListener.setTypeData(element.getClassifyId()+"",element.getTradeList());
                }
                dismiss();
            }
        });
    }
}
