/*
 * Binds lecturer evaluation summaries into item_service_evaluation rows: serial number, avatar,
 * name, comment count, average score and latest comment, plus a button that opens the evaluation
 * detail screen. HelperBindData reads getList() to hide the divider under the last row, and
 * attaches a new click listener on each bind that carries that row's user id. An empty list shows
 * the shared no-data layout with its secondary text hidden.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.my.entity.ServiceEvaluationEntity;
import com.example.administrator.xinxuetu.ui.tab.my.ui.EvaluationDetailsUI;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class ServiceEvaluationAdapter extends HelperStateRecyclerViewAdapter<ServiceEvaluationEntity.DataBean> {

    public ServiceEvaluationAdapter(Context context) {
        super(context, R.layout.item_service_evaluation);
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

        View view = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView no_data_text_one = (TextView) view.findViewById(R.id.noDataTextOne);
        no_data_text_one.setVisibility(View.GONE);

        LinearLayout linearLayout = view.findViewById(R.id.noDataLayout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ServiceEvaluationEntity.DataBean item) {
        LinearLayout linearLayout = holder.getView(R.id.linearLayout);
        // Set visible on every bind so a recycled row never stays hidden.
        linearLayout.setVisibility(View.VISIBLE);

        TextView mXuHao = holder.getView(R.id.serialNumber);
        CircleImageView mIcon = holder.getView(R.id.icon);
        TextView mNickname = holder.getView(R.id.nickname);
        TextView mCommentNumber = holder.getView(R.id.commentNumber);
        TextView mGrade = holder.getView(R.id.synthesisGraded);
        TextView mEvaluationContent = holder.getView(R.id.evaluationTextContent);
        TextView mExamineEvaluationButton  = holder.getView(R.id.examineEvaluationButton);
        View lineView  = holder.getView(R.id.lineView);
        // Serial numbers are 1-based: position 0 shows "1".
        mXuHao.setText((position + 1) + "");
        GlideUtil.getInstance().thumbnailCircleGlide(mContext, item.getAvatar(), mIcon);
        // The name falls back to the phone number, then to the fixed "未设置名称" text.
        if (!SdkStrUtil.isEmpty(item.getName())) {
            mNickname.setText(item.getName());
        } else if (!SdkStrUtil.isEmpty(item.getPhone())) {
            mNickname.setText(item.getPhone());
        } else {
            mNickname.setText("未设置名称");
        }
        if (!SdkStrUtil.isEmpty(item.getSum())) {
            // Counts above 999 are capped in the text: 1200 shows "999+条", 42 shows "42条", and a
            // missing count shows "0条".
            if(item.getSum()>999){
                mCommentNumber.setText("999+条");
            }else {
                mCommentNumber.setText(item.getSum()+"条");
            }

        } else {
            mCommentNumber.setText("0条");
        }
        if (!SdkStrUtil.isEmpty(item.getAvg())) {
            // The average is shown as given with "分" appended, or as "0.0分" when absent.
            mGrade.setText(item.getAvg()+"分");
        } else {
            mGrade.setText("0.0分");
        }
        if (!SdkStrUtil.isEmpty(item.getNewContent())) {
            mEvaluationContent.setText(item.getNewContent());
        } else {
            mEvaluationContent.setText("");
        }
        //是否显示分割线
        if(getList().size()==(position+1)){
            lineView.setVisibility(View.GONE);
        }else{
            lineView.setVisibility(View.VISIBLE);
        }
        //点击查看评价详情
        mExamineEvaluationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EvaluationDetailsUI.class);
                intent.putExtra("lecturerId", item.getUserId() + "");
                mContext.startActivity(intent);
            }
        });
    }
}
