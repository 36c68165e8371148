/*
 * Shows the ranking list for one exam paper, including the user's own ranking, fetched through
 * RankingPresenter. The paper id comes from the intent extra expapersId. It is exposed together
 * with a fixed limit through the RankingView getters getExpapersId and getLimit. Results arrive in
 * resultUserAnswerCardGetRanking, which hands the user's rows, the ranking rows and the full list
 * to RankingAdapter.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.RankingAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.RankingEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.RankingPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.RankingView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;

/**
 * 排名
 */
public class RankingUI extends BaseMainUI implements RankingView {

    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private XRecyclerView mRankingRecyclerview;
    private RankingAdapter rankingAdapter;
    private RankingPresenter rankingPresenter;

    /**
     * This field is overwritten in initData. It becomes null if the intent has no expapersId
     * extra, because getStringExtra returns null for a missing key.
     */
    private String expapersId = "";

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        mRankingRecyclerview = (XRecyclerView) findViewById(R.id.mRankingRecyclerview);
    }

    private void initData() {
        // The id is read before the request below is sent, so getExpapersId already returns the
        // intent value.
        expapersId = getIntent().getStringExtra("expapersId");
        //顶部
        initTitle(titleText, "排名");
        leftAndRightTextListener(backText, backLayout, "", true);
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, mRankingRecyclerview);
        rankingAdapter = new RankingAdapter(this);
        //将适配器添加到 RecyclerView
        mRankingRecyclerview.setAdapter(rankingAdapter);

        rankingPresenter = new RankingPresenter(this, this);
        rankingPresenter.userAnswerCardGetRankingRequestMsg();
    }

    @Override
    protected void initResume() {

    }


    @Override
    public void resultUserAnswerCardGetRanking(RankingEntity rankingEntity) {
        // The user's own ranking and the overall ranking are each set only when they are present
        // and non-empty.
        if (rankingEntity.getData() != null && rankingEntity.getData().getMyRanking() != null
                && rankingEntity.getData().getMyRanking().size() > 0) {
            rankingAdapter.setMyRanking(rankingEntity.getData().getMyRanking());
        }
        if (rankingEntity.getData() != null && rankingEntity.getData().getRanking() != null
                && rankingEntity.getData().getRanking().size() > 0) {
            rankingAdapter.setRanking(rankingEntity.getData().getRanking());
        }

        // setListAll gets the ranking list whenever data exists, even when that list is null or
        // empty, unlike the setRanking call above.
        if (rankingEntity.getData() != null) {
            rankingAdapter.setListAll(rankingEntity.getData().getRanking());
        }
    }

    @Override
    public String getExpapersId() {
        return expapersId;
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_ranking;
    }

    @Override
    public String getLimit() {
        // The same string value is returned for every request.
        return "51";
    }
}
