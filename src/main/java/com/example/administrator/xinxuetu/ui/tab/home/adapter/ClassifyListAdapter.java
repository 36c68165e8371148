/*
 * Shows each subject as an icon alone, loaded through GlideUtil. Empty lists get the shared
 * no-data layout with its first text line hidden, and the loading and error views are null.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ClassifyListEntity;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;

/**
 *
 *  分类列表
 *
 */

public class ClassifyListAdapter extends HelperStateRecyclerViewAdapter<ClassifyListEntity.DataBean.SubjectListBean> {
    public ClassifyListAdapter(Context context) {
        super(context, R.layout.item_classify_list);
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
    @Override
    public View getEmptyView(ViewGroup parent) {
        //空布局
        View view= mLInflater.inflate(R.layout.list_no_data,parent,false);
        // Hiding this line leaves the rest of the no-data layout visible.
        TextView noDataTextOne = view.findViewById(R.id.noDataTextOne);
        noDataTextOne.setVisibility(View.GONE);
        LinearLayout noDataLayout = view.findViewById(R.id.noDataLayout);
        // Setting a listener makes the layout clickable, so taps land here and do nothing.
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
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ClassifyListEntity.DataBean.SubjectListBean data) {
        ImageView icon = viewHolder.getView(R.id.icon);

        // Only the icon is bound; the subject's other fields are not shown.
        GlideUtil.getInstance().thumbnailGlide(mContext,data.getIcon(),icon);
    }

}
