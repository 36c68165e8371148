/*
 * Lists the papers of one mock-exam type and opens the answer screen for a tapped paper, after
 * checking the paper's exam window when it has one. The Intent supplies subjectId, examName, which
 * becomes the title, and exPapersTypeId. initData issues the presenter request, and the result
 * arrives in resultModelExamListMsg. getSubjectId, getExPapersTypeId, getPageNo and getLimit
 * supply the request parameters, with the page fixed at "1" and the limit fixed at "1000". A null
 * or empty result shows a toast and closes the screen.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ModelExamTypeListsAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamTypeListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ModelExamTypeListPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.ModelExamTypeListView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

public class ModelExamTypeListUI extends BaseMainUI implements ModelExamTypeListView {

    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private XRecyclerView mExamTypeRecyclerview;

    /**
     * These are filled from the Intent in initData and can become null if an extra is missing.
     */
    private String subjectId = "";
    private String examName = "";
    private String exPapersTypeId = "";

    private ModelExamTypeListPresenter listPresenter;
    private ModelExamTypeListsAdapter listsAdapter;
    @Override
    protected int initLayout() {
        return R.layout.ui_model_exam_type_list;
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        mExamTypeRecyclerview = (XRecyclerView) findViewById(R.id.mExamTypeRecyclerview);
    }

    private void initData() {
        subjectId = getIntent().getStringExtra("subjectId");
        examName = getIntent().getStringExtra("examName");
        exPapersTypeId = getIntent().getStringExtra("exPapersTypeId");
        initTitle(titleText,examName);
        leftAndRightTextListener(backText,backLayout,"",true);
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, mExamTypeRecyclerview);
        listPresenter = new ModelExamTypeListPresenter(this, this);
        listPresenter.requestModelExamTypeListMsg();
        listsAdapter = new ModelExamTypeListsAdapter(this);
        mExamTypeRecyclerview.setAdapter(listsAdapter);
        listsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // The cast assumes adapter items are ModelExamTypeListEntity.DataBean, which holds
                // while only resultModelExamListMsg fills the list.
                ModelExamTypeListEntity.DataBean bean = (ModelExamTypeListEntity.DataBean) object;

                // 要判断考试时间是否在有效期内
                if (!SdkStrUtil.isEmpty(bean.getIsTestTime())) {
                    if (bean.getIsTestTime()==1) {
                        // time is the value SdkDateUtil.getTime(0) returns. Both bounds are
                        // exclusive. With begin 100 and end 200, a time of 100 is rejected as not
                        // started, 150 passes, and 200 is rejected as expired.
                        long time = SdkDateUtil.getTime(0);

                        // A paper that is window-checked but has no begin time is treated as not
                        // yet open.
                        if (SdkStrUtil.isEmpty(bean.getBeginTestTime())) {
                            SwtsDialog.examAnswerHintDialog(ModelExamTypeListUI.this,"信息提示","还未到考试时间",null);
                            return;
                        } else {
                            if (time <= bean.getBeginTestTime()) {
                                SwtsDialog.examAnswerHintDialog(ModelExamTypeListUI.this,"信息提示","还未到考试时间",null);
                                return;
                            }
                        }

                        // A window-checked paper with no end time is treated as already closed.
                        if (SdkStrUtil.isEmpty(bean.getEndTestTime())) {
                            SwtsDialog.examAnswerHintDialog(ModelExamTypeListUI.this,"信息提示","考试时间已过",null);
                            return;
                        } else {
                            if (time >= bean.getEndTestTime()) {
                                SwtsDialog.examAnswerHintDialog(ModelExamTypeListUI.this,"信息提示","考试时间已过",null);
                                return;
                            }
                        }
                    }
                }

                Intent intent = new Intent(ModelExamTypeListUI.this,ModelExamAnswerUI.class);
                intent.putExtra("subjectId",subjectId);
                intent.putExtra("expapersId",bean.getId());
                // Appending "" sends testTime, testScore and passScore as String extras, whatever
                // the getter types are.
                intent.putExtra("testTime",bean.getTestTime()+"");
                intent.putExtra("testScore",bean.getTestScore()+"");
                intent.putExtra("passScore",bean.getPassScore()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public String getPageNo() {
        return "1";
    }

    @Override
    public String getExPapersTypeId() {
        return exPapersTypeId;
    }

    @Override
    public void resultModelExamListMsg(ModelExamTypeListEntity data) {
        if(data.getData()!=null){
            if(data.getData().size()>0){
                listsAdapter.setListAll(data.getData());
            }else {
                ToastUtil.show(this,"暂时无试卷");
                finish();
            }
        }else {
            ToastUtil.show(this,"暂时无试卷");
            finish();
        }
    }

    @Override
    public String getLimit() {
        return "1000";
    }
}
