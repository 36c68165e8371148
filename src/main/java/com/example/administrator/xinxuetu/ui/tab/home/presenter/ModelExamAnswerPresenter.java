/*
 * Drives the model-exam answering screen: it fetches the question count and one page of questions
 * for the paper the view identifies, and it submits the finished answer card. Each request reads
 * its inputs from ModelExamAnswerView when it starts, sends the per-user headers from
 * HttpRequestHeadsUtils, and raises this presenter's own LoadingDialog, which every callback
 * dismisses first. Results go back through the view's result methods. On a login-expired response
 * (onOutLogin) the server's message is toasted and LogoutUtils starts a logout.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ChapterAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.ModelExamAnswerModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.ModelExamAnswerView;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns its LoadingDialog, unlike HomePresenter, which receives one from its caller.
 */
public class ModelExamAnswerPresenter extends HttpPresenterBaseClass implements ModelExamAnswerModel {
    private Context context;
    private ModelExamAnswerView answerView;
    private LoadingDialog loadingDialog;

    public ModelExamAnswerPresenter(Context context, ModelExamAnswerView answerView) {
        this.context=context;
        this.answerView=answerView;
        // Only the context goes to the base class; the private loadingDialog field shadows the
        // inherited one, so every method here uses the dialog created on the next line.
        getHttpPresenter(context);
        loadingDialog=new LoadingDialog(context);
    }

    @Override
    public void requestMChapterQuestionTotalMsg() {
        Map<String, String> map=new HashMap<>();
        // configModel, subjectId and expapersId identify the paper, and requestModelExamMsg sends
        // the same three values, so the count and the question pages describe the same paper.
        map.put("configModel",answerView.getConfigModel());
        map.put("subjectId",answerView.getSubjectId());
        map.put("expapersId",answerView.getExpapersId());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getMChapterQuestionTotalRequest, map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        try {
                            ChapterAnswerEntity chapterEntity=info.getRetDetail(ChapterAnswerEntity.class);
                            if(chapterEntity!=null){
                                if(chapterEntity.isSuccess()){
                                    // The count reaches the view as text: concatenating with ""
                                    // turns, for example, a data value of 40 into "40".
                                    answerView.resultMChapterQuestionTotalMsg(chapterEntity.getData()+"");
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // On failure the dialog shown above is dismissed.
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onOutLogin(HttpInfo info) throws IOException {
                        loadingDialog.dismiss();
                        // The error body is parsed as ErrorEntity so its server message can be
                        // toasted before the logout request starts.
                        ErrorEntity errorEntity=info.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context,errorEntity.getMsg());
                        LogoutUtils logoutUtils=new LogoutUtils(context);
                        // A fresh LogoutUtils is created for each logout event, and the actual
                        // logout is delegated to it.
                        logoutUtils.requestLogoutMsg();
                    }
                });
    }

    @Override
    public void requestModelExamMsg() {
        Map<String, String> map=new HashMap<>();
        // page and limit are passed through as the view's strings, so the view decides which page
        // is loaded and how many questions it holds.
        map.put("page",answerView.getPageNo());
        map.put("limit",answerView.getAnswerLimit());
        map.put("configModel",answerView.getConfigModel());
        map.put("subjectId",answerView.getSubjectId());
        map.put("expapersId",answerView.getExpapersId());
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getChapterQuestionRequest, map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    ModelExamAnswerEntity modelExamAnswerEntity=info.getRetDetail(ModelExamAnswerEntity.class);
                    if(modelExamAnswerEntity!=null){
                        // There is no isSuccess() check here: any parsed entity, including an
                        // unsuccessful one, is handed to the view to interpret.
                        answerView.resultModelExamAnswerMsg(modelExamAnswerEntity);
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
                ErrorEntity errorEntity=info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context,errorEntity.getMsg());
                LogoutUtils logoutUtils=new LogoutUtils(context);
                logoutUtils.requestLogoutMsg();
            }
        });
    }

    @Override
    public void saveUserAnswerCardRequestMsg() {
        // The answer card is sent as a JSON string body, not as form parameters like the two
        // fetches.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("testPaperId",answerView.getTestPaperId());
            // userId is read from the locally stored login data at submit time and turned into
            // text by concatenation.
            jsonObject.put("userId",UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId()+"");
            jsonObject.put("answerBeginTime",answerView.getAnswerBeginTime());
            jsonObject.put("answerEndTime",answerView.getAnswerEndTime());
            jsonObject.put("newScore",answerView.getNewScore());
            jsonObject.put("newAnswerText",answerView.getNewAnswerText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The submission dialog uses its own text, distinct from the loading text of the fetches.
        loadingDialog.setText("提交试卷中...");
        loadingDialog.showDialog();
        httpPresenter.async(1 , SproutNewAppIpConfig.getInstance().saveUserAnswerCardRequest, jsonObject.toString(),
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                try {
                    SaveExamEntity saveExamEntity=info.getRetDetail(SaveExamEntity.class);
                    if(saveExamEntity!=null){
                        if(saveExamEntity.isSuccess()){
                            answerView.resutlSaveUserAnswerCardMsg(saveExamEntity);
                        }else{
                            // When the server rejects the card, its own msg is toasted and the
                            // view is not called.
                            ToastUtil.show(context,saveExamEntity.getMsg());
                        }
                    }else{
                        // A response that parses to null gets the app's generic server-error text
                        // from ConstantClass.
                        ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                // Unlike the fetches, a failed submission also tells the user, using the generic
                // server-error toast.
                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
                ErrorEntity errorEntity=info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context,errorEntity.getMsg());
                LogoutUtils logoutUtils=new LogoutUtils(context);
                logoutUtils.requestLogoutMsg();
            }
        });
    }
}
