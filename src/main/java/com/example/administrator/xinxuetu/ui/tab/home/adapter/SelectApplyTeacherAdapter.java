/*
 * Shows teachers to choose from, each row with a round avatar, the name and a partly hidden phone
 * number. The base helper adapter binds rows through HelperBindData. An empty list shows the
 * no-data layout with its first line hidden.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyTeacherEntity;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 * 选择老师
 */
public class SelectApplyTeacherAdapter extends HelperStateRecyclerViewAdapter<ApplyTeacherEntity.DataBean> {

    public SelectApplyTeacherAdapter(Context context) {
        super(context, R.layout.item_select_apply_teacher);
    }

    @Override
    public View getEmptyView(ViewGroup container) {
        View view = mLInflater.inflate(R.layout.list_no_data, container, false);
        TextView noDataTextOne = view.findViewById(R.id.noDataTextOne);
        noDataTextOne.setVisibility(View.GONE);
        LinearLayout netWorkLayout = view.findViewById(R.id.noDataLayout);
        // The no-op listener makes the layout clickable so taps are absorbed, but it triggers
        // nothing.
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
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ApplyTeacherEntity.DataBean dataBean) {
        CircleImageView teacherImage = viewHolder.getView(R.id.teacherImage);
        TextView teacherName = viewHolder.getView(R.id.teacherName);
        TextView teacherPhone = viewHolder.getView(R.id.teacherPhone);

        //头像
        GlideUtil.getInstance().thumbnailCircleGlide(mContext, dataBean.getImgPath(), teacherImage);
        // Empty names are written as "" so recycled rows don't keep an old name.
        if (!SdkStrUtil.isEmpty(dataBean.getName())) {
            teacherName.setText(dataBean.getName());
        } else {
            teacherName.setText("");
        }
        // Masks digits 3 to 6 of the phone number, e.g. 13812345678 becomes 138****5678. The
        // number needs at least 11 characters; shorter numbers are left blank.
        if (!SdkStrUtil.isEmpty(dataBean.getPhone()) && dataBean.getPhone().length() >= 11) {
            // Only the first 11 characters are used, so a 12-character "138123456789" shows as
            // "138****5678" and its last digit is dropped.
            teacherPhone.setText(dataBean.getPhone().substring(0, 3) + "****" + dataBean.getPhone().substring(7, 11));
        } else {
            teacherPhone.setText("");
        }
    }
}
