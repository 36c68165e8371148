/*
 * Shows the explanation for one exam-point category as HTML inside a WebView. initMethod runs
 * initView, then initData, which reads the category id and name from the intent, sets the title
 * and asks TestingCenterPresenter for the content, then initSwipeRefresh. The presenter's reply
 * arrives in resultTestingCenterMsg, which either configures the WebView and loads the first
 * entry's knowledgeSet HTML or shows a short placeholder message. getChapterId, getLimit and
 * getPageNo supply the passed-in category id, a limit of "1000" and page "1". Pull-to-refresh
 * reloads the WebView, and the WebView's load progress drives both the refresh spinner and the
 * progress bar.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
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
import com.example.administrator.xinxuetu.ui.tab.home.entity.TestingCentreEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.TestingCenterPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.TestingCenterView;
import com.example.administrator.xinxuetu.view.MyWebView;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/*
新的考点讲解
 */
public class TestingCentreUI extends BaseMainUI implements TestingCenterView {

    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private MyWebView webview;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeLayout;

    /**
     * Filled from the "categoryId" extra that TestingCentreListsUI builds from the tapped item's
     * id.
     */
    private String categoryId = "";
    private String categoryName = "";

    private TestingCenterPresenter centerPresenter;

    @Override
    protected int initLayout() {
        return R.layout.ui_testing_centre;
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        webview = (MyWebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        swipeLayout = findViewById(R.id.swipe_container);
    }

    private void initData() {
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");

        initTitle(titleText, categoryName);

        leftAndRightTextListener(backText, backLayout, "", true);

        centerPresenter = new TestingCenterPresenter(this, this);
        centerPresenter.newExaminationPointMsg();

    }

    @Override
    protected void initResume() {
    }

    private void initSwipeRefresh() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only reloads what the WebView already holds; the presenter is not asked again,
                // so no new content is fetched.
                webview.reload();
            }
        });

        // The spinner cycles through these four colours while refreshing.
        swipeLayout.setColorSchemeColors(
                CommonUtils.getColor(R.color.error_hint_text_color),
                CommonUtils.getColor(R.color.huanshe),
                CommonUtils.getColor(R.color.select_color),
                CommonUtils.getColor(R.color.biuerur));
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
        initSwipeRefresh();
    }

    @Override
    public String getChapterId() {
        return categoryId;
    }

    /**
     * Runs only after resultTestingCenterMsg has checked that the first entry has a non-empty
     * knowledgeSet, and it reapplies the settings and clients each time a result arrives.
     */
    private void initWebView(TestingCentreEntity info) {

        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(false);  //不支持缩放
        webSetting.setBuiltInZoomControls(false);   //是否出现缩放工具
        webSetting.setUseWideViewPort(true); //扩大比例的缩放
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webview.getSettings().setDomStorageEnabled(true);

        // Only the first entry of the list is rendered; any further entries are ignored.
        webview.loadDataWithBaseURL(null, info.getData().get(0).getKnowledgeSet(), "text/html", "utf-8", null);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                progressBar.setProgress(newProgress);

                // Any value below 100 turns the spinner on, e.g. 40 shows it during the first load
                // even though no pull started it; 100 turns it off.
                if (newProgress == 100) {
                    swipeLayout.setRefreshing(false);
                } else {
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
                // The default returns false, so the WebView follows links itself instead of
                // handing them to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, so the page does not appear.
                handler.cancel();
            }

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
                // Refresh is allowed only when the page is scrolled to the top; at scrollY 120 the
                // pull scrolls the page instead.
                return webview.getScrollY() > 0;
            }
        });
    }

    @Override
    public void resultTestingCenterMsg(TestingCentreEntity info) {

        // Null data, an empty list or an empty knowledgeSet all end in the placeholder, which is
        // loaded without initWebView, so no progress handling is attached for it.
        if (info.getData() != null && info.getData().size() > 0 &&
                !SdkStrUtil.isEmpty(info.getData().get(0).getKnowledgeSet())) {
            initWebView(info);
        } else {
            webview.loadDataWithBaseURL(null, "此考点暂无内容", "text/html", "utf-8", null);
        }

    }

    @Override
    public String getLimit() {
        // With page "1" and a limit of "1000", everything arrives in one request.
        return "1000";
    }

    @Override
    public String getPageNo() {
        return "1";
    }


}
