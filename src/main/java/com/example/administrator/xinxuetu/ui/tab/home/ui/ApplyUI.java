/*
 * Runs the enrolment screen. The user picks a recruiting teacher through another activity, then an
 * industry, a profession and a class, ticks subjects and sees a running price, enters a work unit,
 * and pays by WeChat or Alipay from a dialog. Requests go through ApplyPresenter, which gets this
 * activity as both context and view. Its replies come back through the ApplyView result callbacks,
 * and the ApplyView getters return the fields the click handlers set. The steps chain in order:
 * the industry reply fills dataBean, choosing an industry or profession asks for classes, and each
 * class reply asks for the subjects the user already holds in that class.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.pay.AliPay;
import com.example.administrator.xinxuetu.pay.WeChatPay;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ClassSpecialtyAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyAlipayPayEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyClassEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyUserClassEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ApplyWechatPayEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ApplyPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.utils.ClassPupopUtils;
import com.example.administrator.xinxuetu.ui.tab.home.utils.IndustryPupopUtils;
import com.example.administrator.xinxuetu.ui.tab.home.utils.ProfessionPupopUtils;
import com.example.administrator.xinxuetu.ui.tab.home.view.ApplyView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.example.administrator.xinxuetu.view.MultiSelectPopupWindows;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkJsonUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on both the form views and the payment dialog's buttons, since dialogChoice
 * registers this same listener on them.
 */
public class ApplyUI extends BaseMainUI implements View.OnClickListener, ApplyView {
    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private LinearLayout applyTeacherLayout;
    private TextView teacherText;
    private TextView industryText;
    private ImageView industryImage;
    private TextView professionText;
    private ImageView professionImage;
    private TextView classDetailText;
    private TextView classSelectText;
    private ImageView classSelectImage;
    private XRecyclerView mClassRecyclerview;
    private TextView totalPriceText;
    private EditText workUnitText;
    private TextView applySubmitButton;

    private ApplyPresenter presenter;
    private ClassSpecialtyAdapter specialtyAdapter;
    /**
     * The class whose subjects fill the list. It is set by the first entry of a class reply or by
     * a pick in the class popup, and its subject count is used to detect that every subject is
     * ticked.
     */
    private ApplyClassEntity.DataBean classBean;
    /**
     * Industries with their trade lists, replaced on each industry reply and passed to each new
     * industry popup.
     */
    public List<ApplyEntity.DataBean> dataBean;
    private ProfessionPupopUtils professionPupopUtils;
    private ClassPupopUtils classPupopUtils;
    /**
     * Subjects the user already holds in the current class, or null when there are none; a tap on
     * a subject whose spId matches one of these ids is ignored.
     */
    private List<ApplyUserClassEntity.DataBean> classEntityBean;
    /**
     * An empty string means no teacher has been chosen; submit refuses to continue while it is
     * empty.
     */
    private String teacherId = "";
    private String teacherPhone = "";
    /**
     * Set by the industry and profession pickers before each class request: a chosen trade id goes
     * here, or the industry id goes into categoryId when the industry has no trades.
     */
    private String specialtyId = "";
    private String categoryId = "";
    /**
     * The price shown and returned by getPrice. It follows noTotalPrice, the running sum of ticked
     * subject prices, except when every subject is ticked and the class has a non-zero package
     * price.
     */
    private double totalPrice = 0;
    private double noTotalPrice = 0;
    private String classId = "";
    private String className = "";
    private String workUnit = "";

    /**
     * Reused buffer that getSubjectInfo clears and refills on each call.
     */
    private List<Map<String, String>> subjectInfoList = new ArrayList<>();
    /**
     * Ticked subjects keyed by adapter position; each value holds id, price, name, classId and,
     * when present, subjectId and categoryId.
     */
    private Map<Integer, Map<String, String>> selectSubjectMap = new HashMap<>();

    private ImageView selectWechatPayImage;
    private ImageView selectAlipayPayImage;
    private AlertDialog dialog;
    /**
     * False while WeChat is chosen and true while Alipay is chosen; it stays paired with
     * paymentMothed, where "1" is WeChat and "2" is Alipay.
     */
    private boolean selectPayFlag = false;
    private String paymentMothed = "1";

    @Override
    protected int initLayout() {
        return R.layout.ui_apply;
    }

    @Override
    protected void initMethod() {
        // Views must be bound first because initData attaches the adapter to mClassRecyclerview.
        initView();
        initData();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);

