/*
 * Fetches one page of model-exam papers within a paper type for a subject, using the subject, type
 * id, page number and page size the view reports. The request carries the per-user headers and
 * this presenter's own loading dialog, which every callback dismisses. Any non-null parsed result
 * goes to ModelExamTypeListView, whether or not it reports success. A login-expired response
 * triggers a toast of the server message and a logout through LogoutUtils.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamTypeListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.ModelExamTypeListModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.ModelExamTypeListView;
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

public class ModelExamTypeListPresenter extends HttpPresenterBaseClass implements ModelExamTypeListModel {
    private Context context;
    private ModelExamTypeListView typeListView;
    private LoadingDialog loadingDialog;

    /**
     * As in the other exam presenters, the private loadingDialog shadows the inherited one, so the
     * dialog made here is the one every callback dismisses.
     */
    public ModelExamTypeListPresenter(Context context, ModelExamTypeListView typeListView) {
        this.context=context;
        this.typeListView=typeListView;
        getHttpPresenter(context);
        loadingDialog=new LoadingDialog(context);
    }

    @Override
    public void requestModelExamTypeListMsg() {
        Map<String,String> map=new HashMap<>();
        map.put("subjectId",typeListView.getSubjectId());
        // exPapersTypeId narrows the papers to one type within the subject.
        map.put("exPapersTypeId",typeListView.getExPapersTypeId());
        // page and limit are the view's own strings, so paging depends entirely on what the view
        // returns when the call starts.
        map.put("page",typeListView.getPageNo());
        map.put("limit",typeListView.getLimit());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1,SproutNewAppIpConfig.getInstance().getTestPapersRequest,map,HttpRequestHeadsUtils.getInstance().
                getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Dismissing first keeps the dialog from staying up when parsing throws.
                loadingDialog.dismiss();
                try {
                    ModelExamTypeListEntity typeListEntity=info.getRetDetail(ModelExamTypeListEntity.class);
                    if(typeListEntity!=null){
                        // No isSuccess() check; the view receives unsuccessful responses too and
                        // has to check them itself.
                        typeListView.resultModelExamListMsg(typeListEntity);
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
                // The server's reason is parsed as ErrorEntity and toasted before LogoutUtils
                // starts the logout.
                ErrorEntity errorEntity=info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context,errorEntity.getMsg());
                LogoutUtils logoutUtils=new LogoutUtils(context);
                logoutUtils.requestLogoutMsg();
            }
        });
    }
}
