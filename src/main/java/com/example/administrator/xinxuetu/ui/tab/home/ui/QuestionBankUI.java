/*
 * Hosts a tabbed pager for one classification. The video-course tab is always shown, and a
 * question-bank tab is added when the classification or trade ids allow it. initMethod runs
 * initView, which reads classifyId, classifyName, bankId and tradeId from the Intent and sets the
 * title. It then runs the empty initData, and finally tabSelect, which builds the fragments and
 * titles and wires the ViewPager to the TabLayout. Both fragments get the same argument Bundle.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ClassifyTypePageAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.fragment.QuestionBankFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.home.fragment.VideoCourseFragmentUI;
import com.google.android.material.tabs.TabLayout;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankUI extends BaseMainUI {


    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * These are all read from the launching Intent in initView, before tabSelect uses them.
     */
    private String classifyName = "";
    private String bankId = "";
    private String classifyId = "";
    private String tradeId = "";

    /**
     * mFragments and mTitles are parallel lists: index i of each describes the same page, so they
     * must always be added to together.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    private ClassifyTypePageAdapter mTypeAdapter;

    @Override
    protected int initLayout() {
        return R.layout.ui_question_bank;
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        initView();
        initData();
        tabSelect();
    }

    private void initView() {
        classifyId = getIntent().getStringExtra("classifyId");
        classifyName = getIntent().getStringExtra("classifyName");
        bankId = getIntent().getStringExtra("bankId");
        tradeId = getIntent().getStringExtra("tradeId");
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
        // 传递给VideoCourseFragmentUI和QuestionBankFragmentUI的参数
        Bundle bundle = new Bundle();
        // The key names differ from the fields: classifyId is sent as "categoryId" and bankId is
        // sent as "subjectId".
        bundle.putString("categoryId",classifyId);
        bundle.putString("subjectId",bankId);
        bundle.putString("classifyName",classifyName);

        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();

        VideoCourseFragmentUI courseFragmentUI = new VideoCourseFragmentUI();
        courseFragmentUI.setArguments(bundle);
        mFragments.add(courseFragmentUI);
        mTitles.add("视频课程");

        // 根据tradeId判断是否显示题库
        boolean hasTrade = false;
        if(!SdkStrUtil.isEmpty(tradeId)){
            if (tradeId.contains(",")) {
                String[] split = tradeId.split(",");
                for (int i = 0; i < split.length; i++) {
                    String st = split[i];
                    if (st.equals("1")||st.equals("2")){
                        hasTrade = true;
                        break;
                    }
                }
            } else {
                if (tradeId.equals("1")||tradeId.equals("2")||tradeId.equals("10")){
                    hasTrade = true;
                }
            }
        }

        // Classifications "1" and "6" get the bank tab whatever tradeId holds.
        if (classifyId.equals("1") || classifyId.equals("6") || hasTrade) {
            QuestionBankFragmentUI bankFragmentUI = new QuestionBankFragmentUI();
            bankFragmentUI.setArguments(bundle);
            mFragments.add(bankFragmentUI);
            mTitles.add("题库");
        }

        // Setting the limit to the page count, which is one or two, keeps every page alive while
        // the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        // The adapter uses the activity's fragment manager and is given the two parallel lists
        // before it is attached to the pager.
        mTypeAdapter = new ClassifyTypePageAdapter(getSupportFragmentManager());
        mTypeAdapter.setData(mFragments, mTitles);
        mViewPager.setAdapter(mTypeAdapter);
        // 设置TabLayout模式为固定
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 关联TabLayout
        mTabLayout.setupWithViewPager(mViewPager);
        //设置文字按钮状态颜色
        mTabLayout.setTabTextColors(CommonUtils.getColor(R.color.tab_unselect_color), CommonUtils.getColor(R.color.default_bg));
        //设置tab切换监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the selected tab's index, which lines up with mFragments
                // because the tabs come from the same adapter.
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

}
