/*
 * Shows customer-service contact details. initData creates the presenter and asks for the service
 * data; customerServiceResult then fills the branch office, WeChat, phone and address views from
 * the first entry of the returned list.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.entity.CustomerServiceEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.CustomerServicePresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.CustomerServiceView;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 * 联系客服
 */

public class CustomerServiceUI extends BaseMainUI implements CustomerServiceView {

    //返回布局
    private LinearLayout backLayout;
    //返回
    private TextView backText;
    //标题
    private TextView titleText;
    //分公司
    private TextView customerTitleText;
    //微信号
    private TextView wechatText;
    //电话号
    private TextView phoneText;
    //地址
    private TextView addressText;
    //客服Presenter
    private CustomerServicePresenter servicePresenter;

    /**
     * Binds the four detail views the result callback writes into; this must run before the
     * request in initData.
     */
    private void initView() {
        backLayout = (LinearLayout)findViewById(R.id.backLayout);
        backText = (TextView)findViewById(R.id.backText);
        titleText = (TextView)findViewById(R.id.titleText);
        customerTitleText = (TextView)findViewById(R.id.customerTitleText);
        wechatText = (TextView)findViewById(R.id.wechatText);
        phoneText = (TextView)findViewById(R.id.phoneText);
        addressText = (TextView)findViewById(R.id.addressText);
    }

    private void initData() {
        //设置标题
        initTitle(titleText,"联系客服");
        //设置左边返回图片
        leftAndRightTextListener(backText,backLayout,"",true);
        servicePresenter = new CustomerServicePresenter(this,this);
        // The request is sent only after the views are bound, because the result callback writes
        // into them.
        servicePresenter.requestServiceMsg();
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_customer_service;
    }

    @Override
    protected void initResume() {

    }

    @Override
    public void customerServiceResult(CustomerServiceEntity customerServiceEntity) {
        // A null entity or an empty list leaves the views as they are. Only the first element is
        // used, even when the list holds more.
        if(customerServiceEntity != null && customerServiceEntity.getData().size()>0){
            // Each field falls back to "" when empty, so earlier text is cleared rather than left
            // showing.
            if(!SdkStrUtil.isEmpty(customerServiceEntity.getData().get(0).getBranchOffice())){
                //分公司
                customerTitleText.setText(customerServiceEntity.getData().get(0).getBranchOffice());
            }else {
                customerTitleText.setText("");
            }
            if(!SdkStrUtil.isEmpty(customerServiceEntity.getData().get(0).getWx())){
                //微信号
                wechatText.setText(customerServiceEntity.getData().get(0).getWx());
            }else {
                wechatText.setText("");
            }
            if(!SdkStrUtil.isEmpty(customerServiceEntity.getData().get(0).getContactPhone())){
                //电话号
                phoneText.setText(customerServiceEntity.getData().get(0).getContactPhone());
            }else {
                phoneText.setText("");
            }
            if(!SdkStrUtil.isEmpty(customerServiceEntity.getData().get(0).getAddress())){
                //地址
                addressText.setText(customerServiceEntity.getData().get(0).getAddress());
            }else {
                addressText.setText("");
            }
        }

    }
}
