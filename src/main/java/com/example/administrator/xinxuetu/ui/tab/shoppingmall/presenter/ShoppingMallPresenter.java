/*
 * Loads the goods categories at level 1 for the shopping mall screen and passes them to
 * ShoppingMallView. requestTypeListMsg sends level "1" through the inherited HTTP helper. Only a
 * non-null reply whose success flag is set reaches the view; other replies show the server's
 * message as a toast. The loading dialog built in the constructor is not shown by this request.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.TypeListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.model.ShoppingMallModel;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.ShoppingMallView;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ShoppingMallPresenter extends HttpPresenterBaseClass implements ShoppingMallModel {
    private ShoppingMallView mallView;
    private LoadingDialog loadingDialog;
    private Context context;
    public ShoppingMallPresenter(Context context, ShoppingMallView mallView) {
       this.context = context;
       this.mallView = mallView;
       // Runs before requestTypeListMsg can use the inherited httpPresenter.
       getHttpPresenter(context);
       loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestTypeListMsg() {
        Map<String, String> map = new HashMap<>();
        // Level "1" is the only parameter, so every call asks for the same category level.
        map.put("level","1");
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().goodsTypeListRequest, map, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                try{
                    TypeListEntity typeListEntity = info.getRetDetail(TypeListEntity.class);
                    // Both conditions must hold for the view to get the list. For example, a
                    // parsed reply with isSuccess() false shows its own msg instead.
                    if(typeListEntity != null && typeListEntity.isSuccess()){
                        mallView.rseultTypeListMsg(typeListEntity);
                    }else{
                        ToastUtil.show(context,typeListEntity.getMsg());
                    }
                }catch (Exception e){
                    // Parsing and view-callback exceptions are printed and dropped, which leaves
                    // the view without a result.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {

            }
        });
    }
}
