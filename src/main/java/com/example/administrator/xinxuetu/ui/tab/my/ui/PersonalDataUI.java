/*
 * Shows the signed-in user's profile, read from the locally stored login data: avatar, name,
 * gender, ID card number, phone and work unit. A button opens ModifiedDataUI. initMethod only
 * finds the views and wires that button. The fields are filled from initResume rather than
 * initMethod, so they are read again from storage each time the base class calls it, which can
 * pick up edits made on the other screen. If the stored login data, its data block or its user is
 * missing, no field is touched and the layout's defaults stay.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetu.view.CircleImageView;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 * 个人资料
 */
public class PersonalDataUI extends BaseMainUI {

    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private CircleImageView userImage;
    private TextView userName;
    private TextView userSex;
    private TextView identityCardText;
    private TextView userPhone;
    private TextView workUnit;
    private TextView modifiedDataButton;

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        userImage = (CircleImageView) findViewById(R.id.userImage);
        userName = (TextView) findViewById(R.id.userName);
        userSex = (TextView) findViewById(R.id.userSex);
        identityCardText = (TextView) findViewById(R.id.identityCardText);
        userPhone = (TextView) findViewById(R.id.userPhone);
        workUnit = (TextView) findViewById(R.id.workUnit);
        modifiedDataButton = (TextView) findViewById(R.id.modifiedDataButton);
        modifiedDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(ModifiedDataUI.class);
            }
        });
    }

    private void initData() {
        initTitle(titleText, "个人资料");
        leftAndRightTextListener(backText, backLayout, "", true);

        // The user is read fresh on every call and is not kept in a field.
        LoginEntity entity = UserDataUtils.getInstance().getUserMsg(this);
        if (entity != null && entity.getData() != null && entity.getData().getUser() != null) {
            LoginEntity.DataBean.UserBean user = entity.getData().getUser();

            //头像
            if (!SdkStrUtil.isEmpty(user.getAvatar())) {
                // The avatar is loaded only when present. With no avatar, the image view keeps
                // whatever it already showed.
                GlideUtil.getInstance().thumbnailCircleGlide(this, user.getAvatar() + "", userImage);
            }
            //名字
            if (!SdkStrUtil.isEmpty(user.getUserName())) {
                // The user name takes priority over the nickname, and the label is cleared when
                // both are empty.
                userName.setText(user.getUserName());
            } else if (!SdkStrUtil.isEmpty(user.getUserNick())) {
                userName.setText(user.getUserNick().toString());
            } else {
                // Each field is set to empty when its value is missing, so a value shown on an
                // earlier call does not remain after the profile changes.
                userName.setText("");
            }
            //性别
            if (!SdkStrUtil.isEmpty(user.getGender())) {
                userSex.setText(user.getGender());
            } else {
                userSex.setText("");
            }

            //身份证号
            if (!SdkStrUtil.isEmpty(user.getIdentityCard())) {
                identityCardText.setText(user.getIdentityCard());
            } else {
                identityCardText.setText("");
            }
            //手机号
            if (!SdkStrUtil.isEmpty(user.getPhone())) {
                userPhone.setText(user.getPhone());
            } else {
                userPhone.setText("");
            }
            //工作单位
            if (!SdkStrUtil.isEmpty(user.getJob())) {
                // getJob is turned into a string with toString before it is displayed, as the
                // nickname is above.
                workUnit.setText(user.getJob().toString());
            } else {
                workUnit.setText("");
            }
        }
    }

    @Override
    protected void initResume() {
        initData();
    }

    @Override
    protected void initMethod() {
        initView();
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_personal_data;
    }
}
