/*
 * Displays lecturer evaluation comments, each row showing the author, star rating, text, time, a
 * like heart and a collapsible list of replies. Tapping the reply counter fetches that comment's
 * replies through EvaluationDetailsPresenter and shows them in a nested XRecyclerView driven by
 * EvaluationDetailsChildAdapter, and tapping it again hides them. Tapping the reply text opens the
 * shared InputTextMsgDialog handed in through setView, and submitted text goes to the
 * replyEvaluationMsg callback registered with setReplyEvaluationMsg. Tapping the heart sends a
 * like request and, on success, marks the item liked.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.EvaluationDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.EvaluationReplyNumEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.EvaluationDetailsPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.EvaluateSendLikeView;
import com.example.administrator.xinxuetu.ui.tab.my.view.EvaluationReplyNumView;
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

public class EvaluationDetailsAdapter extends HelperStateRecyclerViewAdapter<EvaluationDetailsEntity.DataBean.CommentLecturerListBean> {

    /**
     * Shared input dialog reused by every row's reply tap; it is assigned only through setView, so
     * setView must run before any reply text is tapped.
     */
    private InputTextMsgDialog msgDialog;
    private EditText circleEt;
    private ImageView sendIv;
    private LinearLayout editTextBody;

    public void setView(LinearLayout editTextBody, EditText circleEt, ImageView sendIv, InputTextMsgDialog msgDialog){
        this.editTextBody = editTextBody;
        this.circleEt = circleEt;
        this.sendIv = sendIv;
        this.msgDialog = msgDialog;
    }

    /**
     * Receiver of reply submissions; until setReplyEvaluationMsg supplies one it is null, and
     * submitted text is not passed anywhere.
     */
    private replyEvaluationMsg msg;

    /**
     * Callback carrying the comment id, the id of the user being replied to, and the reply text,
     * all as strings.
     */
    public interface replyEvaluationMsg{
        void reply(String commentId, String replyuserId, String replyContent);
    }

    public EvaluationDetailsAdapter(Context context) {
        super(context, R.layout.item_evaluate_host);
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
    protected void HelperBindData(HelperRecyclerViewHolder recyclerViewHolder, int position, EvaluationDetailsEntity.DataBean.CommentLecturerListBean item) {

        View lineView = recyclerViewHolder.getView(R.id.lineView);
        View bottomLineView = recyclerViewHolder.getView(R.id.bottomLineView);
        CircleImageView evaluationPhoto = recyclerViewHolder.getView(R.id.evaluationPhoto);
        TextView evaluationName = recyclerViewHolder.getView(R.id.evaluationName);
        ImageView likeImage = recyclerViewHolder.getView(R.id.likeImage);
        RatingBar ratingBar = recyclerViewHolder.getView(R.id.ratingBar);
        TextView evaluationContent = recyclerViewHolder.getView(R.id.evaluationContent);
        TextView evaluationTime = recyclerViewHolder.getView(R.id.evaluationTime);
        TextView replyText = recyclerViewHolder.getView(R.id.replyText);
        XRecyclerView childRecyclerview = recyclerViewHolder.getView(R.id.childRecyclerview);
        TextView replyNum = recyclerViewHolder.getView(R.id.replyNum);
        // The nested list is set up with initXRecyclerViewNoRefresh on every bind, before any
        // reply adapter is attached to it.
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(mContext, childRecyclerview);

        GlideUtil.getInstance().thumbnailCircleGlide(mContext, item.getAvatar(), evaluationPhoto);

        if (!SdkStrUtil.isEmpty(item.getUserName())){
            evaluationName.setText(item.getUserName());
        }else {
            evaluationName.setText("未设置名称");
        }

        // The star value is cast to int before reaching the rating bar, so 4.5 shows as 4 stars; a
        // value that SdkStrUtil.isEmpty treats as empty gives 0.
        if (!SdkStrUtil.isEmpty(item.getStar())){
            ratingBar.setRating((int) item.getStar());
        }else {
            ratingBar.setRating(0.0f);
        }

        if (!SdkStrUtil.isEmpty(item.getContent())){
            evaluationContent.setText(item.getContent());
        }else {
            evaluationContent.setText("");
        }

        if (!SdkStrUtil.isEmpty(item.getCreateTime())){
            // createTime is made a string by appending "", converted by getStrTime with the
            // pattern, and that result is passed to formatDateStr2Desc with the same pattern to
            // give the shown text.
            evaluationTime.setText(SdkDateUtil.formatDateStr2Desc(SdkDateUtil.getStrTime(item.getCreateTime() + "", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
        }else {
            evaluationTime.setText("");
        }

        // isSuccess is the liked flag; the like callback sets it on the item so that a rebind
        // keeps the filled heart.
        if (item.isSuccess()){
            likeImage.setImageResource(R.drawable.peach_heart_select);
        }else {
            likeImage.setImageResource(R.drawable.peach_heart_unselect);
        }

        // With a reply count of 0 the counter is hidden; otherwise its label embeds the count,
        // e.g. 3 gives "--展开3条回复--" ("expand 3 replies").
        if (item.getReplyCount() == 0){
            replyNum.setVisibility(View.GONE);
        }else {
            replyNum.setVisibility(View.VISIBLE);
            replyNum.setText("--展开"+item.getReplyCount()+"条回复--");
        }

        // Hides the divider under the last row: with 3 items, position 2 gives 2 + 1 == 3.
        if (getList().size() == position + 1){
            bottomLineView.setVisibility(View.GONE);
        }else {
            bottomLineView.setVisibility(View.VISIBLE);
        }

        // Each bind starts collapsed because holders are recycled; without this reset, a row could
        // show another comment's expanded replies. Replies are fetched again on the next expand.
        lineView.setVisibility(View.GONE);
        childRecyclerview.setVisibility(View.GONE);
        replyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guards against a zero count, even though the counter is hidden in that case.
                if (item.getReplyCount() == 0){
                    return;
                }

                // The nested list's visibility is the only expand state: VISIBLE means collapse
                // now, and GONE means fetch and expand.
                if (childRecyclerview.getVisibility() == View.VISIBLE){

                    childRecyclerview.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    replyNum.setText("--展开"+item.getReplyCount()+"条回复--");

                }else if (childRecyclerview.getVisibility() == View.GONE){

                    // Each expansion builds a new presenter whose view returns this comment's id
                    // and receives the reply list, so no result is kept between taps.
                    new EvaluationDetailsPresenter(mContext, new EvaluationReplyNumView() {
                        @Override
                        public String getCommentId() {
                            return item.getId()+"";
                        }

                        @Override
                        public void resultQueryLecturerReplyListMsg(EvaluationReplyNumEntity entity) {

                            // Expands only when the response holds at least one reply; a null or
                            // empty list leaves the row collapsed and the counter label unchanged.
                            if (entity.getData() != null && entity.getData().getReplyVo() != null && entity.getData().getReplyVo().size() > 0){

                                childRecyclerview.setVisibility(View.VISIBLE);
                                lineView.setVisibility(View.VISIBLE);
                                replyNum.setText("--收起--");

                                // A fresh child adapter receives the whole reply list on each
                                // expansion and replaces any earlier adapter on the nested list.
                                EvaluationDetailsChildAdapter adapter = new EvaluationDetailsChildAdapter(mContext);
                                adapter.setListAll(entity.getData().getReplyVo());
                                childRecyclerview.setAdapter(adapter);

                            }else {
                                lineView.setVisibility(View.GONE);
                                childRecyclerview.setVisibility(View.GONE);
                            }

                        }
                    }).queryLecturerReplyListMsg();
                }



            }
        });

        replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is shared, so each tap clears leftover text, resets the hint ("want
                // to say something") and installs a listener bound to this row's item, replacing
                // the previous row's listener.
                msgDialog.setMessageTextView("");
                msgDialog.setHint("想说点什么");
                msgDialog.setFocusable(true);
                msgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        // Empty input shows a toast asking for reply content and stops the text
                        // from reaching the receiver.
                        if (SdkStrUtil.isEmpty(msg)) {
                            ToastUtil.show(mContext, "请输入回复内容");
                            return;
                        }

                        if (EvaluationDetailsAdapter.this.msg != null){
                            // The reply is addressed to this comment's id and its author's user
                            // id, both made strings by appending "".
                            EvaluationDetailsAdapter.this.msg.reply(item.getId()+"", item.getUserId()+"", msg);
                        }

                    }
                });
                msgDialog.show();

                // The keyboard is requested for the dialog's edit field only when
                // CommonUtils.isShowSoftInput returns true.
                if (CommonUtils.isShowSoftInput(mContext)){
                    CommonUtils.showSoftInput(mContext, msgDialog.getEditView());
                }

            }
        });

        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A like request goes out on every tap, even for an item already liked; the heart
                // changes only inside the success callback.
                new EvaluationDetailsPresenter(mContext, new EvaluateSendLikeView() {
                    @Override
                    public String getId() {
                        return item.getId()+"";
                    }

                    @Override
                    public void resutlcommentPlusParseCountMsg(SaveExamEntity entity) {
                        // Updating the bound item as well as the image keeps the liked state when
                        // the row is rebound.
                        item.setSuccess(true);
                        likeImage.setImageResource(R.drawable.peach_heart_select);
                    }
                }).commentPlusParseCountRequestMsg();
            }
        });

    }

    private void dialogChoice(final String commentId, final String replyuserId){

        View outerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_vomit_slot, null);
        AlertDialog.Builder tempDialog = new AlertDialog.Builder(mContext);
        tempDialog.setView(outerView);
        final Dialog dialog = tempDialog.create();
        dialog.show();

        final EditText vomitSlotContent = (EditText)outerView.findViewById(R.id.vomitSlotContent);
        TextView affirmButton = (TextView)outerView.findViewById(R.id.affirmButton);
        affirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = vomitSlotContent.getText().toString();
                if (SdkStrUtil.isEmpty(msg)) {
                    ToastUtil.show(mContext, "请输入回复内容");
                }else {
                    if (EvaluationDetailsAdapter.this.msg != null){
                        EvaluationDetailsAdapter.this.msg.reply(commentId, replyuserId, msg);
                    }
                    dialog.dismiss();
                }
            }
        });

        TextView cancelButton = (TextView) outerView.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Registers the reply receiver; passing null stops replies from being delivered.
     */
    public void setReplyEvaluationMsg(replyEvaluationMsg msg){
        this.msg = msg;
    }

}