        applyTeacherLayout = (LinearLayout) findViewById(R.id.applyTeacherLayout);
        applyTeacherLayout.setOnClickListener(this);
        teacherText = (TextView) findViewById(R.id.teacherText);

        industryText = (TextView) findViewById(R.id.industryText);
        industryText.setOnClickListener(this);
        industryImage = (ImageView) findViewById(R.id.industryImage);
        industryImage.setOnClickListener(this);
        professionText = (TextView) findViewById(R.id.professionText);
        professionText.setOnClickListener(this);
        professionImage = (ImageView) findViewById(R.id.professionImage);
        professionImage.setOnClickListener(this);

        classDetailText = (TextView) findViewById(R.id.classDetailText);
        classDetailText.setOnClickListener(this);
        classSelectText = (TextView) findViewById(R.id.classSelectText);
        classSelectText.setOnClickListener(this);
        classSelectImage = (ImageView) findViewById(R.id.classSelectImage);
        classSelectImage.setOnClickListener(this);

        mClassRecyclerview = (XRecyclerView) findViewById(R.id.mClassRecyclerview);

        totalPriceText = (TextView) findViewById(R.id.totalPriceText);

        workUnitText = (EditText) findViewById(R.id.workUnitText);

        applySubmitButton = (TextView) findViewById(R.id.applySubmitButton);
        applySubmitButton.setOnClickListener(this);

