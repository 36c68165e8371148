/*
 * Shows every comment on one video and lets the user reply to any of them. initMethod binds the
 * views, then initData reads the video id from the launching intent, builds the list, adapter and
 * input dialog, and asks an EvaluatePresenter, given this screen as its view, to load the
 * comments. getVideoId, getPage and getLimit answer that view interface. When the result arrives,
 * resultCommentSaveMsg fills the adapter and installs a reply callback; each reply builds its own
 * presenter and shows a review notice on success. A soft-keyboard listener closes the input dialog
 * whenever the keyboard hides.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.EvaluationVideoAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.EvaluateEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.EvaluatePresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoListView;
import com.example.administrator.xinxuetu.ui.tab.home.view.EvaluateVideoReplyView;
import com.example.administrator.xinxuetu.utils.SoftKeyBoardListener;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.example.administrator.xinxuetu.view.InputTextMsgDialog;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;

public class AllEvaluateUI extends BaseMainUI implements EvaluateVideoListView {

    private TextView titleText,backText;
    private LinearLayout backLayout;
    private XRecyclerView allEvaluateRecyclerview;
    private EvaluationVideoAdapter videoAdapter;

    /**
     * 输入框
     */
    private LinearLayout editTextBody;
    private EditText circleEt;
    private ImageView sendIv;
    private RelativeLayout bodyLayout;
    /**
     * 输入对话框
     */
    private InputTextMsgDialog msgDialog;
    /**
     * 屏幕高度
     */
    private int screenHeight = 0;
    /**
     * 自定义软件盘高度
     */
    private int currentKeyboardH;
    private int selectCommentItemOffset;
    private int selectCircleItemH;
    /**
     * 编辑框栏高度
     */
    private int editTextBodyHeight;

    /**
     * 视频id
     */
    private String videoId = "";

    private void initView() {


        titleText = findViewById(R.id.titleText);
        backText = findViewById(R.id.backText);
        backLayout = findViewById(R.id.backLayout);
        allEvaluateRecyclerview = findViewById(R.id.allEvaluateRecyclerview);

        editTextBody = findViewById(R.id.editTextBodyLl);
        circleEt = findViewById(R.id.circleEt);
        sendIv = findViewById(R.id.sendIv);
        bodyLayout = findViewById(R.id.bodyLayout);

    }

    public void initData() {
        // getStringExtra returns null when the launcher sets no "videoId" extra, so the
        // empty-string default only lasts until this line and getVideoId can then return null.
        videoId = getIntent().getStringExtra("videoId");
        /**
         * 标题
         */
        initTitle(titleText,"全部评价");

        leftAndRightTextListener(backText,backLayout,"",true);

        /**
         * 全部评价列表
         */
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this,allEvaluateRecyclerview);
        /**
         * 输入框弹窗
         */
        msgDialog = new InputTextMsgDialog(this, R.style.dialog_center);
        /**
         * 评论
         */
        videoAdapter = new EvaluationVideoAdapter(this);
        // msgDialog is created just above because it is passed here with the input bar, edit text
        // and send icon found in initView; building it after this call would hand the adapter
        // null.
        videoAdapter.setView(editTextBody,circleEt,sendIv,msgDialog);
        allEvaluateRecyclerview.setAdapter(videoAdapter);

        /**
         * 数据请求
         */
        EvaluatePresenter allEvaluatePresenter = new EvaluatePresenter(this,this);
        // The comment list is requested only once, here; initResume is empty, so coming back to
        // this screen does not reload the list.
        allEvaluatePresenter.commentQueryListCommentRequestMsg();
        /**
         * 软件盘监听
         */
        SoftKeyBoardListener.setListener(AllEvaluateUI.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard also closes the input dialog, so the dialog is never left
                // open without a keyboard under it.
                msgDialog.dismiss();
            }
        });
    }


    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // getIdentifier returns 0 when the system has no "status_bar_height" dimen, so in that
        // case the height falls back to 0 instead of a failed resource lookup.
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_all_evaluate;
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    protected void initResume() {

    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public void resultCommentSaveMsg(EvaluateEntity saveEntity) {
        videoAdapter.houhuButton(0);
        // The reply callback is installed again on every list result. The comment id, replied-to
        // user id and text come from the adapter and are captured by an anonymous
        // EvaluateVideoReplyView, so each reply gets its own presenter and data.
        videoAdapter.setReplyEvaluationMsg(new EvaluationVideoAdapter.replyEvaluationMsg() {
            @Override
            public void reply(String id, String userId, String content) {
                /**
                 * 回复评价
                 */
                EvaluatePresenter replyEvaluatePresenter = new EvaluatePresenter(AllEvaluateUI.this, new EvaluateVideoReplyView() {
                    @Override
                    public String getCommentId() {
                        return id;
                    }

                    @Override
                    public String getReplyContent() {
                        return content;
                    }

                    @Override
                    public String getReplyuserId() {
                        return userId;
                    }

                    @Override
                    public void resultCommentReplySaveMsg(SaveExamEntity saveEntity) {
                        /**
                         * 回复评价
                         */
                        SwtsDialog.examAnswerHintDialog(AllEvaluateUI.this, "回复审核中", "请等待审核后查看", new SwtsDialog.setConfirmClick() {
                            @Override
                            public void confirmClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        });
                    }
                });
                // On success the reply only shows a "pending review" notice; the comment list is
                // not fetched again, so the new reply does not appear here.
                replyEvaluatePresenter.commentReplySaveRequestMsg();
            }
        });
        // The adapter receives the listVo of the response's data, which fills the list.
        videoAdapter.setListAll(saveEntity.getData().getListVo());
    }

    @Override
    public String getPage() {
        // The page is fixed at "1" and getLimit asks for 100000 rows, so one request returns the
        // whole list in a single page. This matches the list being set up with no refresh or
        // load-more.
        return "1";
    }

    @Override
    public String getLimit() {
        return "100000";
    }


}
