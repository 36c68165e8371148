/*
 * Shows a teacher's evaluation page and lets the user reply to comments. The teacher id comes from
 * the launching intent, and the presenter fetches the details for it. resultEvaluationDetailsMsg
 * fills the teacher header and the comment count, points the comment button at
 * TeacherEvaluationUI, and gives the list to the adapter. A reply chosen in the adapter is stored
 * in commentId, replyId and replyContent before the presenter is asked to send it, and the
 * presenter reads them back through the getters. resultSaveMsg tells the user the reply awaits
 * review.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.EvaluationDetailsAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.EvaluationDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.EvaluationDetailsPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.EvaluationDetailsView;
import com.example.administrator.xinxuetu.utils.SoftKeyBoardListener;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.example.administrator.xinxuetu.view.InputTextMsgDialog;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 * 评论详情
 */

public class EvaluationDetailsUI extends BaseMainUI implements EvaluationDetailsView {

    //返回布局
    private LinearLayout backLayout;
    //返回
    private TextView backText;
    //标题
    private TextView titleText;
    //评价列表
    private XRecyclerView evaluateRecyclerview;

    //评论教师
    private TextView commentText;
    //评论详情适配器
    private EvaluationDetailsAdapter detailsAdapter;
    //教师头像
    private CircleImageView teacherPhoto;
    //教师名字
    private TextView teacherName;
    //教师电话
    private TextView teacherPhone;
    //教师简介
    private TextView teacherContent;
    //教师评分
    private TextView teacherGrade;
    //累计条数
    private TextView commentTotality;

    //键盘
    private InputTextMsgDialog msgDialog;
    private int currentKeyboardH;
    private int screenHeight = 0;
    private int editTextBodyHeight;
    private int selectCircleItemH;
    private int selectCommentItemOffset;

    //教师id
    private String lecturerId = "";
    //评论详情Presenter
    private EvaluationDetailsPresenter detailsPresenter;
    //回复评论
    private String replyId = "";
    //回复评论的内容
    private String replyContent = "";
    //需要回复评论的id
    private String commentId = "";

    /**
     * Together with circleEt and sendIv, this is handed to the adapter so list items can drive the
     * reply input.
     */
    private LinearLayout editTextBody;
    //聊天输入
    private EditText circleEt;
    //发送
    private ImageView sendIv;
    //聊天内容布局
    private RelativeLayout bodyLayout;

    private void initView() {
        backLayout = (LinearLayout)findViewById(R.id.backLayout);
        backText = (TextView)findViewById(R.id.backText);
        titleText = (TextView)findViewById(R.id.titleText);
        evaluateRecyclerview = (XRecyclerView)findViewById(R.id.evaluateRecyclerview);
        commentText = (TextView)findViewById(R.id.commentText);
        teacherPhoto = (CircleImageView)findViewById(R.id.teacherPhoto);
        teacherName = (TextView)findViewById(R.id.teacherName);
        teacherPhone = (TextView)findViewById(R.id.teacherPhone);
        teacherContent = (TextView)findViewById(R.id.teacherContent);
        teacherGrade = (TextView)findViewById(R.id.teacherGrade);
        commentTotality = (TextView)findViewById(R.id.commentTotality);
        editTextBody = (LinearLayout)findViewById(R.id.editTextBodyLl);
        circleEt = (EditText)findViewById(R.id.circleEt);
        sendIv = (ImageView)findViewById(R.id.sendIv);
        bodyLayout = (RelativeLayout)findViewById(R.id.bodyLayout);
    }

