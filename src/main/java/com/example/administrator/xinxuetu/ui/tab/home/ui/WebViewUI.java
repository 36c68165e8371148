/*
 * Shows either a web page or a block of HTML, both passed in through the launching intent, under a
 * title bar that has a share button and pull-to-refresh. initMethod reads the intent extras url,
 * details, title and cover, binds the views, wires the share click and the title, then calls
 * initSwipeRefresh and initWebView. The swipe layout's spinner doubles as the loading indicator:
 * the web view's progress callback turns it on and off, and its scroll position decides whether a
 * pull may start. The back key walks the web view's history before leaving the screen, and
 * onDestroy tears the web view down.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.utils.ShareAndLoginUtils;
import com.example.administrator.xinxuetu.view.MyWebView;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class WebViewUI extends BaseMainUI {
    private SwipeRefreshLayout swipeLayout;
    /**
     * These start as empty strings, but initMethod overwrites them with getStringExtra, which
     * returns null for an absent extra, so every later check must allow for null as well as empty.
     */
    private String url = "",details="",title="",cover="";
    private MyWebView webview;
    private ProgressBar progressBar;
    private TextView mBackText,mTitleText,rightText;
    private RelativeLayout rightLayout;
    private LinearLayout mBackLayout;
    @Override
    protected int initLayout() {
        return R.layout.ui_webview;
    }

    @Override
    protected void initMethod() {
        url = getIntent().getStringExtra("url");
        details = getIntent().getStringExtra("details");
        title = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("cover");
        webview = findViewById(R.id.webview);
        mBackText = findViewById(R.id.backText);
        mTitleText = findViewById(R.id.titleText);
        mBackLayout = findViewById(R.id.backLayout);
        progressBar = findViewById(R.id.progressBar);
        swipeLayout = findViewById(R.id.swipe_container);
        rightLayout = findViewById(R.id.rightLayout);
        rightText = findViewById(R.id.rightText);
        leftAndRightText(rightText,rightLayout,"分享");
        rightText.setTextSize(CommonUtils.getDimens(R.dimen.x12));
        // Empty cover and title are replaced only at click time and stored back in the fields. The
        // title bar was already set from the original value, so it keeps showing that value, which
        // may be blank.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SdkStrUtil.isEmpty(cover)){
                    cover = "http://appicon.example/trade/99dfcca574551b85dea46cc314e62e08";
                }
                if (SdkStrUtil.isEmpty(title)){
                    title = "新学途";
                }
                // The fixed app name is the share text and the shared link is the intent's url,
                // which is empty or null when the page came from details instead.
                ShareAndLoginUtils.getInstance().showShare(title,"新学途",cover,url);
            }
        });
        // A missing title leaves the bar blank instead of keeping any text from the layout.
        if (!SdkStrUtil.isEmpty(title)){
            mTitleText.setText(title);
        }else {
            mTitleText.setText("");
        }
        leftAndRightTextListener(mBackText,mBackLayout,"",true);
        initSwipeRefresh();
        initWebView();
    }

    @Override
    protected void initResume() {

    }

    /**
     * A pull reloads the current page. The spinner is not stopped here but in onProgressChanged,
     * once progress reaches 100.
     */
    private void initSwipeRefresh() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新web
                webview.reload();
            }
        });
        // 设置旋转颜色
        swipeLayout.setColorSchemeColors(CommonUtils.getColor(R.color.error_hint_text_color),
                CommonUtils.getColor(R.color.huanshe),CommonUtils.getColor(R.color.select_color),
                CommonUtils.getColor(R.color.biuerur));
    }

    /**
     * Applies the settings first, starts the load, then installs the chrome and page clients and
     * the scroll check that gates pull-to-refresh.
     */
    private void initWebView() {
        WebSettings settings = webview.getSettings();
        // 设置js可以直接打开窗口，如window.open()，默认为false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // With caching off, each load and each pull-to-refresh reload goes back to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);//设置JS可用

        // 是否可以缩放，默认true
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        // 设置此属性，可任意比例缩放
        settings.setUseWideViewPort(true);

        // Together with the wide viewport, a page laid out wider than the screen starts zoomed out
        // to fit its width.
        settings.setLoadWithOverviewMode(true);

        settings.setLoadsImagesAutomatically(true);
        webview.getSettings().setDomStorageEnabled(true);

        // url wins: details is rendered only when url is null or empty, and when both are empty
        // nothing is loaded. details is loaded as inline HTML with no base URL.
        if (!SdkStrUtil.isEmpty(url)){
            webview.loadUrl(url);
        }else if (!SdkStrUtil.isEmpty(details)){
            webview.loadDataWithBaseURL(null, details, "text/html", "utf-8", null);
        }
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // For any progress below 100 the spinner is switched on, including loads the user did
            // not start by pulling, and at 100 it is switched off. The isRefreshing check avoids
            // setting it again on every tick.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // 如果加载完成，隐藏进度条
                if (newProgress == 100) {
                    swipeLayout.setRefreshing(false);
                } else {
                    // 显示进度条
                    if (!swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(true);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }

            // The bar's visibility follows page start and finish, separately from the numeric
            // progress that onProgressChanged sets.
            @Override
            public void onPageFinished(WebView view, String url) {

                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }
        });
        swipeLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // onDestroy sets webview to null, and from then on this check reports that no
                // scroll-up is possible.
                if (webview == null) {
                    return false;
                }
                // 如果ScrollY大于0, 说明已经不在顶部, 需要禁用下拉刷新
                return webview.getScrollY() > 0;
            }
        });
    }
    /**
     * Loads an empty document and clears history, then detaches the view from its parent before
     * destroy(), since a WebView should be out of the hierarchy when it is destroyed. Nulling the
     * field afterwards is what canChildScrollUp checks.
     */
    @Override
    protected void onDestroy() {
        if (webview != null){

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
        // The key is consumed only when there is page history. Otherwise the normal back handling
        // runs and the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {   //表示按返回键
            webview.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
