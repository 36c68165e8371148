/*
 * Final guide page: its start button stores the start flag as "1" in the shared cache, calls
 * gotoActivity with the login screen and then finishes the hosting activity. The other hooks are
 * left empty.
 */
package com.example.administrator.xinxuetu.ui.start.fragment;

import android.view.View;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.login.ui.LoginUI;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.kwinbon.projectlibrary.util.SharedCache;

public class GuidePageFragmentThree extends BaseMainFragmentUI {
    @Override
    protected int initLayout() {
        return R.layout.fragment_ui_guide_page_three;
    }

    @Override
    protected void initMethod(View view) {

        view.findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //存入启动标记
                SharedCache.putString(getContext(), SproutNewAppConstant.getInstance().START_FLAG, "1");
                gotoActivity(LoginUI.class);
                // Finishing the hosting activity takes the guide screen off the back stack, so
                // Back does not return to it.
                getActivity().finish();
            }
        });

    }

    @Override
    protected void initStartMethod() {

    }

    @Override
    protected void onHidden(boolean hidden) {

    }

}
