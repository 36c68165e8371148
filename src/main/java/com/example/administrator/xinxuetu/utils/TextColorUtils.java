/*
 * Colors one range of a TextView's text with a fixed color, through a shared instance.
 */
package com.example.administrator.xinxuetu.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextColorUtils {
    private static volatile TextColorUtils instance;
    public static TextColorUtils getInstance(){
        if (instance==null){
            synchronized (TextColorUtils.class){
                if (instance==null) {
                    instance=new TextColorUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Colors the half-open range [startText, endText) with #27cbfe. For example, with "Total 12
     * items", 6 and 8 color "12". The indices must satisfy 0 ≤ start ≤ end ≤ length, or setSpan
     * throws.
     */
    public void textColorMsg(TextView mTextView, String allString, int startText,int endText){
        SpannableString spanString = new SpannableString(allString);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#27cbfe"));
        //下面两个值控制颜色的起始位置
        spanString.setSpan(span, startText, endText, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spanString);
    }
}
