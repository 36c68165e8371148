package com.example.administrator.xinxuetulibrary.http_mvp.presenter;

import android.content.Context;

import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;

/**
 * Base class of the presenters: gives them the request sender {@link #httpPresenter} and, when
 * one is handed in, a shared loading dialog.
 */
public class HttpPresenterBaseClass {
    protected HttpPresenter httpPresenter;
    protected LoadingDialog loadingDialog;

    /**
     * 初始化网络请求
     */
    protected void getHttpPresenter(Context context) {
        // Each call makes a new sender, but all senders share the one OkHttp client.
        httpPresenter = new HttpPresenter();
    }

    /**
     * 初始化网络请求，并使用调用方传入的加载框
     */
    protected void getHttpPresenter(Context context, LoadingDialog loadingDialog) {
        getHttpPresenter(context);
        // The dialog is the caller's and is only stored. A null argument leaves no dialog.
        this.loadingDialog = loadingDialog;
    }
}
