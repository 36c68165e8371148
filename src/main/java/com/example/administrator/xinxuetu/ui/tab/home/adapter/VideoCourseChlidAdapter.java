/*
 * Binds VideoCourseEntity.DataBean.DateBean items to rows of R.layout.item_video_course, loading
 * each item's image through GlideUtil and showing its name, and supplies a no-data view for the
 * empty state. HelperBindData receives one item per row together with its position, and the
 * inherited mLInflater and mContext do the inflating and image loading.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoCourseEntity;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class VideoCourseChlidAdapter extends HelperStateRecyclerViewAdapter<VideoCourseEntity.DataBean.DateBean> {


    public VideoCourseChlidAdapter(Context context){
        super(context,R.layout.item_video_course);
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent only supplies layout parameters and the
        // view is returned rather than added here.
        View view = mLInflater.inflate(R.layout.list_no_data,parent,false);
        TextView textView = (TextView)view.findViewById(R.id.noDataTextOne);
        textView.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.noDataLayout);
        // Registering a listener makes the layout clickable, so a tap on the empty view is taken
        // here and does nothing.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        });
        return view;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, VideoCourseEntity.DataBean.DateBean dataList) {
        ImageView icon = (ImageView)holder.getView(R.id.icon);
        GlideUtil.getInstance().thumbnailGlide(mContext,dataList.getNewImgUrl(),icon);
        TextView courseName = (TextView)holder.getView(R.id.courseName);
        if (!SdkStrUtil.isEmpty(dataList.getName())){
            courseName.setText(dataList.getName());
        }else {
            // An empty name clears the text, so a recycled row never keeps the previous course's
            // name.
            courseName.setText("");
        }

    }

    @Override
    public View getErrorView(ViewGroup parent) {
        // No view is built for the error or loading state; both of these return null.
        return null;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }
}
