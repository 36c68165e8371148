/*
 * Loads one page of the logged-in user's wrongly answered questions for a subject and passes them
 * to an ErrorAnswerView. The request combines the user id from the stored login data with the
 * chapter, subject and paging values from the view and two fixed flags. It then posts through
 * httpPresenter with the app's request headers. Each callback dismisses the loading dialog first.
 * On success the parsed MChapterQuestionEntity goes to the view; on a logged-out result the server
 * message is shown and the logout request starts.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.BeforeExamInscribeErrorAnswerModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.ErrorAnswerView;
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

public class BeforeExamInscribeErrorAnswerPresenter extends HttpPresenterBaseClass implements BeforeExamInscribeErrorAnswerModel {

    private Context context;
    /**
     * Supplies the subject, chapter and paging values and receives the parsed error questions.
     */
    private ErrorAnswerView answerView;
    private LoadingDialog loadingDialog;

    public BeforeExamInscribeErrorAnswerPresenter(Context context, ErrorAnswerView answerView) {
        this.context = context;
        this.answerView = answerView;
        // Prepares httpPresenter, which getWrongChapterQuestionMsg uses, so it has to run before
        // any request.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void getWrongChapterQuestionMsg() {
        Map<String,String> map=new HashMap<>();
        // The user id is read from the stored login data through UserDataUtils and turned into
        // text by appending an empty string.
        map.put("userId",UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId()+"");
        map.put("isChapter",answerView.isChapter());
        map.put("subjectId",answerView.getSubjectId());
        map.put("page",answerView.getPage());
        map.put("limit",answerView.getLimit());
        // errFlag and moveFlag are fixed at "1" and "0" on every call; only the user and view
        // values change between requests.
        map.put("errFlag","1");
        map.put("moveFlag","0");
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getWrongChapterQuestionRequest, map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            MChapterQuestionEntity entity=info.getRetDetail(MChapterQuestionEntity.class);
                            // Any non-null list, including an empty one, is passed to the view, so
                            // the view must handle a page with zero questions.
                            if (entity!=null && entity.getData()!=null){
                                answerView.reslutErrorAnswerMsg(entity);
                            }else {
                                ToastUtil.show(context,entity.getMsg());
                            }
                        } catch (Exception e) {
                            // Parsing or view-callback exceptions are only printed; the dialog was
                            // dismissed before the try block.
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
                        // The logged-out body is read as ErrorEntity so its message can be toasted
                        // before LogoutUtils starts the logout request.
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }

}
