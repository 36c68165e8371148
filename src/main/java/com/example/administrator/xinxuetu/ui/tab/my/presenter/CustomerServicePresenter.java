/*
 * Loads the customer-service list for CustomerServiceView in a single request and hands the parsed
 * result straight to the view. The shared LoadingDialog is shown before sending and dismissed at
 * the top of each callback. No header map is attached, and neither a failure nor an out-of-login
 * response produces a toast or a logout.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.my.entity.CustomerServiceEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.CustomerServiceModel;
import com.example.administrator.xinxuetu.ui.tab.my.view.CustomerServiceView;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CustomerServicePresenter extends HttpPresenterBaseClass implements CustomerServiceModel {
    private Context context;
    private LoadingDialog loadingDialog;
    private CustomerServiceView serviceView;

    public CustomerServicePresenter(Context context, CustomerServiceView serviceView) {
        this.context = context;
        this.serviceView = serviceView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestServiceMsg() {

        Map<String, String> map = new HashMap<String, String>();
        // Asks for page 1 with a limit of 1000, so one call covers up to 1000 entries and no later
        // page is ever requested.
        map.put("page", "1");
        map.put("limit", "1000");
        loadingDialog.setText("获取中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().customServiceRequest, map, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // If parsing throws, control jumps to the catch, and neither the view call nor
                    // the null toast runs.
                    CustomerServiceEntity retDetail = info.getRetDetail(CustomerServiceEntity.class);
                    if (retDetail != null) {
                        // No success flag is checked here, unlike the other presenters, so any
                        // non-null parse is passed on as is.
                        serviceView.customerServiceResult(retDetail);
                    } else {
                        // Only a null parse shows servers_abnormal.
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                } catch (Exception e) {
                    // Parse exceptions are only logged; the user sees no message and the view is
                    // not called.
                    e.printStackTrace();
                }
            }



            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                // Out-of-login only closes the dialog; no logout is triggered.
                loadingDialog.dismiss();
            }
        });
    }
}
