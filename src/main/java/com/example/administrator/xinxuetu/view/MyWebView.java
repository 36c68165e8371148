package com.example.administrator.xinxuetu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, placed in layouts under a SwipeRefreshLayout that reads its scroll
 * position; it adds nothing to the platform WebView.
 */
public class MyWebView extends WebView {

    /**
     * Kept as a plain subclass with the three standard constructors, so it can be built in code or
     * inflated from XML.
     */
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
