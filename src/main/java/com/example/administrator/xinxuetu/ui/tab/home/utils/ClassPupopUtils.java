/*
 * A single-choice popup over class entries, built on MultiSelectPopupWindows. Each row shows the
 * entry's CName. Picking a row writes that name into showText, passes the entry's CId as a string
 * together with its SpOrCateList to dataListener, hands the whole entry to typeListener, and
 * closes the popup. init must be called after construction to build the view and install these
 * handlers.
 */
package com.example.administrator.xinxuetu.ui.tab.home.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyClassEntity;
import com.example.administrator.xinxuetu.view.MultiSelectPopupWindows;

import java.util.List;

public class ClassPupopUtils extends MultiSelectPopupWindows<ApplyClassEntity.DataBean>{
    public ClassPupopUtils(Context context, List<ApplyClassEntity.DataBean> lists, View parent, TextView showText, int variable, int pupopType) {
        super(context, lists, parent, showText, variable, pupopType);
    }

    /**
     * initView runs before the text and click handlers are attached.
     */
    public void init(){
        initView();
        setOnViewText(new onViewText<ApplyClassEntity.DataBean>() {
            @Override
            public void setText(TextView tView, int i, ApplyClassEntity.DataBean element) {
                tView.setText(element.getCName());
            }
        });
        setOnItemClickListener(new OnItemClickListener<ApplyClassEntity.DataBean>() {
            @Override
            public void OnItemClick(View view, ApplyClassEntity.DataBean element, int position) {
                showText.setText(element.getCName());
                // Either listener may be unset. A null listener is skipped, and the selection then
                // only updates the text and dismisses.
                if (dataListener != null){
                    dataListener.setTypeData(element.getCId()+"",element.getSpOrCateList());
                }
                if (typeListener != null){
                    typeListener.typeSelect(element);
                }
                dismiss();
            }
        });
    }
}
