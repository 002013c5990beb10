package com.telveria.chainera.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

public class MultiTextUtils {

    /**
     * 设置同一段文字中部分文字的大小
     */
    public static void setMultiSize(TextView textView, String str, int start, int end, int valueSp) {
        SpannableString spannableString = new SpannableString(str);
        // Passing true reads the size as dp, so it doesn't follow the user's font scale. start and
        // end must lie within str, or setSpan throws.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(valueSp, true);
        spannableString.setSpan(ass, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    public static void setMultiColor(TextView textView, String str, int start, int end, String color) {
        SpannableString spannableString = new SpannableString(str);
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name, and throws
        // IllegalArgumentException on anything else. In every method here, end is exclusive.
        ForegroundColorSpan foregroundColorSpan001 = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(foregroundColorSpan001, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
    public static void setMultiColor(TextView textView, String str, int start, int end,int start1,int end1, String color) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan001 = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(foregroundColorSpan001, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range needs its own span object, because setting the same span again moves it
        // instead of adding a second one.
        ForegroundColorSpan foregroundColorSpan002 = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(foregroundColorSpan002,start1,end1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
    public static void setMultiColor(TextView textView, String str, int start, int end,int start1,int end1, String color,String color2) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan01 = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(foregroundColorSpan01, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan02 = new ForegroundColorSpan(Color.parseColor(color2));
        spannableString.setSpan(foregroundColorSpan02,start1,end1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 设置链接
     */
    public static void setMultiLink(TextView textView, String str, int start, int end, String Link) {
        SpannableString spannableString = new SpannableString(str);
        // The link only opens on click if the TextView has a LinkMovementMethod; this method does
        // not set one.
        URLSpan urlSpan01 = new URLSpan(Link);
        spannableString.setSpan(urlSpan01,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * 设置粗体
     */
    public static void setMultiBold(TextView textView, String str, int start, int end) {
        SpannableString spannableString = new SpannableString(str);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan,start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * @param color    颜色值
     * @param durableStart  起始坐标
     * @param durableEnd    结束坐标
     */
    public static void setColorAndBold(TextView textView, String source, String color, int durableStart, int durableEnd) {
        SpannableString span = new SpannableString(source);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        span.setSpan(colorSpan,durableStart,durableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Color and bold cover the same range, using two separate span objects.
        span.setSpan(styleSpan,durableStart,durableEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
