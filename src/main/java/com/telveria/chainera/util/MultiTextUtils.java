/*
 * Each helper wraps a string in a SpannableString, styles part of it, and sets it on a TextView.
 * The styles are absolute size, one or two foreground colors, a URL link, bold, or color plus
 * bold. Every call replaces the view's whole text with a new span set, so styles from earlier
 * calls are lost. Ranges are character indices with start included and end excluded. Indices
 * outside the string make setSpan throw.
 */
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
        // The true flag makes valueSp a size in scale-independent pixels, so 18 means 18 sp and
        // follows the user's font scale.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(valueSp, true);
        // INCLUSIVE_INCLUSIVE lets the span grow over text later inserted at either edge, unlike
        // the EXCLUSIVE spans in the other helpers.
        spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    public static void setMultiColor(TextView textView, String str, int start, int end, String color) {
        SpannableString spannableString = new SpannableString(str);
        // color is parsed by Color.parseColor, e.g. "#FF5722". An unparseable string throws
        // IllegalArgumentException before the text is set.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
    public static void setMultiColor(TextView textView, String str, int start, int end,int secondStart,int secondEnd, String color) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A second span object is needed because setting the same span instance again would move
        // it instead of adding a second range.
        ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(secondColorSpan,secondStart,secondEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
    public static void setMultiColor(TextView textView, String str, int start, int end,int secondStart,int secondEnd, String color,String secondColor) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same as the overload above, except the second range takes its own color.
        ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(Color.parseColor(secondColor));
        spannableString.setSpan(secondColorSpan,secondStart,secondEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 设置链接
     */
    public static void setMultiLink(TextView textView, String str, int start, int end, String link) {
        SpannableString spannableString = new SpannableString(str);
        // The link responds to taps only if the TextView has a movement method such as
        // LinkMovementMethod; otherwise it is just drawn styled.
        URLSpan urlSpan = new URLSpan(link);
        spannableString.setSpan(urlSpan,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * 设置粗体
     */
    public static void setMultiBold(TextView textView, String str, int start, int end) {
        SpannableString spannableString = new SpannableString(str);
        // Bold is applied as a style span over the range.
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan,start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * @param color    颜色值
     * @param start  起始坐标
     * @param end    结束坐标
     */
    public static void setColorAndBold(TextView textView, String source, String color, int start, int end) {
        // Color and bold go on the same range in a single SpannableString. Calling setMultiColor
        // and then setMultiBold would keep only the bold, because each call replaces the text.
        SpannableString span = new SpannableString(source);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        span.setSpan(colorSpan,start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        span.setSpan(styleSpan,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
