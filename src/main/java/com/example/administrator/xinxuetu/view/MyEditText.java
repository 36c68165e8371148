/*
 * EditText that reports each back-key release to a listener before the input method handles it, so
 * the host can react when back is pressed while the keyboard is up. Returning false lets the event
 * continue, so the keyboard still closes as usual.
 */
package com.example.administrator.xinxuetu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public class MyEditText extends EditText {

    private BackListener listener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBackListener(BackListener listener) {
        this.listener = listener;
    }

    public interface BackListener {
        void back(TextView view);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is matched, so one press calls back once.
        if (keyCode ==KeyEvent.KEYCODE_BACK && event .getAction() ==KeyEvent.ACTION_UP) {
            if(listener!=null){
                listener.back(this);
            }
        }
        return false;
    }
}
