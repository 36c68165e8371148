/*
 * Builds the "My" tab: a header with the stored user's avatar, name and phone, menu rows that each
 * open their own screen, and up to four enrolled subjects shown as shortcuts into QuestionBankUI.
 * initMethod looks up every widget and must run before initStartMethod, because initData writes
 * into those widgets straight away. initData fills the header from UserDataUtils, then creates a
 * MyCurriculumPresenter with this fragment as its MyCurriculumView and asks it for the subject
 * list. resutlCurriculumMsg stores that list in subjectsBean and switches between the subject
 * table and the empty-state hint. onClick reads subjectsBean by fixed index for the four subject
 * slots, so those taps depend on that result having arrived.
 */
package com.example.administrator.xinxuetu.ui.tab.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MyCurriculumEntity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ApplyUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.QuestionBankUI;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.MyCurriculumPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.ui.AllCurriculumsUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.ComplaintsSuggestionsUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.GeneralizeUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.HistoryTestUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.MyCreditsUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.MyOrderUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.MyTeamUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.PersonalDataUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.ServiceEvaluationUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.SettingHelpUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.StudyProgressListUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.WalletUI;
import com.example.administrator.xinxuetu.ui.tab.my.view.MyCurriculumView;
import com.example.administrator.xinxuetu.utils.ActionBarColor;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我的Fragment
 * */

public class MyFragmentUI extends BaseMainFragmentUI implements View.OnClickListener , MyCurriculumView {

    //头部
    private CircleImageView userImage;//头像
    /**
     * Header texts; initData writes a label prefix followed by the stored value, or the bare label
     * when the value is empty.
     */
    private TextView userName,userPhone;//用户名
    private LinearLayout liveStreamingLayout,shoppingMallLayout,settingHelpLayout,generalizeLayout;//直播课、商城、设置帮助、推广
    /**
     * Each of these rows gets this fragment as its click listener and opens its own screen from
     * onClick.
     */
    private LinearLayout walletLayout,myteamLayout,myCreditsLayout,myOrderLayout,serviceEvaluationLayout,personalDataLayout;//钱包、我的团队、我的积分、我的订单、服务评价、个人资料
    //课程表
    private TextView allCurriculumsText,curriculumTextOne,curriculumTextTwo,curriculumTextThree,curriculumTextFour;//全部课程、科目名称
    /**
     * Fixed slots: slot One shows and opens subjectsBean index 0, Two index 1, Three index 2, Four
     * index 3.
     */
    private LinearLayout culumLayoutOne,culumLayoutTwo,culumLayoutThree,culumLayoutFour;//1、2、3、4 科目
    /**
     * Icons for the four slots; resutlCurriculumMsg shows a slot's icon only when a subject exists
     * at that slot's index.
     */
    private ImageView curriculumImagaeOne,curriculumImagaeTwo,curriculumImagaeThree,curriculumImagaeFour;//科目Icon

    private LinearLayout historyTestLayout,studyProgressLayout; //历史考试、学习进度
    private LinearLayout complaintsSuggestions; // 投诉建议
    /**
     * Shown instead of curriculumsTable when the result has no subjects; the two are never both
     * made visible by resutlCurriculumMsg.
     */
    private RelativeLayout NoCurriculumsHint; // 没有课程提示文字
    private LinearLayout curriculumsTable; // 课程表
    /**
     * Created in initData each time it runs; this fragment is passed to it as the view that
     * receives results.
     */
    private MyCurriculumPresenter presenter; // 网络处理类
    /**
     * Null until the first non-empty subject result; each such result replaces it with a new list,
     * while an empty result leaves the previous list in place.
     */
    private List<MyCurriculumEntity.DataBean.SubjectsBean>  subjectsBean; // 课程表实体类

    @Override
    protected int initLayout() {
        // Layout inflated for this fragment; every id looked up in initView must exist in it, or
        // the setOnClickListener calls fail on null.
        return R.layout.ui_fragment_my;
    }

    @Override
    protected void onHidden(boolean isShow) {

    }

