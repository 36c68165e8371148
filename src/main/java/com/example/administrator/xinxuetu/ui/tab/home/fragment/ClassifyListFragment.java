/*
 * Shows a two-column grid of subject entries handed in through newInstance, with a banner footer
 * that is filled once the banner request returns. newInstance must store the list and classify id
 * before the view is built. Then initMethod finds the grid, sets up the dialog, presenter, footer
 * and adapter, and sends the banner request. resutlBannerMsg closes the dialog and fills the
 * footer. Tapping an entry opens QuestionBankUI with that entry's name and id. The other HomeView
 * callbacks do nothing here.
 */
package com.example.administrator.xinxuetu.ui.tab.home.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ClassifyListAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.BannerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ClassifyListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.InformEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.JournalismEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.TypeButtonEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.HomePresenter;
import com.example.administrator.xinxuetu.ui.tab.home.ui.QuestionBankUI;
import com.example.administrator.xinxuetu.ui.tab.home.utils.BannerInitUtils;
import com.example.administrator.xinxuetu.ui.tab.home.view.HomeView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.youth.banner.Banner;

import java.util.List;

public class ClassifyListFragment extends BaseMainFragmentUI implements HomeView {
    private XRecyclerView mClassifyRecyclerview;
    private ClassifyListAdapter listAdapter;
    private List<ClassifyListEntity.DataBean.SubjectListBean> subjectListBeans;
    private LoadingDialog loadingDialog;
    private HomePresenter homePresenter;
    private View bannerFooter;
    private Banner banner;
    private String classifyId = "";

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_classify_list;
    }

    /**
     * Sets fields on this same instance and returns it, so it has to be called before the view is
     * created, because initData hands subjectListBeans to the adapter. The list reference is
     * stored as given.
     */
    public ClassifyListFragment newInstance(List<ClassifyListEntity.DataBean.SubjectListBean> subjectListBeans,
                                            String classifyId) {
        this.subjectListBeans = subjectListBeans;
        this.classifyId = classifyId;
        return this;
    }

    private void initView(View view) {
        mClassifyRecyclerview = view.findViewById(R.id.mClassifyRecyclerview);
    }

    private void initData() {
        UnifyRecyclerViewInitUtils.getInstance().initGridTwoXRecyclerViewListNoRefresh(getContext(),
                mClassifyRecyclerview);
        // The dialog is created before the presenter because the presenter receives it, and
        // resutlBannerMsg dismisses it later.
        loadingDialog = new LoadingDialog(getContext());
        homePresenter = new HomePresenter(getContext(), loadingDialog, this);
        // The reply comes back through resutlBannerMsg, which draws the banner into bannerFooter.
        homePresenter.requestBannerMsg();
        //首页轮播图
        bannerFooter = LayoutInflater.from(getContext()).inflate(R.layout.classify_footer_view, null);
        // The footer is attached after the grid setup and before the adapter, so it sits below the
        // subject entries.
        mClassifyRecyclerview.addFooterView(bannerFooter);

        listAdapter = new ClassifyListAdapter(getContext());
        mClassifyRecyclerview.setAdapter(listAdapter);
        listAdapter.setListAll(subjectListBeans);
        //点击事件
        listAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // The cast relies on the adapter passing the SubjectListBean at the tapped
                // position as data.
                ClassifyListEntity.DataBean.SubjectListBean bean = (ClassifyListEntity.DataBean.SubjectListBean) data;
                Intent intent = new Intent(getContext(), QuestionBankUI.class);
                intent.putExtra("classifyId", classifyId);
                intent.putExtra("classifyName", bean.getName());
                // The numeric id is turned into a string by appending "", and tradeId is always
                // sent empty from this screen.
                intent.putExtra("bankId", bean.getId() + "");
                intent.putExtra("tradeId", "");
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void initMethod(View view) {
        // initView must run first because initData uses mClassifyRecyclerview.
        initView(view);
        initData();
    }

    @Override
    protected void initStartMethod() {

    }

    @Override
    protected void onHidden(boolean hidden) {

    }

    @Override
    public void resutlInformMsg(InformEntity informEntity) {

    }

    @Override
    public void resutlTypeButtonMsg(TypeButtonEntity typeButtonEntity) {

    }

    @Override
    public void resutlJournalismMsg(JournalismEntity journalismEntity) {

    }

    @Override
    public void resutlBannerMsg(BannerEntity bannerEntity) {
        // The dialog is dismissed first, then the banner list and the footer view are handed to
        // BannerInitUtils.
        loadingDialog.dismiss();
        //首页轮播图初始化
        BannerInitUtils.getInstance().bannerInit(getContext(), bannerFooter, bannerEntity.getData());
    }

    @Override
    public String getNewType() {
        // This fragment always reports the fixed type "2" through the HomeView interface.
        return "2";
    }
}
