// Stands in for the maker's library class MyCount: the SMS-code countdown shown on a button.
package com.kwinbon.projectlibrary.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCount extends CountDownTimer {
    private final TextView textView;
    private final int flag;
    private final onFinishStop listener;

    public interface onFinishStop {
        void finishStop(String text);
    }

    /**
     * While running the TextView is not clickable and shows the seconds left ("60s" for flag 0,
     * "60s后重新获取" otherwise); at the end it is clickable again and the listener gets the text
     * to show.
     */
    public MyCount(long millisInFuture, long countDownInterval, TextView textView, int flag, onFinishStop listener) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = Math.round(millisUntilFinished / 1000.0);
        if (textView != null) {
            textView.setClickable(false);
            textView.setText(flag == 0 ? seconds + "s" : seconds + "s后重新获取");
        }
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            textView.setClickable(true);
        }
        if (listener != null) {
            listener.finishStop("重新获取");
        }
    }
}
