/*
 * Sends a keyword goods search for a search screen and hands the parsed list back to that screen.
 * The constructor sets up the HTTP helper and one loading dialog. The search shows that dialog
 * before the request, and each callback dismisses it. The keyword, page and limit are all read
 * from SearchGoodsView at call time, so the view must have them ready before searchGoodsRequestMsg
 * runs. A login-expired reply shows the server message and starts a logout.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.model.SearchGoodsModel;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.SearchGoodsView;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SearchGoodsPresenter extends HttpPresenterBaseClass implements SearchGoodsModel{
    private Context context;
    private SearchGoodsView goodsView;
    private LoadingDialog loadingDialog;
    public SearchGoodsPresenter(Context context, SearchGoodsView goodsView) {
        this.context = context;
        this.goodsView = goodsView;
        // Called here so it runs before any request method uses the inherited httpPresenter.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void searchGoodsRequestMsg() {
        // The query is read from the view's search widget on each call, and toString turns its
        // CharSequence into the keyword text.
        String keywords = goodsView.getSearchContent().getQuery().toString();
        // An empty keyword shows a prompt dialog and sends no request, so the loading dialog is
        // never opened in that case.
        if(SdkStrUtil.isEmpty(keywords)){
            SwtsDialog.examAnswerHintDialog(context, ConstantClass.getInstance().warmPrompt,"请输入搜索关键字",null);
        }else{
            Map map = new HashMap<>();
            // The page number is turned into a string by concatenation, e.g. page 2 is sent as
            // "2". The limit is passed exactly as the view returns it.
            map.put("page", "" + goodsView.getPage());
            map.put("limit",goodsView.getLimit());
            map.put("keywords", keywords);
            loadingDialog.setText("搜索中...");
            loadingDialog.showDialog();
            httpPresenter.async(1, SproutNewAppIpConfig.getInstance().goodsListRequest, map, new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    loadingDialog.dismiss();
                    try{
                        GoodsListEntity goodsListEntity = info.getRetDetail(GoodsListEntity.class);
                        // Any non-null parsed result goes straight to the view, with no
                        // success-flag check here. A null result gives the data-error toast
                        // instead.
                        if(goodsListEntity != null){
                            goodsView.resultTypeGoodsListMsg(goodsListEntity);
                        }else {
                            ToastUtil.show(context, ConstantClass.getInstance().data_abnormity_error);
                        }
                    }catch (Exception e){
                        // Exceptions from parsing or from the view callback are printed and
                        // swallowed. The dialog is already dismissed, but the view receives no
                        // result.
                        e.printStackTrace();
                    }
                }

                // Both paths dismiss the loading dialog shown before the request.
                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    loadingDialog.dismiss();
                }
                @Override
                public void onOutLogin(HttpInfo info) throws IOException {
                    loadingDialog.dismiss();
                    // 账号过期
                    ErrorEntity entity = info.getRetDetail(ErrorEntity.class);
                    ToastUtil.show(context, entity.getMsg());
                    // 退出登录
                    new LogoutUtils(context).requestLogoutMsg();
                }
            });

        }
    }
}
