/*
 * Shows the credit rules as a list. The structure matches the credit detail screen. initMethod
 * finds the XRecyclerView and builds a MyCreditsPresenter bound to this view. It asks for the rule
 * data, sets up the list without refresh and attaches a MyCreditsRegulationAdapter. Only
 * resultCreditRegulationMsg acts on a reply, and it fills that adapter.
 */
package com.example.administrator.xinxuetu.ui.tab.my.fragment;

import android.view.View;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.MyCreditsRegulationAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.CreditsRegulationEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.MyCreditsPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.MyCreditsView;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.CreditsDetailEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.UserCreditEntity;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;

/**
 * Description  积分规则
 */

public class CreditsRegulationFragmentUI extends BaseMainFragmentUI implements MyCreditsView {

    private XRecyclerView mCreditsRecyclerview;

    private MyCreditsPresenter creditsPresenter;
    private MyCreditsRegulationAdapter regulationAdapter;

    /**
     * Gives back this instance rather than creating one; no arguments are stored.
     */
    public CreditsRegulationFragmentUI newInstance() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_credits_detail;
    }

    @Override
    protected void initMethod(View rootView) {

        mCreditsRecyclerview = (XRecyclerView) rootView.findViewById(R.id.mCreditsRecyclerview);
        creditsPresenter = new MyCreditsPresenter(getContext(), this);
        creditsPresenter.creditRuleDataGridRequestMsg();

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(getContext(), mCreditsRecyclerview);
        regulationAdapter = new MyCreditsRegulationAdapter(getContext());
        mCreditsRecyclerview.setAdapter(regulationAdapter);
    }


    @Override
    protected void initStartMethod() {
    }

    @Override
    protected void onHidden(boolean hidden) {
    }

    @Override
    public void resultCreditRegulationMsg(CreditsRegulationEntity entity) {

        // Puts the returned rule list into the adapter, replacing any items it had, and needs
        // initMethod to have created the adapter first.
        regulationAdapter.setListAll(entity.getData());
    }

    @Override
    public void resultUserCreditMsg(UserCreditEntity entity) {

    }

    @Override
    public void resultCreditDetailMsg(CreditsDetailEntity entity) {

    }
}
