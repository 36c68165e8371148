/*
 * Fetches question data for a subject and hands it to a ChapterAnswerView: one request reads the
 * question total, the other reads one page of questions. Each request reads its parameters from
 * the view at call time, shows the shared loading dialog, and posts through httpPresenter with the
 * map from HttpRequestHeadsUtils as headers. Every callback dismisses the dialog first. On success
 * the body is parsed and passed back to the view; on a logged-out result the server message is
 * shown and the logout request starts. The constructor prepares httpPresenter, so requests can
 * only be made on a constructed instance.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ChapterAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.BeforeExamInscribeAnswerModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.ChapterAnswerView;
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

public class BeforeExamInscribeAnswerPresenter extends HttpPresenterBaseClass implements BeforeExamInscribeAnswerModel {

    /**
     * Used for the dialog, the request headers, toasts and the logout helper for as long as the
     * presenter lives.
     */
    private Context context;
    /**
     * Supplies every request parameter and receives every result, so the values it returns at call
     * time decide what is fetched.
     */
    private ChapterAnswerView answerView;
    /**
     * One dialog shared by both requests, so overlapping calls show and dismiss the same instance.
     */
    private LoadingDialog loadingDialog;

    public BeforeExamInscribeAnswerPresenter(Context context, ChapterAnswerView answerView) {
        this.context = context;
        this.answerView = answerView;
        // Sets up httpPresenter, which both request methods use, so it must run before any
        // request.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestMChapterQuestionTotalMsg() {
        // The total is keyed by subjectId here, while ChapterAnswerPresenter sends chapterId to
        // the same total endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("subjectId", answerView.getSubjectId());
        map.put("isChapter", answerView.getIsChapter());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        // Shows the spinner before the call; onFailure dismisses it too, so a failed request
        // does not leave the dialog shown.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getMChapterQuestionTotalRequest,
                map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            // The view is called only when parsing yields an entity whose
                            // isSuccess is true; otherwise nothing follows the dismissed dialog.
                            ChapterAnswerEntity entity = info.getRetDetail(ChapterAnswerEntity.class);
                            if (entity != null && entity.isSuccess()) {
                                // String concatenation converts the value of getData to text for
                                // the view, so a value of 25 arrives as "25".
                                answerView.resultMChapterQuestionTotalMsg("" + entity.getData());
                            }
                        } catch (Exception e) {
                            // Errors from parsing or from the view callback are only printed, and
                            // the dialog has already been dismissed.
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
                        // A logged-out response body is parsed as ErrorEntity so its message can
                        // be shown before LogoutUtils starts the logout request.
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }

    @Override
    public void requestMChapterQuestionMsg() {
        // Adds page and limit from the view, so each call fetches the single page that getPageNo
        // returns at that moment.
        Map<String, String> map = new HashMap<>();
        map.put("subjectId", answerView.getSubjectId());
        map.put("isChapter", answerView.getIsChapter());
        map.put("page", answerView.getPageNo());
        map.put("limit", answerView.getAnswerLimit());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getMChapterQuestionRequest,
                map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {

                            MChapterQuestionEntity entity=info.getRetDetail(MChapterQuestionEntity.class);
                            // Only a non-empty question list reaches the view; an empty or missing
                            // list shows the entity's message as a toast. ChapterAnswerPresenter,
                            // by contrast, passes an empty list through.
                            if (entity!=null && entity.getData()!=null && entity.getData().size()>0){
                                answerView.resultMChapterQuestionMsg(entity);
                            }else {
                                ToastUtil.show(context,entity.getMsg());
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
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }

}
