/*
 * Backs a service evaluation screen with three independent server calls: one lists departments,
 * one pages through the lecturers that can be reviewed, and one saves a review written by the
 * signed-in user. Each request method reads its inputs from the ServiceEvaluationView or the
 * stored user record, shows the shared loading dialog and sends the call asynchronously. Every
 * callback closes that dialog first. Parsed department and lecturer replies go back to the view,
 * while the save call's success callback passes nothing to the view.
 */
package com.example.administrator.xinxuetu.ui.tab.my.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.entity.ErrorEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.DepartmentEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.ServiceEvaluationEntity;
import com.example.administrator.xinxuetu.ui.tab.my.model.ServiceEvaluationModel;
import com.example.administrator.xinxuetu.ui.tab.my.utils.LogoutUtils;
import com.example.administrator.xinxuetu.ui.tab.my.view.ServiceEvaluationView;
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

public class ServiceEvaluationPresenter extends HttpPresenterBaseClass implements ServiceEvaluationModel {

    /**
     * All three request methods use this one dialog instance, so overlapping requests show and
     * dismiss the same dialog.
     */
    private LoadingDialog loadingDialog;
    private Context context;
    private ServiceEvaluationView evaluationView;

    public ServiceEvaluationPresenter(final Context context, ServiceEvaluationView evaluationView) {
        this.context = context;
        this.evaluationView = evaluationView;
        // Must run before any request method, since all three send through the inherited
        // httpPresenter field.
        getHttpPresenter(context);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void queryDepartmentRequestMsg() {

        //参数
        HashMap<String, String> map = new HashMap<>();

        //显示进度条
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();

        //网络请求
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().queryDepartmentRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo httpInfo) {

                        //取消进度条
                        loadingDialog.dismiss();

                        try {
                            DepartmentEntity entity = httpInfo.getRetDetail(DepartmentEntity.class);

                            // A null entity means the reply could not be turned into a
                            // DepartmentEntity; a non-null entity with its success flag false
                            // shows the server's own message instead of reaching the view.
                            if (entity != null) {
                                if (entity.isSuccess()) {
                                    evaluationView.resultQueryDepartmentMsg(entity);
                                } else {
                                    ToastUtil.show(context, entity.getMsg());
                                }
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Here a parse or view error also shows the generic server-error
                            // toast, so the user is told the load did not work.
                            ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                        }
                    }

                    // On failure only the dialog closes; the view receives no callback.
                    @Override
                    public void onFailure(HttpInfo httpInfo) {

                        //取消进度条
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onOutLogin(HttpInfo httpInfo) {

                        //取消进度条
                        loadingDialog.dismiss();

                        // A logged-out reply shows the server's message and then runs the logout
                        // flow.
                        ErrorEntity entity = httpInfo.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, entity.getMsg());

                        new LogoutUtils(context).requestLogoutMsg();

                    }
                });
    }

    @Override
    public void teacherDataGridRequestMsg() {

        //参数
        Map<String, String> map = new HashMap<>();
        // Paging values and the department filter are read from the view as strings and forwarded
        // unchanged, so the view alone decides page size, page numbering and which department is
        // listed.
        map.put("pageSize", evaluationView.getPageSize());//每页显示条数
        map.put("currPageNo", evaluationView.getCurrPageNo());//当前页数
        map.put("tDepartmentId", evaluationView.getTDepartmentId());//部门ID

        //显示进度条
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();

        //网络请求
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().getCommentLecturersRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo httpInfo) {

                        //取消进度条
                        loadingDialog.dismiss();

                        try {
                            ServiceEvaluationEntity entity = httpInfo.getRetDetail(ServiceEvaluationEntity.class);

                            // Only a null check guards this reply and the success flag is not
                            // consulted, so the view receives the entity even when the server
                            // marks it as failed and must inspect it itself.
                            if (entity != null) {//数据正常
                                evaluationView.resultTeacherDataGridMsg(entity);
                            } else {
                                ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Exceptions while parsing or updating the view end in the generic
                            // server-error toast as well as a printed trace.
                            ToastUtil.show(context, ConstantClass.getInstance().servers_abnormal);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo httpInfo) {

                        //取消进度条
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onOutLogin(HttpInfo httpInfo) {

                        //取消进度条
                        loadingDialog.dismiss();

                        ErrorEntity entity = httpInfo.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, entity.getMsg());

                        new LogoutUtils(context).requestLogoutMsg();

                    }
                });
    }

    @Override
    public void evaluateRecordSaveRequestMsg() {

        //参数
        Map<String, String> map = new HashMap<>();
        // The review text and lecturer id come from the view unchanged; the reviewer is always the
        // signed-in user, whose numeric id is sent as a string such as "42".
        map.put("evaluateContent", evaluationView.getEvaluateContent());//评价内容
        map.put("teacherId", evaluationView.getTeacherId());//老师ID
        map.put("userId", UserDataUtils.getInstance().getUserMsg(context).getData().getUser().getId() + "");//评论人ID

        //显示进度条
        loadingDialog.setText("加载中...");
        loadingDialog.showDialog();

        //网络请求
        httpPresenter.async(1,
                SproutNewAppIpConfig.getInstance().evaluateRecordSaveRequest,
                map,
                HttpRequestHeadsUtils.getInstance().getMapHttpRequestHeads(context),
                new Callback() {
                    // The save reply is not parsed: success only closes the dialog and calls
                    // nothing on the view.
                    @Override
                    public void onSuccess(HttpInfo httpInfo) throws IOException {

                        //取消进度条
                        loadingDialog.dismiss();

                    }

                    // A failed save also just closes the dialog with no message.
                    @Override
                    public void onFailure(HttpInfo httpInfo) throws IOException {

                        //取消进度条
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onOutLogin(HttpInfo httpInfo) throws IOException {

                        //取消进度条
                        loadingDialog.dismiss();

                        // A logged-out reply shows the server's message and then starts the logout
                        // flow.
                        ErrorEntity entity = httpInfo.getRetDetail(ErrorEntity.class);
                        ToastUtil.show(context, entity.getMsg());

                        new LogoutUtils(context).requestLogoutMsg();

                    }
                });
    }

}
