// Stands in for the maker's library class SdkDateUtil: timestamp formatting, relative dates, elapsed time, bitmap fetch.
package com.kwinbon.projectlibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SdkDateUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Formats a timestamp given as text (milliseconds; ten digits or fewer are taken as seconds).
     * Returns "" when the text is not a number.
     */
    public static String getStrTime(String time, String pattern) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        if (!t.matches("^-?\\d+$")) {
            return "";
        }
        long value = Long.parseLong(t);
        if (t.replace("-", "").length() <= 10) {
            value = value * 1000L;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(value));
    }

    /**
     * A date string (in the given pattern) told relative to now: 刚刚, N分钟前, N小时前, N天前;
     * older than 30 days, or unparsable, the string itself.
     */
    public static String formatDateStr2Desc(String dateStr, String pattern) {
        if (dateStr == null || dateStr.length() == 0) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr);
        } catch (ParseException e) {
            return dateStr;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return dateStr;
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Now, in milliseconds.
     */
    public static Long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Now plus the given number of days, in milliseconds.
     */
    public static long getTime(int days) {
        return System.currentTimeMillis() + days * DAY;
    }

    /**
     * Time from a "yyyy-MM-dd HH:mm:ss" date to now, as "X小时X分X秒" (hours only when there are any).
     */
    public static String getDatePoor(String beginDate) {
        Date begin;
        try {
            begin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(beginDate);
        } catch (ParseException e) {
            return "";
        }
        long diff = Math.max(0, System.currentTimeMillis() - begin.getTime()) / 1000;
        long hours = diff / 3600;
        long minutes = diff % 3600 / 60;
        long seconds = diff % 60;
        return (hours > 0 ? hours + "小时" : "") + minutes + "分" + seconds + "秒";
    }

    /**
     * Seconds from the given date to now.
     */
    public static long calLastedTime(Date startDate) {
        return (System.currentTimeMillis() - startDate.getTime()) / 1000;
    }

    /**
     * Downloads the image on a worker thread and sends it to the handler as msg.obj (null if it
     * could not be loaded).
     */
    public static void returnBitMap(final String url, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream in = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                Message msg = handler.obtainMessage();
                msg.obj = bitmap;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
