/*
 * Loads the four home-screen sections (banner, notices, category buttons and news) through the
 * shared httpPresenter, each as its own async request. A parsed entity reaches HomeView only when
 * it is non-null and isSuccess() is true. Three requests go to the same news endpoint and differ
 * only in the newType value; the category buttons use a separate classify endpoint with no
 * parameters. The loading dialog comes from the caller and is handed to the base class. Only
 * requestBannerMsg shows it, and only the news success handler or a failure or logout callback
 * dismisses it, so after a successful banner load it stays up until requestJournalismMsg succeeds
 * or some request fails.
 */
package com.example.administrator.xinxuetu.ui.tab.home.presenter;

import android.content.Context;

import com.example.administrator.xinxuetu.ui.tab.home.entity.BannerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.InformEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.JournalismEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.TypeButtonEntity;
import com.example.administrator.xinxuetu.ui.tab.home.model.HomeModel;
import com.example.administrator.xinxuetu.ui.tab.home.view.HomeView;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.example.administrator.xinxuetulibrary.http_mvp.presenter.HttpPresenterBaseClass;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.view.LoadingDialog;
import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements HomeModel by firing requests; results come back through HomeView callbacks, not
 * return values.
 */
public class HomePresenter extends HttpPresenterBaseClass implements HomeModel {
    private Context context;
    private HomeView homeView;

    /**
     * The dialog is not stored in this class; getHttpPresenter receives it, and the methods below
     * use the inherited loadingDialog field, so it must be non-null before any request method
     * runs.
     */
    public HomePresenter(Context context, LoadingDialog loadingDialog, HomeView homeView) {
        this.context=context;
        this.homeView=homeView;
        getHttpPresenter(context,loadingDialog);
    }

    @Override
    public void requestBannerMsg() {
        Map<String, String> map=new HashMap<>();
        // The banner's news category comes from the view, unlike the fixed newType values in
        // requestInformMsg and requestJournalismMsg.
        map.put("newType",homeView.getNewType());
        map.put("showDevice","1");
        loadingDialog.setText("加载中...");
        // Shown here but never dismissed on this method's success path; requestJournalismMsg's
        // success handler, or any failure or logout callback, closes it.
        loadingDialog.showDialog();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getNewsRequest, map, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Any exception while parsing or while the view handles the entity is printed and
                // swallowed, so the view simply receives nothing.
                try {
                    BannerEntity bannerEntity=info.getRetDetail(BannerEntity.class);
                    if(bannerEntity!=null){
                        // A response with isSuccess() false is dropped with no toast and no view
                        // call.
                        if(bannerEntity.isSuccess()){
                            homeView.resutlBannerMsg(bannerEntity);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Login expiry here only closes the dialog; the exam presenters also toast the
                // server message and start LogoutUtils.
                loadingDialog.dismiss();
            }

            @Override
            public void onOutLogin(HttpInfo info) throws IOException {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void requestInformMsg() {
        Map<String, String> map=new HashMap<>();
        // Same news endpoint as the banner, but with newType fixed at "3" instead of read from the
        // view.
        map.put("newType","3");
        map.put("showDevice","1");
        // No dialog is shown for this request, yet its failure and logout callbacks still dismiss
        // the shared dialog, which can close one raised by requestBannerMsg.
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getNewsRequest, map, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                try {
                    InformEntity informEntity=info.getRetDetail(InformEntity.class);
                    if(informEntity!=null){
                        if(informEntity.isSuccess()){
                            homeView.resutlInformMsg(informEntity);
                        }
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
            }
        });
    }

    @Override
    public void requestTypeButtonMsg() {
        // The parameter map stays empty, so the classify endpoint is called with no query values.
        Map<String, String> map=new HashMap<>();
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getAllClassifyRequest, map, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                try {
                    TypeButtonEntity typeButtonEntity=info.getRetDetail(TypeButtonEntity.class);
                    if(typeButtonEntity!=null){
                        if(typeButtonEntity.isSuccess()){
                            homeView.resutlTypeButtonMsg(typeButtonEntity);
                        }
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
            }
        });
    }

    @Override
    public void requestJournalismMsg() {
        Map<String, String> map=new HashMap<>();
        // newType is fixed at "1" for the news list.
        map.put("newType","1");
        map.put("showDevice","1");
        httpPresenter.async(1, SproutNewAppIpConfig.getInstance().getNewsRequest, map, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Dismissing before parsing closes the dialog even if parsing throws; this is the
                // success path that closes the dialog requestBannerMsg opened.
                loadingDialog.dismiss();
                try {
                    JournalismEntity journalismEntity=info.getRetDetail(JournalismEntity.class);
                    if(journalismEntity!=null){
                        if(journalismEntity.isSuccess()){
                            homeView.resutlJournalismMsg(journalismEntity);
                        }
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
            }
        });
    }
}
