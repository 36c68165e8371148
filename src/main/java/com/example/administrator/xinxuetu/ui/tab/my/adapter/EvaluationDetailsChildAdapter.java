/*
 * Binds the replies to one evaluation comment, shown in the nested list of an evaluation row with
 * the replier's avatar, name, content, time and a like heart. Tapping the heart sends a reply-like
 * request through EvaluationDetailsPresenter and, on success, marks the reply liked in both the
 * item and the image. An empty list shows the shared no-data layout with its first text line
 * hidden.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.EvaluationReplyNumEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.EvaluationDetailsPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.EvaluateReplyLikeView;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class EvaluationDetailsChildAdapter extends HelperStateRecyclerViewAdapter<EvaluationReplyNumEntity.DataBean.ReplyVoBean> {

    public EvaluationDetailsChildAdapter(Context context) {
        super(context, R.layout.item_evaluate_child);
    }

    @Nullable
    @Override
    public View getEmptyView(ViewGroup parent) {
        View view = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView noDataTextOne = view.findViewById(R.id.noDataTextOne);
        noDataTextOne.setVisibility(View.GONE);
        LinearLayout noDataLayout = view.findViewById(R.id.noDataLayout);
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
    }

    @Nullable
    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Nullable
    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder recyclerViewHolder, int position, EvaluationReplyNumEntity.DataBean.ReplyVoBean item) {

        View lineView = recyclerViewHolder.getView(R.id.lineView);
        CircleImageView resultPhoto = recyclerViewHolder.getView(R.id.resultPhoto);
        TextView resultName = recyclerViewHolder.getView(R.id.resultName);
        ImageView resultPeachImage = recyclerViewHolder.getView(R.id.resultPeachImage);
        TextView resultContent = recyclerViewHolder.getView(R.id.resultContent);
        TextView resultTime = recyclerViewHolder.getView(R.id.resultTime);

        GlideUtil.getInstance().thumbnailCircleGlide(mContext, item.getAvatarImg(), resultPhoto);

        // Falls back to "未设置名称" ("name not set") when the replier name is empty.
        if (!SdkStrUtil.isEmpty(item.getReplyuserName())){
            resultName.setText(item.getReplyuserName());
        }else {
            resultName.setText("未设置名称");
        }

        // Clearing to "" keeps a reused row from showing an earlier reply's text.
        if (!SdkStrUtil.isEmpty(item.getContent())){
            resultContent.setText(item.getContent());
        }else {
            resultContent.setText("");
        }

        // Uses the same time chain as the parent rows: createTime is appended to "", converted by
        // getStrTime with the pattern, then passed to formatDateStr2Desc.
        if (!SdkStrUtil.isEmpty(item.getCreateTime())){
            resultTime.setText(SdkDateUtil.formatDateStr2Desc(SdkDateUtil.getStrTime(item.getCreateTime() + "", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
        }else {
            resultTime.setText("");
        }

        // isSuccess holds the liked state, and the like callback sets it so that rebinding keeps
        // the filled heart.
        if (item.isSuccess()){
            resultPeachImage.setImageResource(R.drawable.peach_heart_select);
        }else {
            resultPeachImage.setImageResource(R.drawable.peach_heart_unselect);
        }

        // Draws the separator under every reply except the last: with 2 replies, position 0 shows
        // it and position 1 hides it.
        if ((position+1) != getList().size()){
            lineView.setVisibility(View.VISIBLE);
        }else {
            lineView.setVisibility(View.GONE);
        }

        resultPeachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new presenter whose view supplies this reply's id; a request
                // goes out even when the reply is already liked.
                new EvaluationDetailsPresenter(mContext, new EvaluateReplyLikeView() {
                    @Override
                    public String getId() {
                        return item.getId()+"";
                    }

                    @Override
                    public void resutlcommentReplyParseCountMsg(SaveExamEntity entity) {
                        // Setting the flag on the item, and not only the image, keeps the liked
                        // look after the row is recycled and rebound.
                        item.setSuccess(true);
                        resultPeachImage.setImageResource(R.drawable.peach_heart_select);
                    }
                }).commentReplyParseCountRequestMsg();
            }
        });

    }
}
