// Stands in for the maker's library class SdkStrUtil: string checks (empty, phone, number), phone masking, answer similarity.
package com.kwinbon.projectlibrary.util;

import java.util.regex.Pattern;

public class SdkStrUtil {
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    /**
     * Empty means: null; a string that is blank or "null"; a number equal to 0.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            String s = value.toString().trim();
            return s.length() == 0 || "null".equalsIgnoreCase(s);
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0;
        }
        return value.toString().trim().length() == 0;
    }

    /**
     * A mainland China mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    /**
     * Looks like a mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * Only decimal digits.
     */
    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /**
     * 138****1234 for an 11-digit number; other text unchanged.
     */
    public static String phoneHide(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    /**
     * Similarity of two texts from 0 to 1: one minus the edit distance divided by the longer length.
     */
    public static float getSimilarityRatio(String str, String target) {
        String a = str == null ? "" : str;
        String b = target == null ? "" : target;
        int max = Math.max(a.length(), b.length());
        if (max == 0) {
            return 1f;
        }
        return 1f - (float) editDistance(a, b) / max;
    }

    private static int editDistance(String a, String b) {
        int[] prev = new int[b.length() + 1];
        int[] cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            prev[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                cur[j] = Math.min(Math.min(cur[j - 1] + 1, prev[j] + 1), prev[j - 1] + cost);
            }
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev[b.length()];
    }
}
