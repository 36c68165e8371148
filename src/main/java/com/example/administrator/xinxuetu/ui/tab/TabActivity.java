/*
 * Hosts the main tab screen. A radio group picks one of four fragments, each created on first
 * selection and afterwards only shown or hidden in one container, so each keeps its state while
 * another tab is visible. On start it reads the stored login message and, when its add status is
 * 1, shows either an advertisement dialog whose image opens a web page or a dialog with a credit
 * message. Back must be pressed twice within two seconds to end the process.
 */
package com.example.administrator.xinxuetu.ui.tab;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.ui.tab.home.HomeFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.home.ui.WebViewUI;
import com.example.administrator.xinxuetu.ui.tab.livevideo.LiveBroadcastFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.MyFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ShoppingMallFragmentUI;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

public class TabActivity extends BaseMainUI implements RadioGroup.OnCheckedChangeListener {

    private HomeFragmentUI oneFragment; // 第一个界面的内容

    private ShoppingMallFragmentUI twoFragment; // 第二个界面的内容

    private LiveBroadcastFragmentUI threeFragment; // 第三个界面的内容

    private MyFragmentUI fourFragment; // 第四个界面的内容

    private FragmentManager fragmentManager;

    private int fragmentFlag = 1;

    @Override
    protected int initLayout() {
        return R.layout.ui_tab;
    }

    @Override
    protected void initMethod() {
        // Must be set before the radio check below, because that check calls onCheckedChanged,
        // which builds a transaction from this manager.
        fragmentManager = getSupportFragmentManager();

        RadioGroup tabRadioBtn = findViewById(R.id.rgcontroller);
        tabRadioBtn.setOnCheckedChangeListener(this);
        tabRadioBtn.check(R.id.homeRadio);

        // Each step of this chain must return non-null for the dialog checks below to run.
        LoginEntity.DataBean.LoginMsgBean loginEntity = UserDataUtils.getInstance().getUserMsg(this).getData().getLoginMsg();

        // Add status 1 is the only case that shows a dialog: a non-empty ad list picks the ad
        // dialog, and a null or empty list picks the credit dialog.
        if(loginEntity.getAddStatus() == 1){
            if(loginEntity.getMapList() != null && loginEntity.getMapList().size() > 0){
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_guanggao, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
                builder.setView(view);
                Dialog dialog = builder.create();
                // The dialog is shown before its views are bound; they belong to the inflated
                // layout, so finding and filling them afterwards still works.
                dialog.show();

                ImageView adImage = view.findViewById(R.id.guangaoImage);
                ImageView closeImage = view.findViewById(R.id.closeImage);

                // Only the first ad entry is used, both for the image and for the click target.
                GlideUtil.getInstance().thumbnailGlide(this,loginEntity.getMapList().get(0).getCover(),adImage);

                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same four extra keys as the news list in HomeFragmentUI. The
                        // dialog is not dismissed here, so it is still open when the user comes
                        // back.
                        Intent intent = new Intent(TabActivity.this, WebViewUI.class);
                        intent.putExtra("url", loginEntity.getMapList().get(0).getUrl());
                        intent.putExtra("details", loginEntity.getMapList().get(0).getDetails());
                        intent.putExtra("title", loginEntity.getMapList().get(0).getTitle());
                        intent.putExtra("cover", loginEntity.getMapList().get(0).getCover());
                        startActivity(intent);
                    }
                });

                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }else{
                //--------弹出积分对话框--------
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_credit, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
                builder.setView(view);
                Dialog dialog = builder.create();
                dialog.show();

                TextView creditText = view.findViewById(R.id.creditText);
                creditText.setText(loginEntity.getAddMsg());

                ImageView close = view.findViewById(R.id.closeImage);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }




    @Override
    protected void initResume() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to tab index 1 to 4; any other id leaves the current fragment on
        // screen.
        switch (checkedId) {
            case R.id.homeRadio: // 首页
                showFragment(1);
                break;
            case R.id.collegeRadio: // 学院
                showFragment(2);
                break;
            case R.id.liveBroadcastRadio: // 直播
                showFragment(3);
                break;
            case R.id.myRadio: // 我的
                showFragment(4);
                break;
        }
    }

    /**
     * One transaction hides every fragment created so far, then shows the chosen one or, on first
     * use, creates it and adds it to the container. Example: home, then tab 3, then home again
     * hides home and adds a new live fragment, then hides both and shows the kept home fragment.
     */
    public void showFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        switch (index) {
            case 1:
                fragmentFlag = 1;
                if (oneFragment != null) {
                    fragmentTransaction.show(oneFragment);
                } else {
                    oneFragment = new HomeFragmentUI();
                    fragmentTransaction.add(R.id.fragment_controller, oneFragment);
                }
                break;
            case 2:
                fragmentFlag = 2;
                if (twoFragment != null) {
                    fragmentTransaction.show(twoFragment);
                } else {
                    twoFragment = new ShoppingMallFragmentUI();
                    fragmentTransaction.add(R.id.fragment_controller, twoFragment);
                }
                break;
            case 3:
                if (threeFragment != null) {
                    fragmentTransaction.show(threeFragment);
                } else {
                    threeFragment = new LiveBroadcastFragmentUI();
                    fragmentTransaction.add(R.id.fragment_controller, threeFragment);
                }
                break;
            case 4:
                if (fourFragment != null) {
                    fragmentTransaction.show(fourFragment);
                } else {
                    fourFragment = new MyFragmentUI();
                    fragmentTransaction.add(R.id.fragment_controller, fourFragment);
                }
                break;
        }
        // Allows a tab switch that arrives after the activity's state was saved to commit instead
        // of throwing, at the cost of that change possibly being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The null checks skip tabs that have not been opened yet.
     */
    private void hideFragment(FragmentTransaction transaction) {

        if (oneFragment != null) {
            transaction.hide(oneFragment);
        }

        if (twoFragment != null) {
            transaction.hide(twoFragment);
        }

        if (threeFragment != null) {
            transaction.hide(threeFragment);
        }

        if (fourFragment != null) {
            transaction.hide(fourFragment);
        }
    }
    //-------声明变量-------
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Since exitTime starts at 0, the first press always lands here and only shows the
            // hint. A press within 2000 ms of the last hint ends the process. Example: presses at
            // 10000 and 11500 ms exit; presses at 10000 and 12500 ms show the hint twice.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.show(this, "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Consuming the back press keeps the default handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
