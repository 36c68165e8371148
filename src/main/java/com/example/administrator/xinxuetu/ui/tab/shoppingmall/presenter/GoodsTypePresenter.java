/*
 * Fetches one page of goods for a GoodsTypeView and reads page, limit and category from the view
 * on each call, so the view must update page before calling. The result goes to
 * resultTypeGoodsListMsg, and a null parse shows a data-error toast. No request headers are sent.
 * A failure or an expired session only closes the loading dialog.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.model.GoodsTypeModel;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.GoodsTypeView;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GoodsTypePresenter extends HttpPresenterBaseClass implements GoodsTypeModel {

    private Context context;
    private GoodsTypeView typeView;
    private LoadingDialog loadingDialog;

    public GoodsTypePresenter(Context context, GoodsTypeView typeView){
        this.context = context;
        this.typeView = typeView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestTypeGoodsListMsg() {
        Map<String, String> map = new HashMap<>();
        // Page is an int on the view and becomes a string here. For example, page 2, limit 20 and
        // cid 5 give page=2, limit=20 and cid=5, while cid -1 leaves only page and limit.
        map.put("page",""+typeView.getPage());
        map.put("limit",typeView.getLimit());
        // cid 为 -1 时不按分类筛选
        if(typeView.getCid()!=-1){
            map.put("cid",""+typeView.getCid());
        }
        // 加载中动画控件
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        // Sent without the request headers that the address presenter attaches.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().goodsListRequest,map, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    // 请求成功
                    GoodsListEntity entity = info.getRetDetail(GoodsListEntity.class);
                    if (entity != null ) {
                        typeView.resultTypeGoodsListMsg(entity);
                    } else {
                        ToastUtil.show(context, ConstantClass.getInstance().data_abnormity_error);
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
                // Unlike the address requests, an expired session does not log the user out here.
                loadingDialog.dismiss();
            }
        });
    }
}
