/*
 * Loads the subjects the logged-in user has chosen, for the question-bank screen. The user id is
 * taken from the locally stored login data, the request sends the per-user headers, and a loading
 * dialog covers it. A successful parsed entity goes to QuestionBankView and an unsuccessful one
 * becomes a toast of its msg. A login-expired response toasts the server error and starts
 * LogoutUtils.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.UserChooseSubjectEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.QuestionBankModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.QuestionBankView;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.utils.HttpRequestHeadsUtils;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QuestionBankPresenter extends HttpPresenterBaseClass implements QuestionBankModel {
    private Context context;
    private QuestionBankView bankView;
    private LoadingDialog loadingDialog;

    /**
     * Only the context goes to getHttpPresenter; the private loadingDialog made below shadows the
     * inherited field, so this class uses its own dialog.
     */
    public QuestionBankPresenter(Context context, QuestionBankView bankView) {
        this.context=context;
        this.bankView=bankView;
        getHttpPresenter(context);
        loadingDialog=new LoadingDialog(context);
    }

    @Override
    public void requestUserChooseSubjectMsg() {
        // The map is raw-typed but receives a single String entry, userId.
        Map map=new HashMap();
        // The id is read from the stored login data on every call, so it follows whichever user is
        // signed in then; concatenating with "" turns an id such as 1024 into "1024".
        map.put("userId",UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId()+"");
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1,SproutNewAppIpConfig.getInstance().getUserChooseSubjectRequest,map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Dismissed before parsing so a thrown exception cannot leave the dialog showing.
                loadingDialog.dismiss();
                try {
                    UserChooseSubjectEntity userEntity=info.getRetDetail(UserChooseSubjectEntity.class);
                    // Both conditions must hold for the view to be called; otherwise the entity's
                    // msg is toasted.
                    if(userEntity!=null && userEntity.isSuccess()){
                        bankView.resultUserChooseSubjectMsg(userEntity);
                    }else{
                        ToastUtil.show(context,userEntity.getMsg());
                    }
                }catch (Exception e){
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
                // The logout payload is parsed as ErrorEntity so the server's message can be
                // toasted before LogoutUtils runs.
                ErrorEntity errorEntity=info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context,errorEntity.getMsg());
                LogoutUtils logoutUtils=new LogoutUtils(context);
                logoutUtils.requestLogoutMsg();
            }
        });
    }
}
