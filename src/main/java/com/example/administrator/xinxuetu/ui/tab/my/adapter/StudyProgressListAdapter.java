/*
 * Shows a list of study-progress subject entries, one name per row, in item_study_progress_list
 * rows. The base adapter gets the row layout from the constructor and calls HelperBindData once
 * per row. The loading and error views are null, and the empty view is a no-data layout with its
 * first text line hidden.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.my.entity.StudyProgressListEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class StudyProgressListAdapter extends HelperStateRecyclerViewAdapter<StudyProgressListEntity.DataBean.SubjectVideoCountListBean> {

    public StudyProgressListAdapter(Context context) {
        super(context, R.layout.item_study_progress_list);
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // Inflates without attaching to parent, so the returned view is not yet a child of it;
        // passing parent still lets the XML layout params apply.
        View viewAvv = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView one = viewAvv.findViewById(R.id.noDataTextOne);
        one.setVisibility(View.GONE);
        LinearLayout linearLayout = viewAvv.findViewById(R.id.noDataLayout);
        // Setting any listener makes the layout clickable, so a tap on it is caught here and does
        // nothing more.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return viewAvv;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, StudyProgressListEntity.DataBean.SubjectVideoCountListBean dataBean) {
        TextView studyName = holder.getView(R.id.studyName);
        // A null or empty name still sets empty text, because a reused holder would otherwise keep
        // showing the previous row's name.
        if (!SdkStrUtil.isEmpty(dataBean.getName())) {
            studyName.setText(dataBean.getName() + "");
        } else {
            studyName.setText("");
        }
    }
}
