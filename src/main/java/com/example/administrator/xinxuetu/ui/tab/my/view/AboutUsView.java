/*
 * Callbacks through which a screen receives an AboutUsEntity and a no-argument QR-code signal.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.AboutUsEntity;

public interface AboutUsView {
    void resuleAboutUsMsg(AboutUsEntity aboutUsEntity);

    void resuleQrCodeMsg();
}
