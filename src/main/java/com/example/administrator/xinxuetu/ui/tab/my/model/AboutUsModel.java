/*
 * Declares the two no-argument requests that AboutUsPresenter implements: loading company info and
 * generating the user's QR code.
 */
package com.example.administrator.xinxuetu.ui.tab.my.model;

public interface AboutUsModel {

    void requestAboutUsMsg();

    void requestQrCodeMsg();
}
