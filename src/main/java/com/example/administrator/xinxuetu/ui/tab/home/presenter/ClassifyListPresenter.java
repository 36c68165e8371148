/*
 * Loads the trades and subjects under a classify id and hands them to a ClassifyListView. Only the
 * classify id taken from the view is sent. The loading dialog is shown before the call and
 * dismissed first in every callback. A successful response leads to one of four outcomes: a parse
 * failure shows a server-error toast, a successful response with data goes to the view, a
 * successful empty response opens a hint dialog, and an unsuccessful response shows the server
 * message. A logged-out result only dismisses the dialog, unlike the other presenters here.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ClassifyListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.ClassifyListModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.ClassifyListView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ClassifyListPresenter extends HttpPresenterBaseClass implements ClassifyListModel {

    private Context context;
    /**
     * Supplies the classify id and receives the list when it has entries.
     */
    private ClassifyListView listView;
    private LoadingDialog loadingDialog;

    public ClassifyListPresenter(Context context, ClassifyListView listView) {
        this.context = context;
        this.listView = listView;
        // Prepares httpPresenter, which requestClassifyListMsg uses.
        getHttpPresenter(context);

        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestClassifyListMsg() {
        Map<String,String> map=new HashMap<>();
        map.put("classifyId",listView.getClassifyId());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        // Uses the async overload without a header map, so the HttpRequestHeadsUtils headers that
        // the other presenters send are not added here.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getTradeAndSubjectRequest, map,
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            ClassifyListEntity entity = info.getRetDetail(ClassifyListEntity.class);
                            // A body that does not parse shows the servers_abnormal text from
                            // ConstantClass and stops before the success checks.
                            if (entity == null) {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                                return;
                            }
                            if (entity.isSuccess()) {
                                // Both a null list and an empty list count as "no data" and lead
                                // to the hint dialog instead of the view.
                                if (entity.getData() != null && entity.getData().size() > 0) {
                                    listView.resultClassifyList(entity);
                                } else {
                                    // Opens a hint dialog titled with warmPrompt and a fixed
                                    // message, with null as the last argument.
                                    SwtsDialog.examAnswerHintDialog(context, ConstantClass.getInstance().warmPrompt,
                                            "暂未开发该课程", null);
                                }
                            } else {
                                // isSuccess is false, so the server's own message is shown as a
                                // toast.
                                ToastUtil.show(context, entity.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                    }

                    // No toast and no logout happen here; the presenter only clears the dialog,
                    // and the view is not told.
                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                    }
                });
    }

}
