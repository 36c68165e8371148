/*
 * Loads a product's detail and its property list for a GoodsDetailView. Each request shows the
 * shared loading dialog, and every callback dismisses it. goodsDetailMsg sends only the product
 * id, without request headers, and passes the result on only when isSuccess is true.
 * goodsInventoryMsg sends paging, product id and the chosen properties with headers, and passes on
 * any non-null result. Only the property request logs the user out when the session has expired;
 * the detail request just closes the dialog in that case.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsDetailEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsPropertyEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.model.GoodsDetailModel;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.GoodsDetailView;
import com.example.administrator.xinxuetu.utils.HttpRequestHeadsUtils;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GoodsDetailPresenter extends HttpPresenterBaseClass implements GoodsDetailModel {

    /**
     * Used for the dialog, the request headers, toasts and logout.
     */
    public Context context;
    private GoodsDetailView detailView;
    private LoadingDialog loadingDialog;

    public GoodsDetailPresenter(Context context, GoodsDetailView detailView) {
        this.context = context;
        this.detailView = detailView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void goodsDetailMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("id", detailView.getId());
        // 加载中动画控件
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        // Uses the async overload without request headers, unlike goodsInventoryMsg.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getProductByIdRequest, map, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // 请求成功
                    GoodsDetailEntity entity = info.getRetDetail(GoodsDetailEntity.class);
                    // A null entity or isSuccess being false is dropped without a toast or a view
                    // call.
                    if (entity != null && entity.isSuccess()) {
                        detailView.resultGoodsDetailMsg(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                // An expired session here only closes the dialog: there is no message and no
                // logout.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void goodsInventoryMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("page", detailView.getPageNo());
        map.put("limit", detailView.getLimitNo());
        map.put("productId", detailView.getProductId());
        // Sent under the key proerties exactly as written, with the view's current property
        // selection as the value.
        map.put("proerties", detailView.getProerties());
        // 加载中动画控件
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().productSkuDataGridRequest, map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) {
                loadingDialog.dismiss();
                try {
                    // 请求成功
                    GoodsPropertyEntity entity = info.getRetDetail(GoodsPropertyEntity.class);
                    // Only null is rejected, and silently; isSuccess is not checked.
                    if (entity != null ) {
                        detailView.resultGoodsInventoryMsg(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                // 账号过期
                ErrorEntity entity = info.getRetDetail(ErrorEntity.class);
                // 提示
                ToastUtil.show(context, entity.getMsg());
                // 退出登录
                new LogoutUtils(context).requestLogoutMsg();
            }
        });
    }
}
