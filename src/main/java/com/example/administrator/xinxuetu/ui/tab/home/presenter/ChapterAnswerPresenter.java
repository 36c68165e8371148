/*
 * Fetches question data for one chapter and delivers it to a ChapterAnswerView: one request reads
 * the question total, the other reads a page of questions. Parameters are pulled from the view
 * when a request starts, the shared loading dialog is shown, and the call goes through
 * httpPresenter with the map from HttpRequestHeadsUtils as headers. Each callback dismisses the
 * dialog before anything else. On success the parsed entity is handed to the view; on a logged-out
 * result the server message is shown and the logout request starts.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ChapterAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.ChapterAnswerModel;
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

public class ChapterAnswerPresenter extends HttpPresenterBaseClass implements ChapterAnswerModel {

    /**
     * Kept for the dialog, request headers, toasts and logout helper.
     */
    private Context context;
    /**
     * Source of chapterId, paging values and isChapter, and the receiver of both results.
     */
    private ChapterAnswerView answerView;
    /**
     * Shared by both requests; a second call before the first finishes reuses the same dialog.
     */
    private LoadingDialog loadingDialog;

    public ChapterAnswerPresenter(Context context, ChapterAnswerView answerView) {
        this.context = context;
        this.answerView = answerView;
        // Sets up httpPresenter; both request methods depend on it being ready.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void requestMChapterQuestionTotalMsg() {
        Map<String, String> map = new HashMap<>();
        // Keyed by chapterId, whereas BeforeExamInscribeAnswerPresenter sends subjectId to the
        // same total endpoint.
        map.put("chapterId", answerView.getChapterId());
        map.put("isChapter", answerView.getIsChapter());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        // onFailure below dismisses the loading dialog when the request fails.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getMChapterQuestionTotalRequest,
                map, HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            // The view hears about the total only when the body parses and
                            // isSuccess is true; any other outcome just leaves the dialog
                            // dismissed.
                            ChapterAnswerEntity entity = info.getRetDetail(ChapterAnswerEntity.class);
                            if (entity != null && entity.isSuccess()) {
                                // Appending to an empty string turns whatever getData returns into
                                // text, so a value of 40 reaches the view as "40".
                                answerView.resultMChapterQuestionTotalMsg("" + entity.getData());
                            }
                        } catch (Exception e) {
                            // Exceptions from parsing or the view are printed and otherwise
                            // ignored.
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
                        // The logged-out body is parsed as ErrorEntity for its message, then
                        // LogoutUtils starts the logout request.
                        ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, errorEntity.getMsg());
                        new LogoutUtils(context).requestLogoutMsg();
                    }
                });
    }

    @Override
    public void requestMChapterQuestionMsg() {
        Map<String, String> map = new HashMap<>();
        // Page and limit come from the view, so each call returns the one page that getPageNo
        // names at that moment.
        map.put("chapterId", answerView.getChapterId());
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
                            // Any non-null list, including an empty one, reaches the view; only a
                            // missing list falls through to the toast branch.
                            if (entity!=null && entity.getData()!=null){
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
