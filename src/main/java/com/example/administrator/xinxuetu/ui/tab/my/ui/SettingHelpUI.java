/*
 * Settings screen with a notification status row, change password, customer service, about us, a
 * version label and logout. A single onClick dispatches by view id, either to other screens, to
 * the system app-details page or to LogoutUtils. initResume checks whether notifications are
 * enabled and shows the switch button or the opened text, never both.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.utils.APPUtils;

/**
 * 设置
 * */

public class SettingHelpUI extends BaseMainUI implements View.OnClickListener{


    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;

    private RelativeLayout changePasswordLayout;
    private RelativeLayout customerServiceLayout;
    private RelativeLayout aboutUsLayout;
    private TextView versionNumber;
    private TextView logoutButton;
    private TextView OpenedText;
    private TextView notificationSwitchButton;
    /**
     * Holds the result of the last areNotificationsEnabled check made in initResume.
     */
    private boolean isOpened;

    private LogoutUtils logoutPresenter;

    /**
     * This activity is registered as the listener for five views, and their ids must match the
     * cases in onClick to have any effect.
     */
    private void initView() {

        backLayout = findViewById(R.id.backLayout);
        backText = findViewById(R.id.backText);
        titleText = findViewById(R.id.titleText);

        changePasswordLayout = findViewById(R.id.changePasswordLayout);
        customerServiceLayout = findViewById(R.id.customerServiceLayout);
        aboutUsLayout = findViewById(R.id.aboutUsLayout);
        versionNumber = findViewById(R.id.versionNumber);
        logoutButton = findViewById(R.id.logoutButton);
        OpenedText = findViewById(R.id.OpenedText);
        notificationSwitchButton = findViewById(R.id.notificationSwitchButton);

        notificationSwitchButton.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

    }

    private void initData() {

        initTitle(titleText,"关于我们");
        leftAndRightTextListener(backText,backLayout,"",true);
        // LogoutUtils is built here so that it exists before the logout button can be clicked.
        logoutPresenter = new LogoutUtils(this);
        // The version label is the app's version name with a "v" prefix.
        versionNumber.setText("v"+ APPUtils.getInstance().getVerName(this));

    }

    @Override
    protected void initMethod() {

        initView();
        initData();

    }

    @Override
    protected void initResume() {

        // Exactly one of the two views is visible: the switch button while notifications are off,
        // the opened text while they are on.
        isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if(!isOpened){
            notificationSwitchButton.setVisibility(View.VISIBLE);
            OpenedText.setVisibility(View.GONE);
        }else{
            notificationSwitchButton.setVisibility(View.GONE);
            OpenedText.setVisibility(View.VISIBLE);
        }
    }



    @Override
    protected int initLayout() {
        return R.layout.ui_setting_help;
    }

    @Override
    public void onClick(View view) {
        // Ids without a matching case fall through the switch and do nothing.
        switch (view.getId()){
            //通知开关
            case R.id.notificationSwitchButton:
                // 跳转至应用详情设置界面
                Intent intent = new Intent();
                // This action string is the platform's app-details settings action, and the
                // "package" URI carrying this app's package name makes the system open this app's
                // own page, where notifications can be turned on.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            //修改密码
            case R.id.changePasswordLayout:
                gotoActivity(ChangePasswordUI.class);
                break;
            //客服中心
            case R.id.customerServiceLayout:
                gotoActivity(CustomerServiceUI.class);
                break;
            //关于我们
            case R.id.aboutUsLayout:
                gotoActivity(AboutUsUI.class);
                break;
            //退出登录
            case R.id.logoutButton:
                // Logout is handed entirely to LogoutUtils.
                logoutPresenter.requestLogoutMsg();
                break;
        }
    }
}
