/*
 * Runs the invite-teammates screen, with three click targets sharing one onClick. The title-bar
 * icon opens the scan screen through APPUtils, the share row builds a share from the stored login
 * user, and the QR row opens QrCodeUI.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.utils.APPUtils;
import com.example.administrator.xinxuetu.utils.ShareAndLoginUtils;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 * 邀请队友页面
 */

public class GeneralizeUI extends BaseMainUI implements View.OnClickListener{

    //返回布局
    private LinearLayout backLayout;
    //返回
    private TextView backText;
    //标题
    private TextView titleText;
    //二维码显示
    private LinearLayout scanLayout;
    //直接分享
    private LinearLayout directshareLayout;

    //右边图标
    private ImageView rightImage;
    private RelativeLayout rightLayout;

    /**
     * Binds the views and registers this activity as the listener for all three clickable layouts.
     */
    private void initView() {
        backLayout = (LinearLayout)findViewById(R.id.backLayout);
        backText = (TextView)findViewById(R.id.backText);
        titleText = (TextView)findViewById(R.id.titleText);
        directshareLayout = (LinearLayout)findViewById(R.id.directshareLayout);
        scanLayout = (LinearLayout)findViewById(R.id.scanLayout);
        rightImage = (ImageView)findViewById(R.id.rightImage);
        rightLayout = (RelativeLayout) findViewById(R.id.rightLayout);
        rightLayout.setOnClickListener(this);
        directshareLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
    }

    private void initData() {
        //设置标题
        initTitle(titleText,"邀请队友");
        //设置左边返回图片
        leftAndRightTextListener(backText,backLayout,"",true);
        // Puts the QR drawable in the title bar's right slot; its clicks are handled under
        // rightLayout in onClick.
        leftAndRightImage(rightImage,rightLayout,R.drawable.ic_qrcode);
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_generalize;
    }

    @Override
    protected void initResume() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rightLayout:
                APPUtils.getInstance().intentScanUI(this);
                break;
            case R.id.directshareLayout:
                //直接分享
                LoginEntity.DataBean.UserBean userBean = UserDataUtils.getInstance().getUserMsg(this).getData().getUser();
                String string = "";
                if(!SdkStrUtil.isEmpty(userBean.getUserName())){
                    string = userBean.getUserName();
                }else if(!SdkStrUtil.isEmpty(userBean.getUserNick())){
                    string = userBean.getUserNick().toString();
                }else {
                    string = userBean.getPhone();
                }
                // A fixed image URL is used when the user has no avatar.
                String imageUrl = "";
                if(!SdkStrUtil.isEmpty(userBean.getAvatar())){
                    imageUrl = userBean.getAvatar().toString();
                }else {
                    imageUrl = "http://images.example/trade/99dfcca574551b85dea46cc314e62e08";
                }
                // The share title is the chosen name plus a fixed invitation phrase. The link
                // carries the current user's id as the parentId query parameter.
                ShareAndLoginUtils.getInstance().showShare(string+"邀请你加入新学途",string,imageUrl,"http://share.example:8083/shareNewQian/share_register.html"+"?parentId="+UserDataUtils.getInstance().getUserMsg(this).getData().getUser().getId());
                break;
            case R.id.scanLayout:
                //显示二维码
                gotoActivity(QrCodeUI.class);
                break;
        }
    }
}
