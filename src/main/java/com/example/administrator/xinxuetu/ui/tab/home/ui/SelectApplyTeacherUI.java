/*
 * Lets the user look up teachers by phone number and returns the chosen teacher to the screen that
 * started this one. The search button asks ApplyTeacherPresenter for matches. The result arrives
 * in resultTeacherQueryTeacherMsg, which fills the adapter, and getPhone exposes the SearchView
 * holding the typed number. Tapping a row sets a result Intent with phone, name and teacherId,
 * then finishes. All setup happens in initView, and initData is empty.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.SelectApplyTeacherAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyTeacherEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ApplyTeacherPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.ApplyTeacherView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;

public class SelectApplyTeacherUI extends BaseMainUI  implements ApplyTeacherView {
    private LinearLayout             backLayout;
    private TextView                 backText;
    private TextView                 titleText;
    private SearchView               searchView;
    private TextView                 searchButton;
    private XRecyclerView            mTeacherRecyclerview;

    private ApplyTeacherPresenter applyPresenter;
    private SelectApplyTeacherAdapter teacherAdapter;

    @Override
    protected int initLayout() {
        return R.layout.ui_select_apply_teacher;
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
        searchView = (SearchView) findViewById(R.id.searchView);
        searchButton = (TextView) findViewById(R.id.searchButton);
        mTeacherRecyclerview = (XRecyclerView) findViewById(R.id.mTeacherRecyclerview);
        ununderline(searchView);
        searchView.setQueryHint("请输入手机号选择招生老师");
        // The phone input type brings up a numeric keypad to match the hint.
        searchView.setInputType(InputType.TYPE_CLASS_PHONE);
        initTitle(titleText,"招生老师");
        leftAndRightTextListener(backText,backLayout,"",true);
        // The presenter is created before the search listener below, which calls it.
        applyPresenter = new ApplyTeacherPresenter(this,this);

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, mTeacherRecyclerview);
        teacherAdapter = new SelectApplyTeacherAdapter(this);
        mTeacherRecyclerview.setAdapter(teacherAdapter);

        teacherAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // The cast assumes adapter items are ApplyTeacherEntity.DataBean, which holds
                // while only resultTeacherQueryTeacherMsg fills the list.
                ApplyTeacherEntity.DataBean bean = (ApplyTeacherEntity.DataBean) object;
                Intent intent = new Intent();
                intent.putExtra("phone",bean.getPhone());
                intent.putExtra("name",bean.getName());
                // Appending "" sends teacherId as a String extra.
                intent.putExtra("teacherId",bean.getId()+"");
                // 0 is the value of Activity.RESULT_CANCELED, so the calling screen has to accept
                // that result code to read phone, name and teacherId.
                setResult(0,intent);
                finish();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPresenter.teacherQueryTeacherRequestMsg();
            }
        });
    }

    private void initData() {

    }

    @Override
    public SearchView getPhone() {
        return searchView;
    }

    @Override
    public void resultTeacherQueryTeacherMsg(ApplyTeacherEntity data) {
        teacherAdapter.setListAll(data.getData());
    }

}