    /**
     * 初始化ui
     * */
    private void initView(View view){

        //头部
        userImage = view.findViewById(R.id.userImage);
        userName = view.findViewById(R.id.userName);
        userPhone = view.findViewById(R.id.userPhone);
        liveStreamingLayout = view.findViewById(R.id.liveStreamingLayout);
        // This fragment is the single listener for all rows, and onClick tells them apart by view
        // id.
        liveStreamingLayout.setOnClickListener(this);
        shoppingMallLayout = view.findViewById(R.id.shoppingMallLayout);
        shoppingMallLayout.setOnClickListener(this);
        settingHelpLayout = view.findViewById(R.id.settingHelpLayout);
        settingHelpLayout.setOnClickListener(this);
        generalizeLayout = view.findViewById(R.id.generalizeLayout);
        generalizeLayout.setOnClickListener(this);
        walletLayout = view.findViewById(R.id.walletLayout);
        walletLayout.setOnClickListener(this);
        myteamLayout = view.findViewById(R.id.myteamLayout);
        myteamLayout.setOnClickListener(this);
        myCreditsLayout = view.findViewById(R.id.myCreditsLayout);
        myCreditsLayout.setOnClickListener(this);
        myOrderLayout = view.findViewById(R.id.myOrderLayout);
        myOrderLayout.setOnClickListener(this);
        serviceEvaluationLayout = view.findViewById(R.id.serviceEvaluationLayout);
        serviceEvaluationLayout.setOnClickListener(this);
        personalDataLayout = view.findViewById(R.id.personalDataLayout);
        personalDataLayout.setOnClickListener(this);
        //投诉建议
        complaintsSuggestions = view.findViewById(R.id.complaintsSuggestions);
        complaintsSuggestions.setOnClickListener(this);

        //课程表
        allCurriculumsText = view.findViewById(R.id.allCurriculumsText);
        allCurriculumsText.setOnClickListener(this);
        // The four slot rows are clickable even when fewer subjects exist; onClick catches the
        // resulting index error for missing slots.
        culumLayoutOne = view.findViewById(R.id.culumLayoutOne);
        culumLayoutOne.setOnClickListener(this);
        culumLayoutTwo = view.findViewById(R.id.culumLayoutTwo);
        culumLayoutTwo.setOnClickListener(this);
        culumLayoutThree = view.findViewById(R.id.culumLayoutThree);
        culumLayoutThree.setOnClickListener(this);
        culumLayoutFour = view.findViewById(R.id.culumLayoutFour);
        culumLayoutFour.setOnClickListener(this);
        //历史考试、学习进度
        historyTestLayout = view.findViewById(R.id.historyTestLayout);
        historyTestLayout.setOnClickListener(this);
        studyProgressLayout = view.findViewById(R.id.studyProgressLayout);
        studyProgressLayout.setOnClickListener(this);
        //科目Icon
        curriculumImagaeOne = view.findViewById(R.id.curriculumImagaeOne);
        curriculumTextOne = view.findViewById(R.id.curriculumTextOne);
        curriculumImagaeTwo = view.findViewById(R.id.curriculumImagaeTwo);
        curriculumTextTwo = view.findViewById(R.id.curriculumTextTwo);
        curriculumImagaeThree = view.findViewById(R.id.curriculumImagaeThree);
        curriculumTextThree = view.findViewById(R.id.curriculumTextThree);
        curriculumImagaeFour = view.findViewById(R.id.curriculumImagaeFour);
        curriculumTextFour = view.findViewById(R.id.curriculumTextFour);
        NoCurriculumsHint = view.findViewById(R.id.NoCurriculumsHint);
        // Tapping the empty-state hint opens ApplyUI.
        NoCurriculumsHint.setOnClickListener(this);
        // No listener here; only its visibility is toggled by resutlCurriculumMsg.
        curriculumsTable = view.findViewById(R.id.curriculumsTable);
    }

