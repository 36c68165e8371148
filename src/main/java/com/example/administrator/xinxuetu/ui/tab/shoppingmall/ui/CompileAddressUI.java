package com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AddressListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.JsonBean;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.DeliveryAddressPresenter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.utils.GetJsonDataUtil;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.DeliveryAddressView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.google.gson.Gson;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.pickerview.builder.OptionsPickerBuilder;
import com.kwinbon.projectlibrary.pickerview.listener.OnOptionsSelectListener;
import com.kwinbon.projectlibrary.pickerview.view.OptionsPickerView;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 功    能：编辑收货地址
 * The edit twin of NewAddressUI. It is started from AddressSelectAdapter with the address under
 * the "addressEntity" extra, shows it pre-filled, and saves it with its id (getFlag() is 1), or
 * deletes it. Either way the screen closes and AddressSelectUI reloads its list on resume.
 */
public class CompileAddressUI extends BaseMainUI implements View.OnClickListener, DeliveryAddressView {
    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private EditText consigneeNameEdit;
    private EditText consigneePhoneEdit;
    private LinearLayout selectAddressLayout;
    private TextView addressShowText;
    private EditText detailAddressEdit;
    private TextView addressSubmitButton;
    private TextView addressDeleteButton;

    private DeliveryAddressPresenter addressPresenter;
    /**
     * The address being edited, as AddressSelectAdapter put it into the intent.
     */
    private AddressListEntity.DataBean addressEntity;

    //地址
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * "province-city-area": taken from the stored address at start, replaced when the picker is
     * confirmed.
     */
    private String addressStr = "";
    private Thread thread;

    //加载提示框
    private LoadingDialog loadingDialog;

    @Override
    protected int initLayout() {
        return R.layout.ui_compile_address;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        backLayout = findViewById(R.id.backLayout);
        backText = findViewById(R.id.backText);
        titleText = findViewById(R.id.titleText);

        consigneeNameEdit = findViewById(R.id.consigneeNameEdit);
        consigneePhoneEdit = findViewById(R.id.consigneePhoneEdit);
        selectAddressLayout = findViewById(R.id.selectAddressLayout);
        selectAddressLayout.setOnClickListener(this);
        addressShowText = findViewById(R.id.addressShowText);
        detailAddressEdit = findViewById(R.id.detailAddressEdit);
        addressSubmitButton = findViewById(R.id.addressSubmitButton);
        addressSubmitButton.setOnClickListener(this);
        addressDeleteButton = findViewById(R.id.addressDeleteButton);
        addressDeleteButton.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        leftAndRightTextListener(backText, backLayout, "", true);
        initTitle(titleText, "编辑地址");
        addressPresenter = new DeliveryAddressPresenter(this, this);

        addressEntity = (AddressListEntity.DataBean) getIntent().getSerializableExtra("addressEntity");
        if (addressEntity != null) {
            consigneeNameEdit.setText(addressEntity.getReceiverName());
            consigneePhoneEdit.setText(addressEntity.getReceiverPhone());
            splitAddress(addressEntity.getAddress());
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();

        // 解析省市区数据（同新增地址）
        mHandler.sendMessage(new Message());
    }

    /**
     * The presenter saved the address as "province-city-area-detail", so the first three parts go
     * back to the region and the rest (which may itself contain "-") to the detail field. An
     * address in any other form is put whole into the detail field and the region must be picked
     * again.
     */
    private void splitAddress(String address) {
        if (address == null) {
            return;
        }
        String[] parts = address.split("-", 4);
        if (parts.length == 4) {
            addressStr = parts[0] + "-" + parts[1] + "-" + parts[2];
            addressShowText.setText(addressStr);
            detailAddressEdit.setText(parts[3]);
        } else {
            detailAddressEdit.setText(address);
        }
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addressSubmitButton:
                addressPresenter.oftenAddressSaveRequestMsg();
                break;
            case R.id.addressDeleteButton:
                SwtsDialog.examAnswerHintDialog(CompileAddressUI.this, ConstantClass.getInstance().warmPrompt, "确定删除该收货地址吗？", "删除", "取消", new SwtsDialog.setConfirmClick() {
                    @Override
                    public void confirmClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                        addressPresenter.oftenAddressDeleteRequestMsg();
                    }
                });
                break;
            case R.id.selectAddressLayout:
                showPickerView();
                break;
            default:
                break;
        }
    }

    /**
     * 功    能：展示地址信息选择器
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";

                addressStr = opt1tx + "-" + opt2tx + "-" + opt3tx;
                addressShowText.setText(addressStr);
            }
        })
                .setTitleText("请选择城市")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
            }
        }
    };

    /**
     * 解析 assets/province.json，三个列表按省份下标对齐
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
        // 在主线程关闭加载框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getPageNo() {
        return null;
    }

    @Override
    public String getLimitNo() {
        return null;
    }

    @Override
    public String getAddress() {
        return addressStr;
    }

    @Override
    public EditText getReceiverName() {
        return consigneeNameEdit;
    }

    @Override
    public EditText getReceiverPhone() {
        return consigneePhoneEdit;
    }

    @Override
    public EditText getDetailAddress() {
        return detailAddressEdit;
    }

    /**
     * 编辑、删除都按此地址id
     */
    @Override
    public String getId() {
        return addressEntity == null ? null : String.valueOf(addressEntity.getId());
    }

    /**
     * 1 = 编辑，保存时带上地址id
     */
    @Override
    public int getFlag() {
        return 1;
    }

    @Override
    public void resultAddressListMsg(AddressListEntity addressBean) {

    }

    @Override
    public void resultSevaAddressMsg() {
        finish();
    }

    @Override
    public void resultDeleteAddressMsg() {
        finish();
    }
}
