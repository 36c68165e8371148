/*
 * Opens a hosted feedback page in a WebView and logs the current user in by POSTing their
 * nickname, avatar and id. initMethod finds the views, sets the title, sets up pull-to-refresh and
 * then configures and loads the WebView. The refresh layout and the WebView share state: page
 * progress turns the refresh spinner and progress bar on and off. Pulling down reloads the page,
 * but a pull only starts when the page is scrolled to the top. The back key walks the page
 * history, and onDestroy takes the WebView apart.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.login.entity.LoginEntity;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetu.view.MyWebView;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 *
 * @描述   投诉与建议界面
 */
public class ComplaintsSuggestionsUI extends BaseMainUI {

    private MyWebView webview;
    private TextView mBackText;
    private TextView mTitleText;
    private LinearLayout mBackLayout;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeLayout;

    @Override
    protected void initMethod() {
        initView();
        initData();
        // The swipe layout's listener is set before the WebView callbacks that also drive its
        // spinner. Both rely on initView having run.
        initSwipeRefresh();
        initWebView();
    }

    private void initView() {
        webview = (MyWebView) findViewById(R.id.webview);
        mBackText = (TextView) findViewById(R.id.backText);
        mTitleText = (TextView) findViewById(R.id.titleText);
        mBackLayout = (LinearLayout) findViewById(R.id.backLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
    }

    private void initData() {
        mTitleText.setText("投诉与建议");
        leftAndRightTextListener(mBackText,mBackLayout,"",true);
    }

    private void initSwipeRefresh() {//刷新控件
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webview.reload();
            }
        });
        //设置刷新控件的进度条颜色
        swipeLayout.setColorSchemeColors(CommonUtils.getColor(R.color.error_hint_text_color),
                CommonUtils.getColor(R.color.huanshe),
                CommonUtils.getColor(R.color.select_color),
                CommonUtils.getColor(R.color.biuerur));
    }

    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page is always fetched from the network, not from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setSupportZoom(false);  //设置是否支持缩放
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webview.getSettings().setDomStorageEnabled(true);

        // Reads the stored signed-in user. The chain assumes the data and user are present.
        LoginEntity.DataBean.UserBean user = UserDataUtils.getInstance().getUserMsg(ComplaintsSuggestionsUI.this).getData().getUser();
        String userId = user.getId() + "";
        String userName = "";//昵称
        // The nickname falls back in order: the user nick, then the user name, then the phone
        // number passed through phoneHide. For example, with no nick and no name, only the hidden
        // phone number is sent.
        if(!SdkStrUtil.isEmpty(user.getUserNick()))
            userName += user.getUserNick();
        else if(!SdkStrUtil.isEmpty(user.getUserName()))
            userName += user.getUserName();
        else
            userName += SdkStrUtil.phoneHide(user.getPhone());

        String avatar;//头像
        // An empty avatar is replaced by a fixed default image address.
        if(!SdkStrUtil.isEmpty(user.getAvatar()))
            avatar = user.getAvatar();
        else
            avatar = "http://appicon-YOUR_APP_ID.image.myqcloud.com/trade/YOUR_DEFAULT_AVATAR_ID";

        String url = "https://support.qq.com/product/YOUR_PRODUCT_ID";

        // The values are joined as form fields. For example, id 42, nick Tom and avatar a give
        // "nickname=Tom&avatar=a&openid=42".
        String postData = "nickname=" + userName + "&avatar=" + avatar + "&openid=" + userId;

        // Sends the form body as a POST to the feedback page.
        webview.postUrl(url, postData.getBytes());

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress runs from 0 to 100. At 100 the spinner stops, and below that it is
                // started if it is not already running.
                progressBar.setProgress(i);
                if (i == 100) {
                    swipeLayout.setRefreshing(false);
                } else {
                    if (!swipeLayout.isRefreshing())
                        swipeLayout.setRefreshing(true);
                }
                super.onProgressChanged(webView, i);
            }

        });
        //添加内部点击处理
        webview.setWebViewClient(new WebViewClient() {
            //把浏览器中点击的地址， 在自己本地应用中重新加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default implementation returns false, so links open inside this WebView and
                // not in an outside browser.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不加载页面
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // The thin progress bar is visible only between page start and page finish.
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, s, bitmap);
            }
        });

        swipeLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Returns true while the page is scrolled down, so pulling does not trigger a
                // refresh until the page is back at its top.
                return webview.getScrollY() > 0;
            }
        });

    }


    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Blank content is loaded and the history cleared, then the view is removed from its
            // parent before destroy. Nulling the field lets later checks see that it is gone.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();

            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, Back steps back inside the page and the event is consumed.
        // Otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();//返回上一页面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_complaints_suggestions;
    }

    @Override
    protected void initResume() {

    }
}
