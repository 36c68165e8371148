/*
 * Lists chapters by name with a state label whose content depends on the flag set through
 * isSubject. When the flag equals ConstantClass ifFlagZero, the first two rows read free ("免费")
 * and later rows read paid ("付费"). When it equals ifFlagOne the label is blank. Any other value
 * leaves the label untouched. The state base class gets an inflated no-data view for empty lists,
 * and null for the loading and error views.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ChapterListsEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class ChapterListsAdapter extends HelperStateRecyclerViewAdapter<ChapterListsEntity.DataBean> {
    private String isSubject="";
    public ChapterListsAdapter(Context context) {
        super(context, R.layout.item_chapter_lists);
    }
    /**
     * Compared with the string forms of ifFlagZero and ifFlagOne; no redraw is triggered, so set
     * it before rows bind.
     */
    public void isSubject(String str){
        this.isSubject=str;
    }
    /**
     *
     *  提供给父类的三个布局
     *
     */
    @Override
    public View getLoadingView(ViewGroup parent) {
        //加载布局
        return null;
    }
    @Override
    public View getErrorView(ViewGroup parent) {
        //错误布局
        return null;
    }
    /**
     * Reuses the shared no-data layout with its first text line hidden.
     */
    @Override
    public View getEmptyView(ViewGroup parent) {
        //空布局
        View view= mLInflater.inflate(R.layout.list_no_data,parent,false);
        TextView noDataTextOne = view.findViewById(R.id.noDataTextOne);
        noDataTextOne.setVisibility(View.GONE);
        LinearLayout noDataLayout = view.findViewById(R.id.noDataLayout);
        // The empty listener makes the layout clickable, so taps on it are taken by this view and
        // do nothing.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    /**
     * 给子项填充数据的时候就不用去findViewById了，这里直接可以拿到。
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ChapterListsEntity.DataBean data) {
        TextView chapterName = viewHolder.getView(R.id.chapterName);
        TextView chapterState = viewHolder.getView(R.id.chapterState);
        // An empty or missing name is written as "" so a recycled row never keeps another
        // chapter's name.
        if (!SdkStrUtil.isEmpty(data.getName())){
            chapterName.setText(data.getName());
        }else {
            chapterName.setText("");
        }
        if (isSubject.equals(String.valueOf(ConstantClass.getInstance().ifFlagZero))){
            // Only the first two positions are free, whatever their data.
            if (position==0||position==1){
                chapterState.setTextColor(CommonUtils.getColor(R.color.user_text_two));
                chapterState.setText("免费");
            }else {
                chapterState.setTextColor(CommonUtils.getColor(R.color.staff_color));
                chapterState.setText("付费");
            }
        }
        else if (isSubject.equals(String.valueOf(ConstantClass.getInstance().ifFlagOne))){
            chapterState.setTextColor(CommonUtils.getColor(R.color.user_text_two));
            chapterState.setText("");
        }
    }

}
