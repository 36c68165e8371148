/*
 * Start-screen activity that first checks for a newer app version, then sends the user to the
 * guide page, an automatic login or the login screen. initMethod creates a StartPresenter with
 * this activity as its view, and the presenter answers through resultVersionsUpdateMsg or
 * noVersionsUpdate. A newer server version opens an update dialog. Otherwise noVersionsUpdate
 * reads the cached start flag, phone and password, and opens GuidePageUI, starts a LoginPresenter,
 * or opens LoginUI. The login outcome arrives in loginResult or loginFailed, and each of these
 * finishes this activity.
 */
package com.example.administrator.xinxuetu.ui.start.ui;

import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.login.presenter.LoginPresenter;
import com.example.administrator.xinxuetu.ui.login.ui.LoginUI;
import com.example.administrator.xinxuetu.ui.login.view.LoginView;
import com.example.administrator.xinxuetu.ui.start.entity.VersionsUpdateEntity;
import com.example.administrator.xinxuetu.ui.start.presenter.StartPresenter;
import com.example.administrator.xinxuetu.ui.start.utils.VersionsUpdateUtils;
import com.example.administrator.xinxuetu.ui.start.view.StartView;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.utils.APPUtils;
import com.example.administrator.xinxuetu.utils.ActionBarColor;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.SharedCache;
import com.kwinbon.projectlibrary.versions_update.interfaces.ForceExitCallBack;
import com.kwinbon.projectlibrary.versions_update.model.UpdateEntity;
import com.kwinbon.projectlibrary.versions_update.utils.CretinAutoUpdateUtils;

public class StartUI extends BaseMainUI implements LoginView, StartView {
    //登入p
    private LoginPresenter loginPresenter;
    private StartPresenter startPresenter;
    private String userPhone = "";//保存手机号
    private String userPass = "";//保存密码
    private String startFlag = "";//是否第一次启动

    @Override
    protected int initLayout() {
        // The status bar colour is set while the layout id is being supplied, so it applies from
        // the first frame of this screen.
        ActionBarColor.setStatusBar(this, CommonUtils.getColor(R.color.start_color));
        return R.layout.ui_start;
    }

    @Override
    protected void initMethod() {
        //版本更新
        startPresenter = new StartPresenter(this, this);
        // All navigation from this screen waits on the presenter's callback to this request.
        startPresenter.versionsUpdateMsg();
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the update helper's hold on this activity when the screen is destroyed.
        VersionsUpdateUtils.getInstance().destroy(this);
    }

    @Override
    public EditText getLoginPhone() {
        // No EditText is supplied; the saved credentials are offered through getSavePhone and
        // getSavePass instead.
        return null;
    }

    @Override
    public EditText getLoginPass() {
        return null;
    }

    /**
     * 是否自动登入
     *
     * @return
     */
    @Override
    public boolean isAutoLogin() {
        // Always true, because this screen logs in only from stored credentials.
        return true;
    }

    /**
     * 获取保存的手机号
     *
     * @return
     */
    @Override
    public String getSavePhone() {
        // Empty until noVersionsUpdate fills it from the cache.
        return userPhone;
    }

    /**
     * 获取保存的密码
     *
     * @return
     */
    @Override
    public String getSavePass() {
        return userPass;
    }

    /**
     * 登入返回
     */
    @Override
    public void loginResult() {
        // finish removes the start screen, so Back from the tab screen does not return here.
        gotoActivity(TabActivity.class);
        finish();
    }

    /**
     * 自动登入未成功（密码已改或无网络），转到登入页
     */
    @Override
    public void loginFailed() {
        gotoActivity(LoginUI.class);
        finish();
    }

    @Override
    public void resultVersionsUpdateMsg(VersionsUpdateEntity entity) {
        // A response without an Android block is treated as having no update.
        if (entity.getAndroid() != null) {
            int verCode = APPUtils.getInstance().getVerCode(this);
            // Example: an installed code of 5 with inVersion "6" shows the dialog, while "5" or
            // "4" continues startup. A non-numeric inVersion throws NumberFormatException here.
            if (verCode < Integer.valueOf(entity.getAndroid().getInVersion())) {
                //弹窗
                UpdateEntity updateEntity = new UpdateEntity();
                updateEntity.setDownurl(entity.getAndroid().getAppDownloadUrl());
                updateEntity.setIsForceUpdate(0);
                // The installed code is passed as the baseline, and the server's inVersion as the
                // target code.
                updateEntity.setPreBaselineCode(verCode);
                updateEntity.setVersionCode(Integer.valueOf(entity.getAndroid().getInVersion()));
                updateEntity.setVersionName(entity.getAndroid().getOutVersion());
                updateEntity.setUpdateLog(entity.getAndroid().getUpdateContent());
                updateEntity.setSize("1");
                // The exit callback is registered before the dialog is shown, so a forced exit
                // from the dialog finishes this activity.
                CretinAutoUpdateUtils.getInstance(this).exit(new ForceExitCallBack() {
                    @Override
                    public void exit() {
                        finish();
                    }
                });
                // This branch does not call noVersionsUpdate itself. The activity moves on through
                // the exit callback or onActivityResult.
                CretinAutoUpdateUtils.getInstance(this).showUpdateDialog(updateEntity,
                        true,
                        false);
            } else {
                noVersionsUpdate();
            }
        } else {
            noVersionsUpdate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 666 reruns the version check, so the whole start flow begins again from the
        // presenter. Any other request code finishes the activity.
        if (requestCode == 666) {
            //版本更新
            startPresenter.versionsUpdateMsg();
        } else {
            finish();
        }
    }

    /**
     * 无版本更新信息
     */
    @Override
    public void noVersionsUpdate() {
        //获取是否启动页启动
        startFlag = SharedCache.getString(this, SproutNewAppConstant.getInstance().START_FLAG);
        //获取用户手机号与密码
        userPhone = SharedCache.getString(this, SproutNewAppConstant.getInstance().USER_PHONE);
        userPass = SharedCache.getString(this, SproutNewAppConstant.getInstance().USER_PASS);
        //判断启动页是否启动
        if (!startFlag.equals("1")) {
            gotoActivity(GuidePageUI.class);
            finish();
        } else {
            //判断是否保存手机号与密码
            if (!SdkStrUtil.isEmpty(userPhone) && !SdkStrUtil.isEmpty(userPass)) {
                // Created only on this path; its outcome returns through loginResult or
                // loginFailed.
                loginPresenter = new LoginPresenter(this, this);
                //登入请求
                loginPresenter.loginMsg();
            } else {
                gotoActivity(LoginUI.class);
                finish();
            }
        }
    }

}
