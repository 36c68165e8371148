/*
 * Screen for the privacy policy and user agreement. initMethod renders the xie_yi string resource
 * as HTML into the content view and sets the title. It then wires the back text and back layout
 * through the base-class helper.
 */
package com.example.administrator.xinxuetu.ui.login.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.kwinbon.projectlibrary.htmlText.html.HtmlUtils;
import com.kwinbon.projectlibrary.util.CommonUtils;

public class AgreementUI extends BaseMainUI {
    private LinearLayout backLayout;
    private TextView textCntent;
    private TextView titleText, backText;


    @Override
    protected int initLayout() {
        return R.layout.ui_agreement;
    }

    @Override
    protected void initMethod() {
        textCntent = (TextView) findViewById(R.id.textCntent);
        // HtmlUtils receives the target TextView along with the markup, and its result becomes the
        // view's text.
        textCntent.setText(HtmlUtils.getHtml(this, textCntent, CommonUtils.getString(R.string.xie_yi)));
        titleText = (TextView) findViewById(R.id.titleText);
        backText = (TextView) findViewById(R.id.backText);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        initTitle(titleText, "隐私政策与用户协议");
        // Passes an empty label and true to the base-class helper for the back text and its
        // layout.
        leftAndRightTextListener(backText, backLayout, "", true);
    }

    /**
     * Nothing is reloaded on resume; the content is set once in initMethod.
     */
    @Override
    protected void initResume() {

    }
}