        initTitle(titleText, "报名");
        leftAndRightTextListener(backText, backLayout, "", true);
    }

    private void initData() {
        presenter = new ApplyPresenter(this, this);
        // The first request loads the industry tree; resultAllclassifyAndTradeMsg stores it in
        // dataBean for the industry popup.
        presenter.getAllclassifyAndTradeRequestMsg();

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, mClassRecyclerview);
        specialtyAdapter = new ClassSpecialtyAdapter(this);
        mClassRecyclerview.setAdapter(specialtyAdapter);

        // Subject taps toggle a tick, update selectSubjectMap and recompute the price, all keyed
        // on the same adapter position.
        specialtyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                ApplyClassEntity.DataBean.SpOrCateListBean bean = (ApplyClassEntity.DataBean.SpOrCateListBean) object;
                boolean flag = false;
                // Linear scan for the tapped subject's spId among the subjects already held; a
                // match leaves the tick, the map and the price untouched.
                if (null != classEntityBean && classEntityBean.size() > 0) {
                    for (int i = 0; i < classEntityBean.size(); i++) {
                        if (classEntityBean.get(i).getId().equals(bean.getSpId())) {
                            flag = true;
                            break;
                        }

                    }
                }
                if (flag == false) {
                    if (specialtyAdapter.isItemChecked(position)) {
                        specialtyAdapter.setItemChecked(position, false);
                        // The entry is removed by the same position that added it, so the map
                        // matches the adapter's ticks.
                        selectSubjectMap.remove(position);
                    } else {
                        specialtyAdapter.setItemChecked(position, true);
                        Map<String, String> subjectData = new HashMap<>();
                        subjectData.put("id", bean.getSpId());
                        subjectData.put("price", bean.getPrice() + "");
                        subjectData.put("name", bean.getSName());
                        // Optional keys are stored only when their string form is non-empty.
                        if (!SdkStrUtil.isEmpty(bean.getSubjectId() + "")) {
                            subjectData.put("subjectId", bean.getSubjectId() + "");
                        }
                        if (!SdkStrUtil.isEmpty(bean.getCategoryId() + "")) {
                            subjectData.put("categoryId", bean.getCategoryId() + "");
                        }
                        // Records the class that is current at tap time; a later class pick clears
                        // the map, so entries never mix classes.
                        subjectData.put("classId",classId);
                        selectSubjectMap.put(position, subjectData);
                    }

                    specialtyAdapter.notifyDataSetChanged();

                    // Reads the state after the toggle. With prices 100 and 50: tapping the first
                    // gives 100, tapping the second gives 150, and untapping the first gives 50.
                    if (specialtyAdapter.isItemChecked(position)) {
                        noTotalPrice = noTotalPrice + bean.getPrice();
                        totalPrice = noTotalPrice;
                    } else {
                        noTotalPrice = noTotalPrice - bean.getPrice();
                        totalPrice = noTotalPrice;
                    }

                    //判断是否全部选中科目
                    if (specialtyAdapter.getSelectedItem().size() >= classBean.getSpOrCateList().size()) {
                        if (classBean.getCTotalPrice() != 0) {
                            totalPriceText.setText(classBean.getCTotalPrice() + "");
                            totalPrice = classBean.getCTotalPrice();
                        } else {
                            totalPriceText.setText(totalPrice + "");
                        }
                    } else {
                        totalPriceText.setText(totalPrice + "");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyTeacherLayout://招生老师
                // Request code 0 is the one onActivityResult matches to read the chosen teacher.
                Intent intent = new Intent(this, SelectApplyTeacherUI.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.industryText://行业
            case R.id.industryImage://行业
                // A new popup is built on each tap from dataBean and anchored on industryText.
                IndustryPupopUtils industryPupopUtils = new IndustryPupopUtils(this,dataBean,industryText,industryText,0,0);
                industryPupopUtils.init();
                industryPupopUtils.showAdDropDown();
                industryPupopUtils.setTypeDataListener(new MultiSelectPopupWindows.TypeDataListener() {
                    @Override
                    public void setTypeData(String selectId, Object object) {
                        // Dropping the class popup blocks class selection until the class reply
                        // for this industry rebuilds it.
                        classPupopUtils = null;
                        List<ApplyEntity.DataBean.TradeListBean>  selectList = new ArrayList<>();
                        selectList.addAll((List<ApplyEntity.DataBean.TradeListBean>) object);
                        // With trades, the first one is preselected: its name is shown, its id
                        // becomes specialtyId, categoryId is cleared, and a profession popup is
                        // built for later taps. Without trades, the profession popup is dropped
                        // and the industry id goes into categoryId.
                        if(selectList.size()>0){
                            professionText.setText(selectList.get(0).getTName());
                            professionPupopUtils = new ProfessionPupopUtils(ApplyUI.this,selectList,professionText,professionText,0,0);
                            professionPupopUtils.init();
                            categoryId = "";
                            specialtyId = selectList.get(0).getTId() + "";
                        }else{
                            if(null!=professionPupopUtils){
                                professionPupopUtils = null;
                            }
                            professionText.setText("暂时行业没有职业");
                            categoryId = selectId;
                        }
                        // Both branches ask for classes again; the reply resets the class, the
                        // subject list and the price.
                        presenter.getClassNumInfoRequestMsg();
                    }
                });
                break;
            case R.id.professionText://职业
            case R.id.professionImage://职业
                // The profession popup exists only after choosing an industry that has trades.
                if (professionPupopUtils != null) {
                    professionPupopUtils.showAdDropDown();
                    // The listener is set again on every open, and each pick triggers a new class
                    // request.
                    professionPupopUtils.setTypeDataListener(new MultiSelectPopupWindows.TypeDataListener() {
                        @Override
                        public void setTypeData(String selectId, Object object) {
                            specialtyId = selectId;
                            presenter.getClassNumInfoRequestMsg();
                        }
                    });
                } else {
                    ToastUtil.show(this, "请先选择行业或行业下没有职业");
                }
                break;
            case R.id.classSelectText://班级选择
            case R.id.classSelectImage://班级选择
                // The class popup exists only after a class reply with at least one class.
                if(classPupopUtils!=null){
                    classPupopUtils.showAdDropDown();
                    classPupopUtils.setOnTypeListener(new MultiSelectPopupWindows.onTypeListener() {
                        @Override
                        public void typeSelect(Object object) {
                            // A class pick performs the same reset as
                            // resultClassNumInfoRequestMsg, except that the popup is kept.
                            classBean = (ApplyClassEntity.DataBean) object;
                            if (classBean.getSpOrCateList().size() > 0) {
                                // Passing a fresh empty map clears all ticks before the loop marks
                                // each new position unchecked, so ticks from the previous class do
                                // not show.
                                Map<Integer, Boolean> map = new HashMap<>();
                                if (selectSubjectMap != null) {
                                    selectSubjectMap.clear();
                                }
                                specialtyAdapter.setSelectMap(map);
                                for (int j = 0; j < classBean.getSpOrCateList().size(); j++) {
                                    specialtyAdapter.setItemChecked(j, false);
                                }
                                specialtyAdapter.setListAll(classBean.getSpOrCateList());
                                classId = classBean.getCId();
                                className = classBean.getCName();
                                //查询用户在该班级下已经选择的科目或职业
                                presenter.userChooseSubjectRequestMsg();
                            } else {
                                selectSubjectMap.clear();
                                specialtyAdapter.setListAll(new ArrayList<ApplyClassEntity.DataBean.SpOrCateListBean>());
                            }
                            // The price resets on every pick, even when the new class has no
                            // subjects.
                            noTotalPrice = 0;
                            totalPrice = noTotalPrice;
                            totalPriceText.setText("0.00");
                        }
                    });
                }else{
                    ToastUtil.show(this, "请选择职业或暂时没有开班");
                }
                break;
            case R.id.classDetailText://班级详情
                // Details open only for a class that has both a name and info text.
                if (classBean == null || SdkStrUtil.isEmpty(classBean.getCName()) || SdkStrUtil.isEmpty(classBean.getClassInfo())) {
                    ToastUtil.show(ApplyUI.this, "请选择班级");
                    return;
                }
                Intent intent1 = new Intent(ApplyUI.this, ClassDetailsUI.class);
                intent1.putExtra("className", classBean.getCName());
                intent1.putExtra("classDetailsContent", classBean.getClassInfo());
                startActivity(intent1);
                break;
            case R.id.applySubmitButton://报名提交
                // Stored so that getWorkUnit returns the text from the latest submit attempt.
                workUnit = workUnitText.getText().toString();
                if (SdkStrUtil.isEmpty(workUnit)) {
                    ToastUtil.show(ApplyUI.this, "请输入工作单位");
                    return;
                }
                if (SdkStrUtil.isEmpty(teacherId)) {
                    ToastUtil.show(ApplyUI.this, "请选择招生老师");
                    return;
                }
                // Zero means nothing is ticked, or the ticked prices add up to zero; subjects
                // already held cannot be ticked and so never count.
                if (totalPrice==0) {
                    ToastUtil.show(ApplyUI.this, "请选择要报名的科目或科目已报名");
                    return;
                }
                dialogChoice();
                break;
            case R.id.selectWechatPayImage://微信
                // Only switches when Alipay is the current choice; tapping WeChat again does
                // nothing.
                if (selectPayFlag) {
                    paymentMothed = "1";
                    selectWechatPayImage.setImageResource(R.drawable.checked_bg);
                    selectAlipayPayImage.setImageResource(R.drawable.unselected_bg);
                    selectPayFlag = false;
                }
                break;
            case R.id.selectAlipayPayImage://支付宝
                // Mirror of the WeChat case: it acts only when WeChat is the current choice.
                if (!selectPayFlag) {
                    paymentMothed = "2";
                    selectAlipayPayImage.setImageResource(R.drawable.checked_bg);
                    selectWechatPayImage.setImageResource(R.drawable.unselected_bg);
                    selectPayFlag = true;
                }
                break;
            case R.id.affirmButton://确定
                // The order request goes out before the dialog closes; the payment method is read
                // from paymentMothed.
                presenter.payOrderRequestMsg();
                dialog.dismiss();
                break;
            case R.id.cancelButton://取消
                dialog.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned Intent is required, so closing the teacher screen without one keeps the
        // earlier teacher.
        if (requestCode == 0 && data != null) {
            String name = data.getStringExtra("name");
            teacherPhone = data.getStringExtra("phone");
            teacherId = data.getStringExtra("teacherId");
            teacherText.setText(name);
        }
    }

    @Override
    protected void initResume() {

    }

    /**
     * An empty string from any of these getters means that step has not been chosen.
     */
    @Override
    public String getWorkUnit() {
        return workUnit;
    }

    @Override
    public String getTeacherId() {
        return teacherId;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getSpecialtyId() {
        return specialtyId;
    }

    @Override
    public String getClassId() {
        return classId;
    }

    @Override
    public void resultAllclassifyAndTradeMsg(ApplyEntity entity) {
        // Each reply replaces the list rather than adding to it.
        dataBean = new ArrayList<>();
        dataBean.addAll(entity.getData());
    }

    @Override
    public void resultClassNumInfoRequestMsg(ApplyClassEntity entity) {
        // The first class is chosen automatically: its name is shown, its subjects are loaded with
        // no ticks, and it becomes classBean and classId.
        if (entity.getData().size() > 0) {
            classSelectText.setText(entity.getData().get(0).getCName());
            if (entity.getData().get(0).getSpOrCateList().size() > 0) {
                Map<Integer, Boolean> map = new HashMap<>();
                if (selectSubjectMap != null) {
                    selectSubjectMap.clear();
                }
                specialtyAdapter.setSelectMap(map);
                for (int j = 0; j < entity.getData().get(0).getSpOrCateList().size(); j++) {
                    specialtyAdapter.setItemChecked(j, false);
                }
                specialtyAdapter.setListAll(entity.getData().get(0).getSpOrCateList());
            } else {
                selectSubjectMap.clear();
                specialtyAdapter.setListAll(new ArrayList<ApplyClassEntity.DataBean.SpOrCateListBean>());
            }
            classBean = entity.getData().get(0);
            classId = entity.getData().get(0).getCId();
            className = entity.getData().get(0).getCName();
            //查询用户在该班级下已经选择的科目或职业
            presenter.userChooseSubjectRequestMsg();
            // The popup lists every class in the reply, so the user can switch away from the
            // automatic choice.
            classPupopUtils = new ClassPupopUtils(this, entity.getData(), classSelectText, classSelectText, 0, 0);
            classPupopUtils.init();
        } else {
            // With no classes, the popup is dropped and the list emptied, so class selection shows
            // its prompt instead.
            classSelectText.setText("暂时没有开班");
            selectSubjectMap.clear();
            specialtyAdapter.setListAll(new ArrayList<ApplyClassEntity.DataBean.SpOrCateListBean>());
            classPupopUtils = null;
        }

        // Runs on both branches; any earlier ticks are gone, so the total starts again from zero.
        noTotalPrice = 0;
        totalPrice = noTotalPrice;
        totalPriceText.setText("0.00");
    }

    @Override
    public void resultUserChooseSubjectMsg(ApplyUserClassEntity entity) {
        // An empty or null response clears classEntityBean, so already-chosen ids from an
        // earlier class no longer block taps.
        if (entity.getData() != null && entity.getData().size() > 0) {
            specialtyAdapter.setUserClassBean(entity.getData());
            classEntityBean = entity.getData();
        } else {
            specialtyAdapter.setUserClassBean(new ArrayList<ApplyUserClassEntity.DataBean>());
            classEntityBean = null;
        }
    }

    @Override
    public String getClassName() {
        return className;
    }

    /**
     * Plain string form of the double; for example, 150 becomes "150.0".
     */
    @Override
    public String getPrice() {
        return totalPrice + "";
    }

    @Override
    public String getPayMethod() {
        return paymentMothed;
    }

    /**
     * Collects the ticked-subject maps in HashMap key order and returns them as a JSON array; it
     * returns null when nothing is ticked.
     */
    @Override
    public String getSubjectInfo() {
        if (subjectInfoList != null) {
            subjectInfoList.clear();
        }
        if (null != selectSubjectMap && selectSubjectMap.size() > 0) {
            Iterator iterator = selectSubjectMap.keySet().iterator();
            while (iterator.hasNext()) {
                subjectInfoList.add(selectSubjectMap.get(iterator.next()));
            }
            return SdkJsonUtil.toJson(subjectInfoList);
        } else {
            return null;
        }
    }

    @Override
    public void resultWechatPayOrderMsg(ApplyWechatPayEntity entity) {
        // An empty WeChat order string means no payment can start, so a failure toast is shown
        // instead.
        if (!SdkStrUtil.isEmpty(entity.getData().getWxOrderString())) {
            WeChatPay weChatPay = new WeChatPay(this);
            weChatPay.pay(entity.getData().getWxOrderString());
        } else {
            ToastUtil.show(this, "报名失败，请重新报名或联系客服");
        }
    }

    @Override
    public void resultAlipayPayOrderMsg(ApplyAlipayPayEntity entity) {
        // Same check for the Alipay order string; AliPay takes the activity at pay time rather
        // than at construction.
        if (!SdkStrUtil.isEmpty(entity.getData().getZfbOrderString())) {
            AliPay aliPay = new AliPay();
            aliPay.pay(this,entity.getData().getZfbOrderString());
        } else {
            ToastUtil.show(this, "报名失败，请重新报名或联系客服");
        }
    }

    /**
     * Builds a new dialog on each submit and rebinds the two payment image fields to its views, so
     * onClick always changes the dialog that is showing.
     */
    private void dialogChoice() {
        // Each opening starts from WeChat ("1"), so an Alipay choice from an earlier dialog does
        // not carry over.
        selectPayFlag = false;
        paymentMothed = "1";
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_credits_recharge, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        selectWechatPayImage = (ImageView) view.findViewById(R.id.selectWechatPayImage);
        selectWechatPayImage.setOnClickListener(this);
        selectAlipayPayImage = (ImageView) view.findViewById(R.id.selectAlipayPayImage);
        selectAlipayPayImage.setOnClickListener(this);
        TextView affirmButton = view.findViewById(R.id.affirmButton);
        affirmButton.setOnClickListener(this);
        TextView cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
    }
}
