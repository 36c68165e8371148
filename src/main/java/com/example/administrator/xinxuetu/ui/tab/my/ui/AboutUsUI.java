/*
 * Shows the "about us" screen. initMethod finds the views and then runs initData, which sets the
 * title and back handling. initData then creates an AboutUsPresenter, with this activity as both
 * context and view, and requests the introduction text. The presenter's result comes back through
 * resuleAboutUsMsg, which fills the text view.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.my.entity.AboutUsEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.AboutUsPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.AboutUsView;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 *
 * @描述 关于我们
 */
public class AboutUsUI extends BaseMainUI implements AboutUsView {

    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private TextView aboutUsText;
    private AboutUsPresenter usPresenter;
    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        aboutUsText = (TextView) findViewById(R.id.aboutUsText);
    }

    private void initData() {
        initTitle(titleText, "关于我们");
        leftAndRightTextListener(backText, backLayout, "", true);
        // The same activity is passed twice: once as the Context and once as the AboutUsView
        // callback target.
        usPresenter = new AboutUsPresenter(this, this);
        usPresenter.requestAboutUsMsg();
    }

    @Override
    public void resuleAboutUsMsg(AboutUsEntity msg) {//关于我们简介
        // A null entity or null data leaves the text view untouched. An empty brief shows a "no
        // introduction yet" placeholder instead.
        if(msg != null && msg.getData() != null) {
            if(!SdkStrUtil.isEmpty(msg.getData().getBrief()))
                aboutUsText.setText(msg.getData().getBrief());
            else
                aboutUsText.setText("暂无介绍");
        }
    }

    @Override
    protected void initResume() {

    }

    @Override
    public void resuleQrCodeMsg() {

    }

    @Override
    protected int initLayout() {
        return R.layout.ui_about_us;
    }
}
