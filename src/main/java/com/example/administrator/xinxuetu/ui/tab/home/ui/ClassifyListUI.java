/*
 * Builds a paged category screen from a serialized list of DataBean entries passed in the intent.
 * Each entry becomes one ClassifyListFragment page built from that entry's subject list, and its
 * getName value becomes the matching tab title. initView reads the extras and sets the header.
 * tabSelect then fills the two parallel lists, hands them to the page adapter and links a
 * scrollable TabLayout to the ViewPager.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ClassifyTypePageAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ClassifyListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.fragment.ClassifyListFragment;
import com.google.android.material.tabs.TabLayout;
import com.kwinbon.projectlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListUI extends BaseMainUI {

    private String classifyName = "";
    private String classifyId = "";
    /**
     * Each index is both one tab and one page, so tab order follows the order of this list.
     */
    private List<ClassifyListEntity.DataBean> listEntity;
    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private ClassifyTypePageAdapter mTypeAdapter;

    //初始化布局
    @Override
    protected int initLayout() {
        return R.layout.ui_classify_list;
    }

    //初始化控件
    private void initView() {

        // The intent must carry listEntity, because tabSelect calls size() on it. classifyId and
        // classifyName may be null if absent.
        classifyId = getIntent().getStringExtra("classifyId");
        classifyName = getIntent().getStringExtra("classifyName");
        listEntity = (List<ClassifyListEntity.DataBean>) getIntent().getSerializableExtra("listEntity");

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        mTabLayout = (TabLayout) findViewById(R.id.type_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.type_viewpager);
        initTitle(titleText,classifyName);
        leftAndRightTextListener(backText,backLayout,"",true);
    }

    private void initData() {

    }

    private void tabSelect() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();

        // Fragments and titles are added in the same step, so index i in mFragments always pairs
        // with index i in mTitles.
        for (int i = 0; i < listEntity.size(); i++) {
            // Every page gets its own entry's subject list but the same classifyId.
            mFragments.add(new ClassifyListFragment().newInstance(listEntity.get(i).getSubjectList(),classifyId));
            mTitles.add(listEntity.get(i).getName());
        }
        // The limit equals the page count, so pages stay alive once created. For example, with 4
        // categories up to 4 pages on each side of the current one are kept.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mTypeAdapter = new ClassifyTypePageAdapter(getSupportFragmentManager());
        // The adapter gets its data before it is attached, so the pager and the tabs see all pages
        // at once.
        mTypeAdapter.setData(mFragments, mTitles);
        mViewPager.setAdapter(mTypeAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Called after setAdapter so that the tabs are created from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
        // The first colour is for unselected tabs and the second for the selected tab.
        mTabLayout.setTabTextColors(CommonUtils.getColor(R.color.tab_unselect_color), CommonUtils.getColor(R.color.default_bg));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the page at the same index.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        // This order matters: tabSelect needs the extras and views that initView sets up.
        initView();
        initData();
        tabSelect();
    }
}
