package com.example.administrator.xinxuetu.utils;

import android.os.Handler;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The mock exam countdown. initTime sets the hours, minutes and seconds left; startRun sends
 * what == 1 to the handler once a second, and the handler calls computeTime to count one second
 * down and reads mHour, mMin and mSecond.
 */
public class ModelExamCountDownUtils {

    private static volatile ModelExamCountDownUtils instance;

    public int mHour;
    public int mMin;
    public int mSecond;
    public Timer mTimer;

    private ModelExamCountDownUtils() {
    }

    public static ModelExamCountDownUtils getInstance() {
        if (instance == null) {
            synchronized (ModelExamCountDownUtils.class) {
                if (instance == null) {
                    instance = new ModelExamCountDownUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the time left to the exam's length in minutes.
     */
    public void initTime(int minutes) {
        // Negative minutes count as 0. Example: 90 gives 1:30:00, 150 gives 2:30:00.
        int total = Math.max(minutes, 0);
        mHour = total / 60;
        mMin = total % 60;
        mSecond = 0;
    }

    /**
     * Starts the one-second ticks to the handler, stopping any earlier countdown first.
     */
    public void startRun(final Handler handler) {
        // Without this, two timers would tick together and the clock would drop two seconds per
        // second.
        shopRun();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread. The handler takes the count down to its own looper
                // thread.
                handler.sendEmptyMessage(1);
            }
        }, 1000, 1000);
    }

    /**
     * Counts one second down; the time stops at 0:00:00.
     */
    public void computeTime() {
        // At 0:00:00 none of the branches runs, so the time stays there.
        if (mSecond > 0) {
            mSecond--;
        } else if (mMin > 0) {
            mMin--;
            mSecond = 59;
        } else if (mHour > 0) {
            mHour--;
            mMin = 59;
            mSecond = 59;
        }
    }

    /**
     * Stops the countdown.
     */
    public void shopRun() {
        // Does nothing before the first startRun.
        if (mTimer != null) {
            // The field keeps the cancelled timer: a tick already queued may still reach the
            // handler, which cancels mTimer again at 0:00:00.
            mTimer.cancel();
        }
    }

    /**
     * The number with two digits, as shown on the clock.
     */
    public String getTv(int value) {
        // A fixed locale keeps ASCII digits whatever the device language. Example: 5 gives "05",
        // 123 gives "123".
        return String.format(Locale.CHINA, "%02d", value);
    }
}
