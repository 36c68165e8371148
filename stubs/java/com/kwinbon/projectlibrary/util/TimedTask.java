// Stands in for the maker's library class TimedTask: a countdown that reports the seconds left on every tick and 0 at the end.
package com.kwinbon.projectlibrary.util;

import android.os.CountDownTimer;

public class TimedTask extends CountDownTimer {
    private final onFinishStop listener;

    public interface onFinishStop {
        void finishStop(long time);
    }

    public TimedTask(long millisInFuture, long countDownInterval, onFinishStop listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.finishStop(Math.round(millisUntilFinished / 1000.0));
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.finishStop(0);
        }
    }
}
