/*
 * Binds VideoListEntity.DataBean chapter entries to rows of R.layout.item_video_lists, showing
 * each title, a free or paid label, and a highlight on one chosen row. Two pieces of state set
 * from outside through isSubject and selectItem steer HelperBindData. Both are read only during
 * binding, so a caller changes them and then has the rows bound again for the change to show.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoListEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class VideoListsAdapter extends HelperStateRecyclerViewAdapter<VideoListEntity.DataBean> {
    /**
     * Compared during binding with the string form of the ConstantClass flags ifFlagZero and
     * ifFlagOne to choose how the price label is drawn.
     */
    private String isSubject = "";
    /**
     * Position of the highlighted row; because it starts at 0, the first row is highlighted until
     * selectItem picks another.
     */
    private int selectPosition = 0;

    public VideoListsAdapter(Context context){
        super(context,R.layout.item_video_lists);

    }

    public void isSubject(String isSubject){
        this.isSubject = isSubject;
    }

    public void selectItem(int position){
        this.selectPosition = position;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        View view = mLInflater.inflate(R.layout.list_no_data,parent,false);
        TextView textView = (TextView)view.findViewById(R.id.noDataTextOne);
        textView.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.noDataLayout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        });
        return view;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, VideoListEntity.DataBean dataList) {
        TextView isState = (TextView) holder.getView(R.id.chapterName);
        TextView chapterState = (TextView) holder.getView(R.id.chapterState);
        if (!SdkStrUtil.isEmpty(dataList.getTitle())){
            isState.setText(dataList.getTitle());
        }else {
            isState.setText("");
        }
        // When isSubject equals the ifFlagZero string, the label follows each item's price: a
        // price of exactly "0" shows 免费 in user_text_two, and anything else shows 付费 in
        // staff_color. getPrice must not be null here, since equals is called on it.
        if (isSubject.equals(String.valueOf(ConstantClass.getInstance().ifFlagZero))){
            if (dataList.getPrice().equals("0")){
                chapterState.setTextColor(CommonUtils.getColor(R.color.user_text_two));
                chapterState.setText("免费");
            }else {
                chapterState.setTextColor(CommonUtils.getColor(R.color.staff_color));
                chapterState.setText("付费");
            }
        }else {
            // When it equals the ifFlagOne string, every row shows 免费 whatever its price; for any
            // other value this bind leaves chapterState as it was.
            if (isSubject.equals(String.valueOf(ConstantClass.getInstance().ifFlagOne))){
                chapterState.setTextColor(CommonUtils.getColor(R.color.user_text_two));
                chapterState.setText("免费");
            }
        }
        // Example: after selectItem(2), row 2's title is drawn in select_color and rows 0, 1 and 3
        // in default_bg when they are bound.
        if (selectPosition == position){
            isState.setTextColor(CommonUtils.getColor(R.color.select_color));
        }else {
            isState.setTextColor(CommonUtils.getColor(R.color.default_bg));
        }

    }

    @Override
    public View getErrorView(ViewGroup parent) {
        // Like getLoadingView, returns null, unlike getEmptyView, which inflates list_no_data.
        return null;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }
}