    /**
     * 发送网络请求
     * */
    private void initData(){

        //设置头部信息
        LoginEntity loginEntity = UserDataUtils.getInstance().getUserMsg(getContext());
        // With no stored user or no data, the header is skipped and the views keep their layout
        // defaults.
        if(loginEntity != null && loginEntity.getData() != null){
            //头像
            if(!SdkStrUtil.isEmpty(loginEntity.getData().getUser().getAvatar())){
                // Loaded as a circular thumbnail; an empty avatar URL skips the load and the
                // layout's image stays.
                GlideUtil.getInstance().thumbnailCircleGlide(getContext(),loginEntity.getData().getUser().getAvatar(),userImage);
            }
            //名字
            if(!SdkStrUtil.isEmpty(loginEntity.getData().getUser().getUserName())){
                // Name falls back from userName to userNick to the bare label; e.g. userName empty
                // and userNick "abc" shows "姓名：abc".
                userName.setText("姓名："+loginEntity.getData().getUser().getUserName());
            }else if(!SdkStrUtil.isEmpty(loginEntity.getData().getUser().getUserNick())){
                userName.setText("姓名："+loginEntity.getData().getUser().getUserNick());
            }else {
                userName.setText("姓名：");
            }
            //电话
            if(!SdkStrUtil.isEmpty(loginEntity.getData().getUser().getPhone())) {
                // Phone shows the number after the label, or just the label when the phone is
                // empty.
                userPhone.setText("电话："+loginEntity.getData().getUser().getPhone());
            }else {
                userPhone.setText("电话：");
            }

        }

        //设置状态栏颜色
        ActionBarColor.setStatusBar(getActivity());

        //课程表
        presenter = new MyCurriculumPresenter(getContext(),this);
        presenter.getMySubjectCateMsg();

    }

    @Override
    protected void initMethod(View view) {
        // Only looks up widgets and sets listeners; initData, which fills them, runs from
        // initStartMethod.
        initView(view);
    }

