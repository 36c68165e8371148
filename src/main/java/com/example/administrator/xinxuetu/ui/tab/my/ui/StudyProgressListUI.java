/*
 * Lists the user's study progress, one row per subject, and opens the detailed progress screen for
 * a subject when its row is tapped. initMethod looks up the views, sets up a recycler view without
 * pull-to-refresh, attaches the adapter and then asks the presenter for the records. The result
 * comes back through resultMaxOrNewRecordMsg, which replaces the adapter's rows.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.StudyProgressListAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.StudyProgressListEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.StudyProgressListPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.StudyProgressListView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;

//新版学习进度（我的）
public class StudyProgressListUI extends BaseMainUI implements StudyProgressListView {


    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;

    private XRecyclerView mStudyRecyclerview;
    private StudyProgressListAdapter listAdapter;
    private StudyProgressListPresenter progressPresenter;


    private void initView() {

        backLayout = findViewById(R.id.backLayout);
        backText = findViewById(R.id.backText);
        titleText = findViewById(R.id.titleText);

        mStudyRecyclerview = findViewById(R.id.mStudyRecyclerview);


    }

    private void initData() {

        initTitle(titleText,"学习进度");
        leftAndRightTextListener(backText,backLayout,"",true);

        // Set up without refresh, so this list loads only once, when initData runs.
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this,mStudyRecyclerview);

        listAdapter = new StudyProgressListAdapter(this);
        mStudyRecyclerview.setAdapter(listAdapter);



        listAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object dataItem, int position) {
                // The adapter's items are SubjectVideoCountListBean rows; the cast fails for any
                // other item type.
                StudyProgressListEntity.DataBean.SubjectVideoCountListBean bean = (StudyProgressListEntity.DataBean.SubjectVideoCountListBean)dataItem;
                // The subject id is sent as a String extra under "subjectId", which is the key
                // StudyProgressUI reads.
                gotoActivity(StudyProgressUI.class,"subjectId",""+bean.getSubjectId());
            }
        });


        progressPresenter = new StudyProgressListPresenter(this,this);

        // The adapter already exists when this request goes out, so the result callback always has
        // a list to fill.
        progressPresenter.getMaxOrNewRecordRequestMsg();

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
    public void resultMaxOrNewRecordMsg(StudyProgressListEntity studyProgressListEntity) {
        // setListAll receives the subject list nested inside the response's data object.
        listAdapter.setListAll(studyProgressListEntity.getData().getSubjectVideoCountList());
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_study_progress_list;
    }
}
