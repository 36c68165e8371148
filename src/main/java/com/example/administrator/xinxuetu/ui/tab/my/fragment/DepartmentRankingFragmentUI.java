/*
 * Lists the teachers of one department for evaluation. newInstance stores the department id.
 * initMethod finds the list, attaches a ServiceEvaluationAdapter with a click handler, and only
 * then asks ServiceEvaluationPresenter for the teacher data. That order means the adapter exists
 * when resultTeacherDataGridMsg fills it. The getters required by ServiceEvaluationView return
 * fixed paging values and the stored department id. The other callbacks are empty.
 */
package com.example.administrator.xinxuetu.ui.tab.my.fragment;

import android.view.View;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.ServiceEvaluationAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.DepartmentEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.ServiceEvaluationEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.ServiceEvaluationPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.ui.EvaluationDetailsUI;
import com.example.administrator.xinxuetu.ui.tab.my.view.ServiceEvaluationView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;

/**
 * Description  部门排序
 */

public class DepartmentRankingFragmentUI extends BaseMainFragmentUI implements ServiceEvaluationView {

    private String departmentId;
    private ServiceEvaluationAdapter evaluationAdapter;

    /**
     * Stores the id that getTDepartmentId later returns and hands back this instance; if it is
     * never called, the id stays null.
     */
    public DepartmentRankingFragmentUI newInstance(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    private XRecyclerView mRecyclerview;

    private void initView(View rootView) {
        mRecyclerview = (XRecyclerView) rootView.findViewById(R.id.mRecyclerview);
    }

    private ServiceEvaluationPresenter evaluationPresenter;

    private void initData() {

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(getContext(), mRecyclerview);
        evaluationAdapter = new ServiceEvaluationAdapter(getContext());
        mRecyclerview.setAdapter(evaluationAdapter);

        // A tapped row's item is cast to ServiceEvaluationEntity.DataBean, so the adapter must
        // hold only that type.
        evaluationAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {

                ServiceEvaluationEntity.DataBean dataBean = (ServiceEvaluationEntity.DataBean) o;
                // Adding "" turns the user id into a string, which is passed to
                // EvaluationDetailsUI under the key "lecturerId".
                gotoActivity(EvaluationDetailsUI.class, "lecturerId", dataBean.getUserId() + "");
            }
        });

        evaluationPresenter = new ServiceEvaluationPresenter(getContext(), this);
        // Sent after the adapter is attached, so the reply in resultTeacherDataGridMsg always
        // finds evaluationAdapter set.
        evaluationPresenter.teacherDataGridRequestMsg();
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_department_ranking;
    }

    @Override
    protected void initMethod(View rootView) {
        initView(rootView);
        initData();
    }

    @Override
    protected void initStartMethod() {
    }

    @Override
    protected void onHidden(boolean hidden) {
    }

    @Override
    public String getCurrPageNo() {
        // Together with a page size of 10000, asking for page 1 loads the list as a single page
        // with no paging.
        return "1";
    }

    @Override
    public String getEvaluateContent() {
        return null;
    }

    @Override
    public String getPageSize() {
        return "10000";
    }

    @Override
    public String getTDepartmentId() {
        return departmentId;
    }

    @Override
    public String getTeacherId() {
        return null;
    }

    @Override
    public void resultTeacherDataGridMsg(ServiceEvaluationEntity entity) {

        // Replaces the adapter's list with the returned teachers in one step.
        evaluationAdapter.setListAll(entity.getData());
    }

    @Override
    public void resultEvaluateRecordSaveMsg() {

    }

    @Override
    public void resultQueryDepartmentMsg(DepartmentEntity entity) {

    }
}
