/*
 * Shows a service-evaluation screen with a row of department tabs, each paging to its own ranking
 * fragment, above three podium slots for the first three entries of the teacher list. initMethod
 * looks up the views and then creates the presenter, which starts two requests. The department
 * result comes back through resultQueryDepartmentMsg, which builds the tabs. The teacher result
 * comes back through resultTeacherDataGridMsg, which fills the podium and wires each slot to a
 * details screen. The String getters implement ServiceEvaluationView and report fixed query
 * values: no department, page 1 and three rows.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ClassifyTypePageAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.DepartmentEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.ServiceEvaluationEntity;
import com.example.administrator.xinxuetu.ui.tab.my.fragment.DepartmentRankingFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.ServiceEvaluationPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.ServiceEvaluationView;
import com.example.administrator.xinxuetu.utils.TabLayoutLineWidth;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.google.android.material.tabs.TabLayout;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.util.ArrayList;
import java.util.List;

//新版服务评价
public class ServiceEvaluationUI extends BaseMainUI implements ServiceEvaluationView {


    private LinearLayout backLayout;
    private TextView titleText;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Built together in tabSelect, so index i of mFragments and index i of mTitles always describe
     * the same department, and the adapter pairs them by position.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private ClassifyTypePageAdapter mTypeAdapter;
    private ServiceEvaluationPresenter evaluationPresenter;

    private String evaluateContent="";
    private String teacherId="";
    private String isFlag="0";


    /**
     * Only views used outside the result callbacks are looked up here; the podium views are looked
     * up later, when the teacher result arrives.
     */
    private void initView() {

        backLayout = findViewById(R.id.backLayout);
        mTabLayout = findViewById(R.id.type_tablayout);
        mViewPager = findViewById(R.id.type_viewpager);

    }

    private void initData() {

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both requests are issued only once, here; nothing else in this class requests again, so
        // the screen keeps whatever this first load returned.
        evaluationPresenter = new ServiceEvaluationPresenter(this,this);
        evaluationPresenter.queryDepartmentRequestMsg();
        evaluationPresenter.teacherDataGridRequestMsg();



    }

    @Override
    protected void initMethod() {
        // initView must run first, because initData attaches a click listener to backLayout, which
        // stays null until it has been looked up.
        initView();
        initData();

    }

    @Override
    protected void initResume() {

    }

    @Override
    protected int initLayout() {
        // This layout must contain backLayout, type_tablayout, type_viewpager and every podium id
        // looked up in resultTeacherDataGridMsg, or those lookups return null.
        return R.layout.ui_new_service_evaluation;
    }


    /**
     * Builds one ranking fragment and one title per department, in list order, and passes the
     * department id to each fragment as a String through ""+id, so an id of 7 becomes "7".
     */
    private void tabSelect(List<DepartmentEntity.DataBean> list){

        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mFragments.add(new DepartmentRankingFragmentUI().newInstance(""+list.get(i).getId()));
            mTitles.add(list.get(i).getDepartmentName());
        }

        // The off-screen limit equals the department count, so every ranking fragment stays alive
        // once it has been created and swiping back does not rebuild it; ViewPager raises values
        // below 1 to 1, so an empty list still passes.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mTypeAdapter = new ClassifyTypePageAdapter(getSupportFragmentManager());

        mTypeAdapter.setData(mFragments, mTitles);
        mViewPager.setAdapter(mTypeAdapter);
        // Five or more departments make the tabs scroll sideways; four or fewer share the width in
        // fixed mode.
        if (mTitles.size() > 4) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // setupWithViewPager rebuilds the tabs from the adapter's pages and titles, so it has to
        // run after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabTextColors
                (
                        CommonUtils.getColor(R.color.tab_unselect_color),//未选择时的文字颜色
                        CommonUtils.getColor(R.color.select_color)  //选择时的文字颜色
                );
        TabLayoutLineWidth.setTabWidth(mTabLayout, 0);

        // Tapping a tab moves the pager to that tab's position.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
    public String getTeacherId() {
        return teacherId;
    }

    @Override
    public String getEvaluateContent() {
        // isFlag is never changed in this class, so this returns evaluateContent, which is an
        // empty string; any other flag value would return "1".
        if(isFlag.equals("0")){
            return evaluateContent;
        }else{
            return "1";
        }


    }

    @Override
    public void resultEvaluateRecordSaveMsg() {

    }



    @Override
    public void resultQueryDepartmentMsg(DepartmentEntity departmentEntity) {
        // The department list goes straight to tabSelect, so its size sets the number of tabs and
        // pages.
        tabSelect(departmentEntity.getData());
    }

    @Override
    public void resultTeacherDataGridMsg(ServiceEvaluationEntity evaluationEntity) {

        LinearLayout rankingOneLayout = findViewById(R.id.rankingOneLayout);
        LinearLayout rankingTwoLayout = findViewById(R.id.rankingTwoLayout);
        LinearLayout rankingThreeLayout = findViewById(R.id.rankingThreeLayout);

        CircleImageView avatarOne = findViewById(R.id.avatarBgOne);
        TextView nicknameOne = findViewById(R.id.nicknameOne);
        TextView gradedTextOne = findViewById(R.id.gradedTextOne);

        CircleImageView avatarTwo = findViewById(R.id.avatarBgTwo);
        TextView nicknameTwo = findViewById(R.id.nicknameTwo);
        TextView gradedTextTwo = findViewById(R.id.gradedTextTwo);

        CircleImageView avatarThree = findViewById(R.id.avatarBgThree);
        TextView nicknameThree = findViewById(R.id.nicknameThree);
        TextView gradedTextThree = findViewById(R.id.gradedTextThree);

        if(evaluationEntity.getData().size()>0){

            GlideUtil.getInstance().thumbnailCircleGlide(this,evaluationEntity.getData().get(0).getAvatar(),avatarOne);

            // Name fallback order: the name if it is not empty, then the phone number passed
            // through SdkStrUtil.phoneHide, then the fixed "未设置名称" text.
            if(!SdkStrUtil.isEmpty(evaluationEntity.getData().get(0).getName())){
                nicknameOne.setText(evaluationEntity.getData().get(0).getName());
            }else if(!SdkStrUtil.isEmpty(evaluationEntity.getData().get(0).getPhone())){
                nicknameOne.setText(SdkStrUtil.phoneHide(evaluationEntity.getData().get(0).getPhone()));
            }else{
                nicknameOne.setText("未设置名称");
            }

            // An empty average shows "0.0分"; otherwise the "分" suffix is added, so an average of
            // "4.8" shows as "4.8分".
            if(!SdkStrUtil.isEmpty(evaluationEntity.getData().get(0).getAvg())){
                gradedTextOne.setText(evaluationEntity.getData().get(0).getAvg()+"分");
            }else{
                gradedTextOne.setText("0.0分");
            }
        }else{
            avatarOne.setImageResource(R.drawable.default_avatar_bg);
            nicknameOne.setText("暂无");
            gradedTextOne.setText("0.0分");
        }


        if(evaluationEntity.getData().size()>1){
            GlideUtil.getInstance().thumbnailCircleGlide(this,evaluationEntity.getData().get(1).getAvatar(),avatarTwo);



            if(!SdkStrUtil.isEmpty(evaluationEntity.getData().get(1).getName())){
                nicknameTwo.setText(evaluationEntity.getData().get(1).getName());
            }else if(!SdkStrUtil.isEmpty(evaluationEntity.getData().get(1).getPhone())){
                nicknameTwo.setText(SdkStrUtil.phoneHide(evaluationEntity.getData().get(1).getPhone()));
            }else{
                nicknameTwo.setText("未设置名称");
            }

            if(!SdkStrUtil.isEmpty(evaluationEntity.getData().get(1).getAvg())){
                gradedTextTwo.setText(evaluationEntity.getData().get(1).getAvg()+"分");
            }else{
                gradedTextTwo.setText("0.0分");
            }

        }else{
            avatarTwo.setImageResource(R.drawable.default_avatar_bg);
            nicknameTwo.setText("暂无");
            gradedTextTwo.setText("0.0分");
        }


        if(evaluationEntity.getData().size()>2){
            GlideUtil.getInstance().thumbnailCircleGlide(this,evaluationEntity.getData().get(2).getAvatar(),avatarThree);



            if(!SdkStrUtil.isEmpty(evaluationEntity.getData().get(2).getName())){
                nicknameThree.setText(evaluationEntity.getData().get(2).getName());
            }else if(!SdkStrUtil.isEmpty(evaluationEntity.getData().get(2).getPhone())){
                nicknameThree.setText(SdkStrUtil.phoneHide(evaluationEntity.getData().get(2).getPhone()));
            }else{
                nicknameThree.setText("未设置名称");
            }

            if(!SdkStrUtil.isEmpty(evaluationEntity.getData().get(2).getAvg())){
                gradedTextThree.setText(evaluationEntity.getData().get(2).getAvg()+"分");
            }else{
                gradedTextThree.setText("0.0分");
            }

        }else{
            avatarThree.setImageResource(R.drawable.default_avatar_bg);
            nicknameThree.setText("暂无");
            gradedTextThree.setText("0.0分");
        }


        // The listeners hold on to evaluationEntity and repeat the size check, so tapping a
        // placeholder slot does nothing; a filled slot passes EvaluationDetailsUI and that entry's
        // userId, as a String under the key "lecturerId", to gotoActivity.
        rankingOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(evaluationEntity.getData().size()>0){
                    gotoActivity(EvaluationDetailsUI.class,"lecturerId",""+evaluationEntity.getData().get(0).getUserId());
                }

            }
        });

        rankingTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(evaluationEntity.getData().size()>1) {
                    gotoActivity(EvaluationDetailsUI.class, "lecturerId", "" + evaluationEntity.getData().get(1).getUserId());
                }


            }
        });

        rankingThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(evaluationEntity.getData().size()>2) {
                    gotoActivity(EvaluationDetailsUI.class, "lecturerId", "" + evaluationEntity.getData().get(2).getUserId());
                }
            }
        });



    }

    @Override
    public String getTDepartmentId() {
        // An empty department id is reported for the teacher query.
        return "";
    }

    @Override
    public String getCurrPageNo() {
        // The query is fixed to the first page.
        return "1";
    }

    @Override
    public String getPageSize() {
        // The page size of 3 matches the three podium slots, so a fourth entry would have nowhere
        // to be shown.
        return "3";
    }
}
