/*
 * Binds one reply row inside an expanded comment: avatar, replier name with a placeholder
 * fallback, content, formatted time and a heart that follows the item's success flag.
 * EvaluationVideoAdapter fills the list through setListAll when a comment is expanded. Tapping the
 * heart creates an EvaluatePresenter whose callback view supplies the reply id. When the like
 * response arrives, the item is marked and the heart is filled.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.EvaluationVideoReplyNumEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.EvaluatePresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoReplyLikeView;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class EvaluationVideoChildAdapter extends HelperStateRecyclerViewAdapter<EvaluationVideoReplyNumEntity.DataBean.ReplyVoListBean> {


    public String videoId = "";


    public EvaluationVideoChildAdapter(Context context) {
        super(context, R.layout.item_evaluate_child);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    @Override
    public View getEmptyView(ViewGroup parent) {
        View v = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView desc = (TextView) v.findViewById(R.id.noDataTextOne);
        desc.setVisibility(View.GONE);
        ((LinearLayout) v.findViewById(R.id.noDataLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return v;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final EvaluationVideoReplyNumEntity.DataBean.ReplyVoListBean item) {
        View lineView = viewHolder.getView(R.id.lineView);
        CircleImageView resultPhoto = (CircleImageView) viewHolder.getView(R.id.resultPhoto);
        TextView resultName = (TextView) viewHolder.getView(R.id.resultName);
        final ImageView resultPeachImage = (ImageView) viewHolder.getView(R.id.resultPeachImage);
        TextView resultContent = (TextView) viewHolder.getView(R.id.resultContent);
        TextView resultTime = (TextView) viewHolder.getView(R.id.resultTime);

        GlideUtil.getInstance().thumbnailCircleGlide(mContext, item.getAvatarImg(), resultPhoto);
        // An empty replier name shows a placeholder instead of a blank.
        if (!SdkStrUtil.isEmpty(item.getReplyuserName())) {
            resultName.setText(item.getReplyuserName());
        } else {
            resultName.setText("未设置名称");
        }

        if (!SdkStrUtil.isEmpty(item.getContent())) {
            resultContent.setText(item.getContent());
        } else {
            resultContent.setText("");
        }
        // Uses the same time conversion as the comment rows; an empty time clears the field so
        // recycled rows keep no stale text.
        if (!SdkStrUtil.isEmpty(item.getCreateTime())) {
            resultTime.setText(SdkDateUtil.formatDateStr2Desc(SdkDateUtil.getStrTime("" + item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
        } else {
            resultTime.setText("");
        }

        // The like callback sets this flag to true, so a rebind keeps the filled heart.
        if (item.isSuccess()) {
            resultPeachImage.setImageResource(R.drawable.peach_heart_select);
        } else {
            resultPeachImage.setImageResource(R.drawable.peach_heart_unselect);
        }

        // Dividers appear only between replies: with 3 replies, positions 0 and 1 show one and
        // position 2 does not.
        if (position + 1 != getList().size()) { //最后一个item布局
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }

        resultPeachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new like request for this reply's id; this path has no unlike
                // request.
                EvaluatePresenter evaluatePresenter = new EvaluatePresenter(mContext, new EvaluateVideoReplyLikeView() {
                    @Override
                    public String getId() {
                        return item.getId() + "";
                    }

                    @Override
                    public void resutlcommentReplyParseCountMsg(SaveExamEntity entity) {
                        // Flag and icon change only in the presenter's callback, not at the moment
                        // of the tap.
                        item.setSuccess(true);
                        resultPeachImage.setImageResource(R.drawable.peach_heart_select);
                    }
                });
                evaluatePresenter.commentReplyParseCountRequestMsg();
            }
        });

    }
}
