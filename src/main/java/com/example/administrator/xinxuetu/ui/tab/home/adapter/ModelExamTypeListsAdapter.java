/*
 * Shows model exam types as rows holding each entry's title, with the no-data layout when the list
 * is empty.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamTypeListEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class ModelExamTypeListsAdapter extends HelperStateRecyclerViewAdapter<ModelExamTypeListEntity.DataBean> {

    public ModelExamTypeListsAdapter(Context context) {
        super(context, R.layout.item_model_exam_type_list);
    }

    @Override
    public View getEmptyView(ViewGroup container) {
        View view = mLInflater.inflate(R.layout.list_no_data, container, false);
        TextView noDataTextOne = view.findViewById(R.id.noDataTextOne);
        // Hides the first line of the no-data layout and fits a no-op click listener, which makes
        // the layout clickable so taps stop there.
        noDataTextOne.setVisibility(View.GONE);
        LinearLayout netWorkLayout = view.findViewById(R.id.noDataLayout);
        netWorkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    @Override
    public View getErrorView(ViewGroup container) {
        return null;
    }

    @Override
    public View getLoadingView(ViewGroup container) {
        return null;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ModelExamTypeListEntity.DataBean dataBean) {
        TextView chapterName = viewHolder.getView(R.id.chapterName);
        // An empty title is written as "" rather than skipped, so a recycled row never keeps the
        // previous entry's title.
        if (!SdkStrUtil.isEmpty(dataBean.getTitle())) {
            chapterName.setText(dataBean.getTitle());
        } else {
            chapterName.setText("");
        }
    }
}
