/*
 * Shows the user's credit detail list. When the base fragment calls initMethod with the inflated
 * root view, it finds the XRecyclerView, creates a MyCreditsPresenter that reports back to this
 * fragment through MyCreditsView, and requests the detail data. It then sets up the list without
 * pull-to-refresh and attaches a MyCreditsAdapter. Of the three view callbacks, only
 * resultCreditDetailMsg does anything: it fills the adapter.
 */
package com.example.administrator.xinxuetu.ui.tab.my.fragment;

import android.view.View;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.MyCreditsAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.CreditsRegulationEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.MyCreditsPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.MyCreditsView;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.CreditsDetailEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.UserCreditEntity;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;

/**
 * Description  积分明细
 */

public class CreditsDetailFragmentUI extends BaseMainFragmentUI implements MyCreditsView {

    private XRecyclerView mCreditsRecyclerview;

    private MyCreditsAdapter creditsAdapter;
    private MyCreditsPresenter creditsPresenter;

    /**
     * Returns this same fragment instead of a new one, so a caller can chain it right after the
     * constructor.
     */
    public CreditsDetailFragmentUI newInstance() {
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
        creditsPresenter.getCreditDetailByUserIdRequestMsg();

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(getContext(), mCreditsRecyclerview);
        creditsAdapter = new MyCreditsAdapter(getContext());
        mCreditsRecyclerview.setAdapter(creditsAdapter);

    }


    @Override
    protected void initStartMethod() {
    }

    @Override
    protected void onHidden(boolean hidden) {
    }

    @Override
    public void resultCreditRegulationMsg(CreditsRegulationEntity entity) {

    }

    @Override
    public void resultUserCreditMsg(UserCreditEntity entity) {

    }

    @Override
    public void resultCreditDetailMsg(CreditsDetailEntity entity) {

        // Replaces the adapter's whole list with the returned data, using creditsAdapter without a
        // null check.
        creditsAdapter.setListAll(entity.getData());
    }
}
