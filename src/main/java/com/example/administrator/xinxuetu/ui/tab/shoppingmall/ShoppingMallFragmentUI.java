/*
 * Builds the shop tab: it finds the tab strip, pager and search icon, asks ShoppingMallPresenter
 * for the category list, and opens SearchGoodsUI when the icon is tapped. rseultTypeListMsg is the
 * ShoppingMallView callback that passes the categories to typeListData. That method puts a fixed
 * "推荐" entry with id -1 in front, creates one GoodsTypeFragmentUI per entry, binds them to the
 * pager through TypePageAdapter, and then links the TabLayout to the pager. initView must run
 * before initData, because the click listener and the later callback use the views it looks up.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter.TypePageAdapter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.TypeListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.fragment.GoodsTypeFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.ShoppingMallPresenter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui.SearchGoodsUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.ShoppingMallView;
import com.google.android.material.tabs.TabLayout;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMallFragmentUI extends BaseMainFragmentUI implements ShoppingMallView {
    private TabLayout mTabLayout;//头部类别
    private ViewPager mViewPager;//类别的内容
    private TypePageAdapter mTypeAdapter;
    /**
     * Kept index-aligned with mTitles: page i shows the category in mTitles at index i.
     */
    private List<Fragment> mFragments;//首页Fragment
    private List<TypeListEntity.DataBean> mTitles;//类别名称
    private ShoppingMallPresenter mallPresenter;
    private ImageView searchImage;

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_shoppingmall;
    }

    @Override
    protected void initMethod(View view) {
        // The order matters: initData attaches a listener to searchImage, which is null until
        // initView has found it.
        initView(view);
        initData();
    }

    @Override
    protected void initStartMethod() {

    }

    @Override
    protected void onHidden(boolean hidden) {

    }

    private void initView(View view) {
        mTabLayout = (TabLayout) view.findViewById(R.id.type_tablayout);
        mViewPager = (ViewPager) view.findViewById(R.id.type_viewpager);
        searchImage = (ImageView) view.findViewById(R.id.searchImage);
    }

    private void initData() {
        mallPresenter = new ShoppingMallPresenter(getContext(), this);
        // The result is delivered through rseultTypeListMsg, which builds the tabs.
        mallPresenter.requestTypeListMsg();
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(SearchGoodsUI.class);
            }
        });
    }

    /**
     * Rebuilds the tabs and pages from the server categories. For example, [A(id 3), B(id 7)]
     * gives mTitles [推荐(-1), A(3), B(7)], three fragments with ids -1, 3 and 7, and three tabs in
     * fixed mode. A null or empty list only shows the server-abnormal toast and leaves the pager
     * as it was.
     */
    private void typeListData(List<TypeListEntity.DataBean> listEntities) {
        if (listEntities != null && listEntities.size() > 0) {
            mFragments = new ArrayList<>();
            mTitles = new ArrayList<>();
            TypeListEntity.DataBean dataBean2;
            // Runs size+1 times. Index 0 is the local recommended entry, and index i copies server
            // item i-1, so no server item is skipped.
            for (int i = 0; i < listEntities.size() + 1; i++) {//第一个为"推荐"，其后为服务端返回的类别
                dataBean2 = new TypeListEntity.DataBean();
                if (i == 0) {
                    dataBean2.setName("推荐");
                    dataBean2.setId(-1);
                } else {
                    dataBean2.setName(listEntities.get(i - 1).getName());
                    dataBean2.setId(listEntities.get(i - 1).getId());
                }
                mTitles.add(dataBean2);
            }
            for (int i = 0; i < mTitles.size(); i++) {
                // Each page gets its category id, and the recommended page gets -1.
                mFragments.add(new GoodsTypeFragmentUI().newInstance(mTitles.get(i).getId()));
            }
            // The limit equals the page count, so pages already created are kept alive and not
            // destroyed when the user swipes away from them.
            mViewPager.setOffscreenPageLimit(mTitles.size());
            // The pages are nested inside this fragment, so they are managed by the child fragment
            // manager.
            mTypeAdapter = new TypePageAdapter(getChildFragmentManager());
            mTypeAdapter.setData(mFragments, mTitles);
            mViewPager.setAdapter(mTypeAdapter);
            // With more than four tabs they scroll. Four server categories plus 推荐 make five tabs,
            // which scroll; three plus 推荐 make four, which share the width.
            if (mTitles.size() > 4) {
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//MODE_SCROLLABLE;MODE_FIXED;Title太多时用Scrollable
            } else {
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);//MODE_SCROLLABLE;MODE_FIXED;
            }
            // Creates the tabs from the pager's adapter, so it must come after setAdapter.
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setTabTextColors(CommonUtils.getColor(R.color.tab_unselect_color), CommonUtils.getColor(R.color.default_bg));//设置tab的默认字体颜色和选中的字体颜色
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Keeps the pager on the page of the tapped tab.
                    mViewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            ToastUtil.show(getContext(), ConstantClass.getInstance().servers_abnormal);
        }
    }

    @Override
    public void rseultTypeListMsg(TypeListEntity entity) {
        typeListData(entity.getData());
    }
}