    @Override
    protected void initStartMethod() {
        // Fills the header and requests the subject list; the widgets from initMethod must already
        // exist.
        initData();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; an id with no case below does nothing.
        switch (view.getId()){
            case R.id.settingHelpLayout://设置帮助
                gotoActivity(SettingHelpUI.class);
                break;
            case R.id.generalizeLayout://推广
                gotoActivity(GeneralizeUI.class);
                break;
            case R.id.walletLayout://钱包
                gotoActivity(WalletUI.class);
                break;
            case R.id.myteamLayout://我的团队
                gotoActivity(MyTeamUI.class);
                break;
            case R.id.myCreditsLayout://我的积分
                gotoActivity(MyCreditsUI.class);
                break;
            case R.id.myOrderLayout://我的订单
                gotoActivity(MyOrderUI.class);
                break;
            case R.id.serviceEvaluationLayout://服务评价
                gotoActivity(ServiceEvaluationUI.class);
                break;
            case R.id.personalDataLayout://个人资料
                gotoActivity(PersonalDataUI.class);
                break;
            case R.id.complaintsSuggestions: //投诉建议
                gotoActivity(ComplaintsSuggestionsUI.class);
                break;
            case R.id.allCurriculumsText://全部课程
                gotoActivity(AllCurriculumsUI.class);
                break;
            case R.id.culumLayoutOne://课程1
                // The try covers a null subjectsBean (no result yet) and a list too short for this
                // slot; either exception is printed and nothing opens.
                try {
                    Intent intent = new Intent(getContext(),QuestionBankUI.class);
                    // classifyId is always sent empty; the name, bank id and trade id come from
                    // the subject at this slot's index.
                    intent.putExtra("classifyId","");
                    intent.putExtra("classifyName",subjectsBean.get(0).getName());
                    // Appending "" turns the id into a String extra, e.g. id 12 is sent as "12".
                    intent.putExtra("bankId",subjectsBean.get(0).getId()+"");
                    intent.putExtra("tradeId",subjectsBean.get(0).getTrade_id());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Same as slot 1 but reads index 1; with one subject, get(1) throws and is caught.
            case R.id.culumLayoutTwo://课程2
                try {
                    Intent intent = new Intent(getContext(),QuestionBankUI.class);
                    intent.putExtra("classifyId","");
                    intent.putExtra("classifyName",subjectsBean.get(1).getName());
                    intent.putExtra("bankId",subjectsBean.get(1).getId()+"");
                    intent.putExtra("tradeId",subjectsBean.get(1).getTrade_id());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Same as slot 1 but reads index 2; e.g. with two subjects, get(2) on a size-2 list
            // throws and is caught.
            case R.id.culumLayoutThree://课程3
                try {
                    Intent intent = new Intent(getContext(),QuestionBankUI.class);
                    intent.putExtra("classifyId","");
                    intent.putExtra("classifyName",subjectsBean.get(2).getName());
                    intent.putExtra("bankId",subjectsBean.get(2).getId()+"");
                    intent.putExtra("tradeId",subjectsBean.get(2).getTrade_id());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Same as slot 1 but reads index 3; subjects past the fourth have no slot here.
            case R.id.culumLayoutFour://课程4
                try {
                    Intent intent = new Intent(getContext(),QuestionBankUI.class);
                    intent.putExtra("classifyId","");
                    intent.putExtra("classifyName",subjectsBean.get(3).getName());
                    intent.putExtra("bankId",subjectsBean.get(3).getId()+"");
                    intent.putExtra("tradeId",subjectsBean.get(3).getTrade_id());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.historyTestLayout://历史考试
                gotoActivity(HistoryTestUI.class);
                break;
            case R.id.studyProgressLayout://学习进度
                // 显示科目列表
                gotoActivity(StudyProgressListUI.class);
                break;
            case R.id.NoCurriculumsHint: // 没有课程提示
                // Empty-state hint leads to ApplyUI.
                gotoActivity(ApplyUI.class);
                break;
        }
    }

    @Override
    public void resutlCurriculumMsg(MyCurriculumEntity myCurriculumEntity) {
        // myCurriculumEntity itself must be non-null; table mode needs data, a non-null subject
        // list and at least one subject, otherwise the else branch shows the hint.
        if(myCurriculumEntity.getData() != null && myCurriculumEntity.getData().getSubjects() != null && myCurriculumEntity.getData().getSubjects().size() > 0){
            // A fresh copy, so later slot taps read the subjects of the latest non-empty result.
            subjectsBean = new ArrayList<>();
            subjectsBean.addAll(myCurriculumEntity.getData().getSubjects());
            // Hint hidden and table shown together, keeping the two states exclusive.
            NoCurriculumsHint.setVisibility(View.GONE);
            curriculumsTable.setVisibility(View.VISIBLE);

            //科目1信息
            curriculumTextOne.setVisibility(View.GONE);
            // Each slot's name text was just set hidden and is not made visible again here; only
            // its text is updated. Inside this branch size is already above 0, so slot 1 always
            // takes this path.
            if(myCurriculumEntity.getData() != null && myCurriculumEntity.getData().getSubjects().size() > 0){
                curriculumImagaeOne.setVisibility(View.VISIBLE);
                if(!SdkStrUtil.isEmpty(myCurriculumEntity.getData().getSubjects().get(0).getIcon())){
                    // An empty icon URL falls back to ic_launcher_background; otherwise a
                    // thumbnail loads with the x20 dimension as its size argument.
                    GlideUtil.getInstance().thumbnailGlide(getContext(),myCurriculumEntity.getData().getSubjects().get(0).getIcon(),curriculumImagaeOne, CommonUtils.getDimens(R.dimen.x20));
                }else {
                    curriculumImagaeOne.setImageResource(R.drawable.ic_launcher_background);
                }
                if(!SdkStrUtil.isEmpty(myCurriculumEntity.getData().getSubjects().get(0).getName())){
                    curriculumTextOne.setText(myCurriculumEntity.getData().getSubjects().get(0).getName());
                }else {
                    curriculumTextOne.setText("");
                }
            }else {
                //隐藏图片
                curriculumImagaeOne.setVisibility(View.GONE);
            }

            //科目2信息
            curriculumTextTwo.setVisibility(View.GONE);
            // Slot 2 needs size > 1; e.g. with 3 subjects, slots 1 to 3 show icons and slot 4's
            // icon is hidden.
            if(myCurriculumEntity.getData() != null && myCurriculumEntity.getData().getSubjects().size()>1){
                curriculumImagaeTwo.setVisibility(View.VISIBLE);
                if(!SdkStrUtil.isEmpty(myCurriculumEntity.getData().getSubjects().get(1).getIcon())){
                    GlideUtil.getInstance().thumbnailGlide(getContext(),myCurriculumEntity.getData().getSubjects().get(1).getIcon(),curriculumImagaeTwo,CommonUtils.getDimens(R.dimen.x20));
                }else {
                    curriculumImagaeTwo.setImageResource(R.drawable.ic_launcher_background);
                }
                if(!SdkStrUtil.isEmpty(myCurriculumEntity.getData().getSubjects().get(1).getName())){
                    curriculumTextTwo.setText(myCurriculumEntity.getData().getSubjects().get(1).getName());
                }else {
                    curriculumTextTwo.setText("");
                }
            }else {
                //隐藏图片
                curriculumImagaeTwo.setVisibility(View.GONE);
            }

            //科目3信息
            curriculumTextThree.setVisibility(View.GONE);
            // Slot 3 needs size > 2, reading index 2.
            if(myCurriculumEntity.getData() != null && myCurriculumEntity.getData().getSubjects().size() > 2){
                curriculumImagaeThree.setVisibility(View.VISIBLE);
                if(!SdkStrUtil.isEmpty(myCurriculumEntity.getData().getSubjects().get(2).getIcon())){
                    GlideUtil.getInstance().thumbnailGlide(getContext(),myCurriculumEntity.getData().getSubjects().get(2).getIcon(),curriculumImagaeThree,CommonUtils.getDimens(R.dimen.x20));
                }else {
                    curriculumImagaeThree.setImageResource(R.drawable.ic_launcher_background);
                }
                if(!SdkStrUtil.isEmpty(myCurriculumEntity.getData().getSubjects().get(2).getName())){
                    curriculumTextThree.setText(myCurriculumEntity.getData().getSubjects().get(2).getName());
                }else {
                    curriculumTextThree.setText("");
                }
            }else {
                //隐藏图片
                curriculumImagaeThree.setVisibility(View.GONE);
            }

            //科目4信息
            curriculumTextFour.setVisibility(View.GONE);
            // Slot 4 needs size > 3; a fifth or later subject stays in subjectsBean but has no
            // slot.
            if(myCurriculumEntity.getData() != null && myCurriculumEntity.getData().getSubjects().size() > 3){
                curriculumImagaeFour.setVisibility(View.VISIBLE);
                if(!SdkStrUtil.isEmpty(myCurriculumEntity.getData().getSubjects().get(3).getIcon())){
                    GlideUtil.getInstance().thumbnailGlide(getContext(),myCurriculumEntity.getData().getSubjects().get(3).getIcon(),curriculumImagaeFour,CommonUtils.getDimens(R.dimen.x20));
                }else {
                    curriculumImagaeFour.setImageResource(R.drawable.ic_launcher_background);
                }
                if(!SdkStrUtil.isEmpty(myCurriculumEntity.getData().getSubjects().get(3).getName())){
                    curriculumTextFour.setText(myCurriculumEntity.getData().getSubjects().get(3).getName());
                }else {
                    curriculumTextFour.setText("");
                }
            }else {
                //隐藏图片
                curriculumImagaeFour.setVisibility(View.GONE);
            }
        }else {
            // Missing or empty subject list: hint shown, table hidden, and subjectsBean keeps
            // whatever an earlier result stored, so slot taps may still read that older list.
            NoCurriculumsHint.setVisibility(View.VISIBLE);
            curriculumsTable.setVisibility(View.GONE);
        }

    }
}
