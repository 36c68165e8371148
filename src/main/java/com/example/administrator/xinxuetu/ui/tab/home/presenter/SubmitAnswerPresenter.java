/*
 * Builds a JSON record of one answered question, posts it to one of two endpoints, and tells the
 * view when the server accepts it. Both public methods read the question bank id, the answer and
 * the correctness flag from the SubmitAnswerView, and the user id from stored user data.
 * saveUserSubmitAnswerMsg adds the chapter id, while saveUserBeforeExamInscribeAnswerMsg adds the
 * subject id instead and uses a different endpoint. Both send the JSON text with the shared
 * request headers. A logged-out response shows the server's message and starts a logout request.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SubmitAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.SubmitAnswerModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.SubmitAnswerView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitAnswerPresenter extends HttpPresenterBaseClass implements SubmitAnswerModel {
    /**
     * Created in the constructor. Only the failure and logged-out callbacks below call dismiss on
     * it.
     */
    private LoadingDialog loadingDialog;
    private Context context;
    private SubmitAnswerView answerView;

    public SubmitAnswerPresenter(Context context, SubmitAnswerView answerView) {
        this.context = context;
        this.answerView = answerView;
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void saveUserSubmitAnswerMsg() { //保存用户每节答题信息(请求)
        JSONObject object = new JSONObject();
        try {
            // Concatenating the id with an empty string turns it into text, so the JSON carries
            // the user id as a string value rather than a number.
            object.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");
            object.put("questionBankId", answerView.getQuestionBankId());
            object.put("anwer", answerView.getAnwer());
            object.put("chapterId", answerView.getChapterId());
            object.put("isRight", answerView.isRight());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is the JSON text from object.toString(), sent together with the header map
        // built from the current context.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().saveUserChapterQuestionRecord, object.toString(), HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                try {

                    SubmitAnswerEntity entity = info.getRetDetail(SubmitAnswerEntity.class);
                    // The view hears back only when parsing gives a non-null entity whose success
                    // flag is set. In every other case the result is dropped silently, and
                    // exceptions are only printed.
                    if (entity != null) {
                        if (entity.isSuccess()) {
                            answerView.resultSubmitAnswerMsg();
                        }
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
                // A logged-out response is parsed as an ErrorEntity. Its message is shown as a
                // toast, and then a logout request is made through LogoutUtils.
                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, errorEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });

    }

    @Override
    public void saveUserBeforeExamInscribeAnswerMsg() { //用户考前抽点（请求）
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");
            object.put("questionBankId", answerView.getQuestionBankId());
            object.put("anwer", answerView.getAnwer());
            // This body matches the chapter version except that subjectId replaces chapterId. The
            // response handling below is the same as in saveUserSubmitAnswerMsg.
            object.put("subjectId", answerView.getSubjectId());
            object.put("isRight", answerView.isRight());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().newUserExamppintQuestionRequest, object.toString(), HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                try {

                    SubmitAnswerEntity entity = info.getRetDetail(SubmitAnswerEntity.class);
                    if (entity != null) {
                        if (entity.isSuccess()) {
                            answerView.resultSubmitAnswerMsg();
                        }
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
                // The same logged-out handling as in the chapter request: the server's message is
                // shown, then the logout request follows.
                ErrorEntity errorEntity = info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context, errorEntity.getMsg());
                new LogoutUtils(context).requestLogoutMsg();
            }
        });

    }
}
