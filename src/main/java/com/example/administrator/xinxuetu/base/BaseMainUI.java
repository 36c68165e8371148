/*
 * Gives each activity screen a fixed startup sequence, plus helpers for title bars and SearchView
 * styling. onCreate runs the parent setup, keeps the screen on, colours the status bar, and sets
 * the layout when initLayout() returns a positive id. Only then does it call initMethod(), so
 * subclasses can look up views there. initResume() runs on every resume, after the parent's
 * onResume. The title helpers make a container visible and fill in its text or image or its click
 * handling.
 */
package com.example.administrator.xinxuetu.base;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.utils.ActionBarColor;
import com.kwinbon.projectlibrary.okhttp.okhttpcalling.BaseActivity;
import com.kwinbon.projectlibrary.util.CommonUtils;

import java.lang.reflect.Field;

public abstract class BaseMainUI extends BaseActivity {

    protected abstract int initLayout(); // 加载Layout

    protected abstract void initMethod(); // 执行方法

    protected abstract void initResume(); // onResume()加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 屏幕常亮
        // 加载状态栏
        ActionBarColor.setStatusBar(this, CommonUtils.getColor(R.color.biz_audio_progress_first));
        // A zero or negative id skips setContentView, but initMethod still runs without any
        // content view.
        if(initLayout() > 0){
            setContentView(initLayout());
        }
        // Called after setContentView so that views from the layout can be found inside
        // initMethod.
        initMethod();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, so the hook fires on every return to the foreground, not only
        // the first.
        initResume();
    }

    public void ununderline(SearchView searchView) { // Android 改变默认SearchView横线
        try {
            // getDeclaredField looks only at the runtime class itself, so for a SearchView
            // subclass this throws NoSuchFieldException and the catch leaves the view unchanged.
            Field underlineId = searchView.getClass().getDeclaredField("mSearchPlate");
            underlineId.setAccessible(true);
            View underlineView = (View) underlineId.get(searchView);
            underlineView.setBackgroundColor(Color.TRANSPARENT);
            // Resolves the framework id by its full name; if no view matches, textView is null and
            // the next call throws into the catch.
            TextView textView = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
            // getDimension returns pixels, so the size is applied with the pixel unit.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x10));
            // The cast expects the text view's parent to be a LinearLayout; otherwise
            // ClassCastException is caught after the text size has already been applied.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(layoutParams);
        }catch (Exception e){
            // Any failure is only printed, and steps finished before it stay applied.
            e.printStackTrace();
        }
    }

    public void initTitle(TextView textView, String title){
        textView.setText(title);
    }

    public void leftAndRightText(TextView textView, RelativeLayout layout, String title){
        layout.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
    }

    /**
     * The int named title is passed to setImageResource, so it must be a drawable resource id.
     */
    public void leftAndRightImage(ImageView imageView, RelativeLayout layout, int title){
        layout.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(title);
    }

    /**
     * Unlike leftAndRightText, this makes only the layout visible, not the text view, and taps
     * anywhere in the layout reach the listener.
     */
    public void leftAndRightTextListener(TextView textView, LinearLayout layout, String title, View.OnClickListener onClickListener){
        layout.setVisibility(View.VISIBLE);
        textView.setText(title);
        layout.setOnClickListener(onClickListener);
    }

    public void leftAndRightTextListener(TextView textView, LinearLayout layout, String title, boolean onClickListener){
        layout.setVisibility(View.VISIBLE);
        textView.setText(title);
        // When false, no listener is attached, so any listener set earlier on the layout stays.
        if(onClickListener){
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the host activity, so the layout acts as a back button.
                    finish();
                }
            });
        }
    }
}