    private void initData() {
        //设置标题
        initTitle(titleText,"服务评论");
        //设置左边返回图片
        leftAndRightTextListener(backText,backLayout,"",true);
        //获取评价教师id
        lecturerId = getIntent().getStringExtra("lecturerId");
        //初始化评论列表
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this,evaluateRecyclerview);
        //输入框
        msgDialog = new InputTextMsgDialog(this, R.style.dialog_center);
        detailsPresenter = new EvaluationDetailsPresenter(this,this);
        // The details request is issued here; everything that depends on its data is set in
        // resultEvaluationDetailsMsg.
        detailsPresenter.getEvaluationDetailsMsg();
        detailsAdapter = new EvaluationDetailsAdapter(this);
        // Gives the adapter the input row, text field, send button and input dialog it uses for
        // replies.
        detailsAdapter.setView(editTextBody,circleEt,sendIv,msgDialog);
        evaluateRecyclerview.setAdapter(detailsAdapter);
        // Hiding the soft keyboard also dismisses the input dialog, so the two close together.
        SoftKeyBoardListener.setListener(this,new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                msgDialog.dismiss();
            }
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If the resource id is not found
     * it returns 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_evaluation_details;
    }

    @Override
    protected void initResume() {

    }

    /**
     * Together with the next three getters, this is how the presenter reads request parameters.
     * Apart from lecturerId, they hold "" until the adapter reports a reply.
     */
    @Override
    public String getLecturerId() {
        return lecturerId;
    }

    @Override
    public String getContent() {
        return replyContent;
    }

    @Override
    public String getReplyuserId() {
        return replyId;
    }

    @Override
    public String getCommentId() {
        return commentId;
    }

    @Override
    public void resultEvaluationDetailsMsg(final EvaluationDetailsEntity detailsEntity) {
        // Every header field is read from getData() without a null check on the data object.
        GlideUtil.getInstance().thumbnailCircleGlide(this,detailsEntity.getData().getAvatar(),teacherPhoto);
        if(!SdkStrUtil.isEmpty(detailsEntity.getData().getUserName())){
            teacherName.setText("姓名："+detailsEntity.getData().getUserName());
        }else {
            teacherName.setText("未设置名称");
        }
        if(!SdkStrUtil.isEmpty(detailsEntity.getData().getPhone())){
            // The phone number goes through SdkStrUtil.phoneHide before it is displayed.
            teacherPhone.setText("电话："+SdkStrUtil.phoneHide(detailsEntity.getData().getPhone()));
        }else {
            teacherPhone.setText("");
        }
        if(!SdkStrUtil.isEmpty(detailsEntity.getData().getTeacherInfo())){
            teacherContent.setText("老师简介："+detailsEntity.getData().getTeacherInfo());
        }else {
            teacherContent.setText("");
        }
        // A missing average is shown as "0"; otherwise the value is shown as text.
        if(!SdkStrUtil.isEmpty(detailsEntity.getData().getAvg())){
            teacherGrade.setText(detailsEntity.getData().getAvg()+"");
        }else {
            teacherGrade.setText("0");
        }
        // Counts of 1000 or more show "999+"; 42 comments show "累计42条评论", and exactly 999 shows
        // "累计999条评论".
        if(detailsEntity.getData().getCommentLecturerList().size()>=1000){
            commentTotality.setText("累计999+条评论");
        }else {
            commentTotality.setText("累计"+detailsEntity.getData().getCommentLecturerList().size()+"条评论");
        }
        // The listener is replaced on each result and captures that result's entity, so the bundle
        // always carries the latest name, phone and avatar.
        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("lecturerId",lecturerId);
                bundle.putString("userName",detailsEntity.getData().getUserName());
                bundle.putString("phone",detailsEntity.getData().getPhone());
                bundle.putString("avatar",detailsEntity.getData().getAvatar());
                gotoActivity(TeacherEvaluationUI.class,bundle);
            }
        });
        detailsAdapter.setReplyEvaluationMsg(new EvaluationDetailsAdapter.replyEvaluationMsg() {
            @Override
            public void reply(String id, String replyId, String replyContent) {
                commentId = id;
                EvaluationDetailsUI.this.replyId = replyId;
                EvaluationDetailsUI.this.replyContent = replyContent;
                detailsPresenter.replyEvaluationMsg();
            }
        });
        // The adapter gets the list only after the reply callback is installed.
        detailsAdapter.setListAll(detailsEntity.getData().getCommentLecturerList());

    }

    @Override
    public void resultSaveMsg(SaveExamEntity saveExamEntity) {
        // The dialog has fixed text and does not use the returned entity; the confirm button only
        // closes it.
        SwtsDialog.examAnswerHintDialog(this, "回复审核中", "请等待审核后查看", new SwtsDialog.setConfirmClick() {
            @Override
            public void confirmClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
    }

    /**
     * This screen supplies no star rating and returns null.
     */
    @Override
    public String getStar() {
        return null;
    }
}
