/*
 * Collects a new delivery address from a receiver name, a phone number, a province-city-district
 * string picked in a three-level picker, and a detail line. initData shows a loading dialog and
 * posts an empty message to mHandler, whose default branch starts one worker thread. That thread
 * parses province.json from assets into three index-aligned lists and then dismisses the dialog.
 * The picker reads those lists by index, joins the three chosen names with hyphens into addressStr
 * and shows it. Submitting goes through the presenter, which was built with this screen as its
 * DeliveryAddressView; a successful save arrives in resultSevaAddressMsg, which closes the screen.
 */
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
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AddressListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.JsonBean;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.DeliveryAddressPresenter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.utils.GetJsonDataUtil;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.DeliveryAddressView;
import com.google.gson.Gson;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.pickerview.builder.OptionsPickerBuilder;
import com.kwinbon.projectlibrary.pickerview.listener.OnOptionsSelectListener;
import com.kwinbon.projectlibrary.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 功    能：新增收货地址
 */
public class NewAddressUI extends BaseMainUI implements View.OnClickListener,DeliveryAddressView {
    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private EditText consigneeNameEdit;
    private EditText consigneePhoneEdit;
    private LinearLayout selectAddressLayout;
    private TextView addressShowText;
    private EditText detailAddressEdit;
    private TextView addressSubmitButton;

    private DeliveryAddressPresenter addressPresenter;

    //地址
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of province i in options1Items, and
     * options3Items.get(i).get(c) holds the districts of city c in that province, so all three
     * lists must stay index-aligned for the picker.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Stays empty until the picker returns a selection; getAddress hands this value to the
     * presenter.
     */
    private String addressStr="";
    /**
     * Kept as a field so that a second message to mHandler does not start a second parse.
     */
    private Thread thread;

    //加载提示框
    private LoadingDialog loadingDialog;

    @Override
    protected int initLayout() {
        return R.layout.ui_new_address;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        backLayout=findViewById(R.id.backLayout);
        backText=findViewById(R.id.backText);
        titleText=findViewById(R.id.titleText);

        consigneeNameEdit=findViewById(R.id.consigneeNameEdit);
        consigneePhoneEdit=findViewById(R.id.consigneePhoneEdit);
        selectAddressLayout=findViewById(R.id.selectAddressLayout);
        // Only the region row and the submit button get click listeners here; the back views are
        // handed to leftAndRightTextListener in initData.
        selectAddressLayout.setOnClickListener(this);
        addressShowText=findViewById(R.id.addressShowText);
        detailAddressEdit=findViewById(R.id.detailAddressEdit);
        addressSubmitButton=findViewById(R.id.addressSubmitButton);
        addressSubmitButton.setOnClickListener(this);
    }

    public void initData() {
        leftAndRightTextListener(backText,backLayout,"",true);
        initTitle(titleText,"新增地址");
        addressPresenter=new DeliveryAddressPresenter(this,this);

        loadingDialog=new LoadingDialog(this);
        loadingDialog.setText("加载中...");
        // The dialog stays up until initJsonData has built all three lists on the worker thread.
        loadingDialog.showDialog();

        // A blank Message has what == 0, which matches no case, so it falls into the default
        // branch that starts the parsing thread.
        mHandler.sendMessage(new Message());
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        // initView must run first, because initData passes the views it looks up to the title and
        // back helpers.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addressSubmitButton:
                // The result of this call comes back through resultSevaAddressMsg.
                addressPresenter.oftenAddressSaveRequestMsg();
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

                // Each level falls back to "" when its list is empty; for example, a province with
                // no cities gives opt2tx and opt3tx as "", so addressStr becomes the province name
                // followed by "--".
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";

                addressStr=opt1tx+"-"+opt2tx+"-"+opt3tx;
                addressShowText.setText(addressStr);

            }
        })

                .setTitleText("请选择城市")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .build();

        // The lists cascade: the second list is indexed by the first selection, and the third by
        // the first two.
        pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that builds the
     * activity; the parsing itself runs on a separate thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

               default:
                   if (thread == null) {//如果已创建就不再重新创建子线程了
                       thread = new Thread(new Runnable() {
                           @Override
                           public void run() {

                               // 写子线程中的操作,解析省市区数据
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
     * Runs on the worker thread and fills the three picker lists from the asset file.
     */
    private void initJsonData() {//解析数据

        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");//获取assets目录下的json文件数据

        // parseData returns an empty list when the JSON cannot be read, and then the loop below
        // adds nothing.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Copies the area names into a new list for this city, giving one entry per city
                // in province_AreaList.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // The dismiss comes only after every province has been added.
        loadingDialog.dismiss();
    }

    /**
     * Each element of the JSON array is converted to a JsonBean with Gson. Any exception is
     * printed and ends the loop, so the entries parsed before the failure are returned; an element
     * that is not an object yields null from optJSONObject, and the resulting exception is caught
     * in the same way.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList();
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

        // Drops pending messages so the handler does not act after destroy; a thread that has
        // already started keeps running.
        if (mHandler!=null)
            mHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public String getPageNo() {
        // This screen supplies no paging values, id or flag: it returns null for these and 0 for
        // getFlag.
        return null;
    }

    @Override
    public String getLimitNo() {
        return null;
    }

    @Override
    public String getAddress() {
        // Empty string until a region is picked.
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

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getFlag() {
        return 0;
    }

    @Override
    public void resultAddressListMsg(AddressListEntity addressBean) {

    }

    @Override
    public void resultSevaAddressMsg() {
        // A successful save closes the screen.
        finish();
    }

    @Override
    public void resultDeleteAddressMsg() {

    }
}
