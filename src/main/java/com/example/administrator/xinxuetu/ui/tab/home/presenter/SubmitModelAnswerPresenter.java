/*
 * Submits the whole answer sheet of a mock exam and reports the outcome.
 * saveUserModelExamAnswerMsg collects the paper id, the begin and end times, the score and the
 * answer text from the SubmitModelAnswerView, plus the stored user id, into a map. It posts that
 * map with the shared headers. Depending on the reply it either notifies the view or shows a
 * toast. None of the callbacks here uses the loading dialog.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.SaveExamEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.SubmitModelAnswerModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.SubmitModelAnswerView;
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

/**
 * 业务逻辑组装层
 */

public class SubmitModelAnswerPresenter extends HttpPresenterBaseClass implements SubmitModelAnswerModel {
    private LoadingDialog loadingDialog;
    private Context context;
    private SubmitModelAnswerView answerView;

    public SubmitModelAnswerPresenter(Context context, SubmitModelAnswerView answerView) {
        this.context = context;
        this.answerView = answerView;
        getHttpPresenter(context); //HttpPresenterBaseClass方法，初始化请求
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void saveUserModelExamAnswerMsg() { //保存模拟考试的所有答题信息（请求）
        // The map is declared without type arguments, so it takes each view value with whatever
        // type its getter returns. Only the user id is turned into a string, by concatenation.
        Map map = new HashMap<>();
        map.put("testPaperId", answerView.getTestPaperId());
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId()+"");
        map.put("answerBeginTime", answerView.getAnswerBeginTime());
        map.put("answerEndTime", answerView.getAnswerEndTime());
        map.put("newScore", answerView.getNewScore());
        map.put("newAnswerText", answerView.getNewAnswerText());
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().saveUserAnswerCardRequest, map,HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                try {
                    SaveExamEntity saveExamEntity=info.getRetDetail(SaveExamEntity.class);
                    // There are three outcomes. A non-null entity with its success flag set
                    // notifies the view. A non-null entity without that flag shows the server's
                    // own message. A null entity shows the generic server-abnormal text from
                    // ConstantClass.
                    if(saveExamEntity!=null&&saveExamEntity.isSuccess()){
                        answerView.resultModelAnswerMsg();
                    }else{
                        ToastUtil.show(context,saveExamEntity!=null?saveExamEntity.getMsg():ConstantClass.getInstance().servers_abnormal);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A transport failure shows the same generic server-abnormal text that is used for
                // an empty response.
                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                // A logged-out reply shows the server's message from ErrorEntity and then starts a
                // logout request through LogoutUtils.
                ErrorEntity errorEntity=info.getRetDetail(ErrorEntity.class);
                ToastUtil.show(context,errorEntity.getMsg());
                LogoutUtils logoutUtils=new LogoutUtils(context);
                logoutUtils.requestLogoutMsg();
            }
        });
    }


}
