/*
 * Fetches the list of model-exam paper types for the subject the view supplies, with a loading
 * dialog covering the request. A successful parsed response goes to ModelExamListView, and an
 * unsuccessful one is shown as a toast of its server message. A login-expired callback toasts the
 * server error and hands off to LogoutUtils.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.ModelExamListModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.ModelExamListView;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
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

public class ModelExamListPresenter extends HttpPresenterBaseClass implements ModelExamListModel {
    private Context context;
    private ModelExamListView examListView;
    private LoadingDialog loadingDialog;

    /**
     * Only the context goes to getHttpPresenter; the private loadingDialog created below shadows
     * the base class's field, so this presenter's callbacks close their own dialog.
     */
    public ModelExamListPresenter(Context context, ModelExamListView examListView) {
        this.context=context;
        this.examListView=examListView;
        getHttpPresenter(context);
        loadingDialog=new LoadingDialog(context);
    }

    @Override
    public void requestModelExamListMsg() {
        Map<String,String> map=new HashMap<>();
        // subjectId is the only parameter, read from the view when the request starts.
        map.put("subjectId",examListView.getSubjectId());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        // Sends the per-user headers built by HttpRequestHeadsUtils from this context.
        httpPresenter.async(1,SproutNewAppIpConfig.getInstance().getTestPaperTypeRequest,map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Dismissed before parsing so the dialog closes even if parsing or the view call
                // throws.
                loadingDialog.dismiss();
                try {
                    ModelExamEntity modelExamEntity=info.getRetDetail(ModelExamEntity.class);
                    // Both conditions must hold for the view to be called; otherwise the entity's
                    // msg is shown as a toast.
                    if(modelExamEntity!=null && modelExamEntity.isSuccess()){
                        examListView.resultModelExamListMsg(modelExamEntity);
                    }else{
                        ToastUtil.show(context,modelExamEntity.getMsg());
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
                // The logout payload is parsed as ErrorEntity to show the server's reason before
                // LogoutUtils runs.
                ErrorEntity errorEntity=info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context,errorEntity.getMsg());
                LogoutUtils logoutUtils=new LogoutUtils(context);
                logoutUtils.requestLogoutMsg();
            }
        });
    }
}
