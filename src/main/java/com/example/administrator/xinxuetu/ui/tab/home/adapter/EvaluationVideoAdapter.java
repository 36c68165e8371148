/*
 * Binds one row per top-level video comment and lets the user expand its replies, reply to it and
 * like it. HelperBindData fills in the avatar, name, stars, text, time and reply count, then wires
 * three click paths. The reply-count label asks an EvaluatePresenter for the comment's replies and
 * shows them in the nested list through a fresh EvaluationVideoChildAdapter. The reply button
 * opens the InputTextMsgDialog handed in by setView and passes non-empty text to the
 * replyEvaluationMsg listener, and the heart sends a like request and marks the item when it
 * succeeds. setView must run before any reply button is tapped, because the dialog is used without
 * a null check.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.EvaluateEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.EvaluationVideoReplyNumEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.EvaluatePresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoReplyNumView;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoSendLikeView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.example.administrator.xinxuetu.view.InputTextMsgDialog;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

// 详情评价
public class EvaluationVideoAdapter extends HelperStateRecyclerViewAdapter<EvaluateEntity.DataBean.ListVoBean> {

    /**
     * Receiver for reply text; while it is null, text that passes the empty check is dropped
     * without notice.
     */
    private replyEvaluationMsg msg;
    /**
     * Read on each bind: 1 hides every row's reply button and any other value shows it. Changing
     * it through houhuButton affects only rows bound afterwards, since nothing here refreshes the
     * list.
     */
    public int houhuButtonhiet = 0;
    public String videoId = "";

    private LinearLayout editTextBody;
    private EditText circleEt;
    private ImageView sendIv;
    private InputTextMsgDialog msgDialog;

    /**
     * msgDialog is the one input dialog shared by every row's reply button, so it must be set
     * before the first tap.
     */
    public void setView(LinearLayout editTextBody, EditText circleEt, ImageView sendIv,
                        InputTextMsgDialog msgDialog) {
        this.editTextBody = editTextBody;
        this.circleEt = circleEt;
        this.sendIv = sendIv;
        this.msgDialog = msgDialog;
    }

    public EvaluationVideoAdapter(Context context) {
        super(context, R.layout.item_evaluate_host);
    }

    public void houhuButton(int houhuButtonhiet) {
        this.houhuButtonhiet = houhuButtonhiet;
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
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, final EvaluateEntity.DataBean.ListVoBean item) {
        final View lineView = viewHolder.getView(R.id.lineView);
        View bottomLineView = viewHolder.getView(R.id.bottomLineView);
        CircleImageView evaluationPhoto = (CircleImageView) viewHolder.getView(R.id.evaluationPhoto);
        TextView evaluationName = (TextView) viewHolder.getView(R.id.evaluationName);
        final ImageView likeImage = (ImageView) viewHolder.getView(R.id.likeImage);
        RatingBar ratingBar = (RatingBar) viewHolder.getView(R.id.ratingBar);
        TextView evaluationContent = (TextView) viewHolder.getView(R.id.evaluationContent);
        TextView evaluationTime = (TextView) viewHolder.getView(R.id.evaluationTime);
        TextView replyText = (TextView) viewHolder.getView(R.id.replyText);
        final XRecyclerView childRecyclerview = viewHolder.getView(R.id.childRecyclerview);


        final TextView replyNum = (TextView) viewHolder.getView(R.id.replyNum);


        // The nested reply list is configured on every bind, recycled holders included, before any
        // reply data arrives.
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(mContext, childRecyclerview);


        GlideUtil.getInstance().thumbnailCircleGlide(mContext, item.getAvatar(), evaluationPhoto);
        // An empty user name shows a fixed placeholder instead of a blank.
        if (!SdkStrUtil.isEmpty(item.getUserName())) {
            evaluationName.setText(item.getUserName());
        } else {
            evaluationName.setText("未设置名称");

        }

        // An empty star value shows zero stars; otherwise the value is cast to int before it is
        // set on the bar.
        if (!SdkStrUtil.isEmpty(item.getStar())) {
            ratingBar.setRating((int) item.getStar());
        } else {
            ratingBar.setRating(0);
        }
        if (!SdkStrUtil.isEmpty(item.getContent())) {
            evaluationContent.setText(item.getContent());
        } else {
            evaluationContent.setText("");
        }
        // The raw creation time is turned into a string and passed through SdkDateUtil with the
        // yyyy-MM-dd HH:mm:ss pattern; an empty time clears the field so a recycled row shows no
        // stale time.
        if (!SdkStrUtil.isEmpty(item.getCreateTime())) {
            evaluationTime.setText(SdkDateUtil.formatDateStr2Desc(SdkDateUtil.getStrTime("" + item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
        } else {
            evaluationTime.setText("");
        }

        // With no replies the expand label is hidden; otherwise it carries the count, so 3 replies
        // gives "--展开3条回复--".
        if (item.getReplyCount() == 0) {
            replyNum.setVisibility(View.GONE);
        } else {
            replyNum.setVisibility(View.VISIBLE);
            replyNum.setText("--展开" + item.getReplyCount() + "条回复--");
        }

        // Only the last row hides its bottom divider: with 5 items, position 4 gives 4 + 1 == 5.
        if (getList().size() == position + 1) { //最后一个item布局
            bottomLineView.setVisibility(View.GONE);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
        }
        // Every bind starts collapsed, so a recycled holder never shows another comment's replies.
        lineView.setVisibility(View.GONE);
        childRecyclerview.setVisibility(View.GONE);
        replyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open list collapses and its label gets the count back. A closed list sends a
                // new request on every tap, and nothing changes on screen until the answer
                // arrives.
                if (childRecyclerview.getVisibility() == View.VISIBLE) {
                    childRecyclerview.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    replyNum.setText("--展开" + item.getReplyCount() + "条回复--");
                } else if (childRecyclerview.getVisibility() == View.GONE) {
                    // The anonymous view gives the presenter this row's comment id and receives
                    // the reply list back.
                    EvaluatePresenter evaluatePresenter = new EvaluatePresenter(mContext, new EvaluateVideoReplyNumView() {
                        @Override
                        public String getCommentId() {
                            return item.getId() + "";
                        }

                        @Override
                        public void resultCommentQueryCommentReplyListMsg(EvaluationVideoReplyNumEntity entity) {
                            // Expands only for a non-empty reply list; a null or empty result
                            // keeps the row collapsed and leaves the label unchanged.
                            if (entity.getData() != null &&
                                    entity.getData().getReplyVoList() != null
                                    && entity.getData().getReplyVoList().size() > 0) {

                                childRecyclerview.setVisibility(View.VISIBLE);
                                lineView.setVisibility(View.VISIBLE);
                                replyNum.setText("--收起--");
                                // A new child adapter is built on each expansion and holds only
                                // this comment's replies.
                                EvaluationVideoChildAdapter adapter = new EvaluationVideoChildAdapter(mContext);
                                adapter.setListAll(entity.getData().getReplyVoList());
                                childRecyclerview.setAdapter(adapter);
                            } else {
                                lineView.setVisibility(View.GONE);
                                childRecyclerview.setVisibility(View.GONE);
                            }
                        }
                    });
                    evaluatePresenter.commentQueryCommentReplyListRequestMsg();
                }
            }
        });

        if (houhuButtonhiet == 1) {
            replyText.setVisibility(View.GONE);
        } else {
            replyText.setVisibility(View.VISIBLE);
        }
        // The heart follows the item's success flag, which the like callback sets to true.
        if (item.isSuccess()) {
            likeImage.setImageResource(R.drawable.peach_heart_select);
        } else {
            likeImage.setImageResource(R.drawable.peach_heart_unselect);
        }

        replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared dialog is reset and given a new send listener on each tap, so the row
                // tapped last decides which comment receives the text.
                msgDialog.setMessageTextView("");
                msgDialog.setHint("想说点什么");
                msgDialog.setFocusable(true);
                msgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        // Empty text shows a toast and sends nothing; the dialog is not dismissed
                        // here in either case.
                        if (SdkStrUtil.isEmpty(msg)) {
                            ToastUtil.show(mContext, "请输入回复内容");
                        } else {
                            if (EvaluationVideoAdapter.this.msg != null) {
                                // Sends the comment id, the comment author's user id and the text,
                                // all as strings.
                                EvaluationVideoAdapter.this.msg.reply(item.getId() + "", item.getUserId() + "", msg);
                            }
                        }
                    }
                });
                msgDialog.show();
                // Raises the soft keyboard on the dialog's edit field only when CommonUtils
                // reports that it should.
                if (CommonUtils.isShowSoftInput(mContext) == true) {
                    CommonUtils.showSoftInput(mContext, msgDialog.getEditView());
                }
            }
        });

        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new like request; this path never sends an unlike, and the
                // heart fills only after the presenter's callback.
                EvaluatePresenter evaluatePresenter = new EvaluatePresenter(mContext, new EvaluateVideoSendLikeView() {
                    @Override
                    public String getId() {
                        return item.getId() + "";
                    }

                    @Override
                    public void resutlcommentPlusParseCountMsg(SaveExamEntity entity) {
                        // Setting the flag on the data item keeps the filled heart when this row
                        // is rebound.
                        item.setSuccess(true);
                        likeImage.setImageResource(R.drawable.peach_heart_select);
                    }
                });
                evaluatePresenter.commentPlusParseCountRequestMsg();
            }
        });

    }


    private void dialogChoice(final String replyuserId, final String userId) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_vomit_slot, null);        //这里自定义对话框布局
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);         //创建对话框
        dialog.setView(v);
        final Dialog dialog1 = dialog.create();                                  //生成最终的对话框
        dialog1.show();                                                          //显示对话框

        final EditText vomitSlotContent = (EditText) v.findViewById(R.id.vomitSlotContent);
        TextView affirmButton = (TextView) v.findViewById(R.id.affirmButton);
        affirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = vomitSlotContent.getText().toString();
                if (SdkStrUtil.isEmpty(reason)) {
                    ToastUtil.show(mContext, "请输入回复内容");
                } else {
                    if (msg != null) {
                        msg.reply(replyuserId, userId, reason);

                    }

                    dialog1.dismiss();
                }
            }
        });

        TextView cancelButton = (TextView) v.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });


    }


    /**
     * In the reply-button path the arguments are the comment id, the comment author's user id and
     * the entered text.
     */
    public interface replyEvaluationMsg {
        void reply(String replyuserId, String userId, String reason);
    }

    /**
     * Replaces any earlier receiver; all rows share this one.
     */
    public void setReplyEvaluationMsg(replyEvaluationMsg msg) {
        this.msg = msg;
    }


}
