// Stand-in for TagTextView (com.view.text.TagTextView): a TextView that puts coloured text tags before its text.
package com.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TagTextView extends AppCompatTextView {
    private int tagBackgroundColor = Color.GRAY;

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getTagBackgroundColor() {
        return tagBackgroundColor;
    }

    public void setTagBackgroundColor(int color) {
        tagBackgroundColor = color;
        invalidate();
    }

    /** Replaces any earlier tags with the given text tags (strings, or arrays/lists of them); empty ones are left out. */
    public void setTextTag(Object... params) {
        CharSequence text = getText();
        int tagsEnd = 0;
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            for (TagSpan span : spanned.getSpans(0, spanned.length(), TagSpan.class)) {
                tagsEnd = Math.max(tagsEnd, spanned.getSpanEnd(span));
            }
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        List<String> tags = new ArrayList<>();
        collect(params, tags);
        for (String tag : tags) {
            if (tag.isEmpty()) continue;
            int start = sb.length();
            sb.append(tag);
            sb.setSpan(new TagSpan(), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sb.append(text.subSequence(tagsEnd, text.length()));
        setText(sb);
    }

    private static void collect(Object value, List<String> out) {
        if (value instanceof Object[]) {
            for (Object o : (Object[]) value) collect(o, out);
        } else if (value instanceof Collection) {
            for (Object o : (Collection<?>) value) collect(o, out);
        } else if (value instanceof CharSequence) {
            out.add(value.toString());
        }
    }

    private class TagSpan extends ReplacementSpan {
        private final RectF rect = new RectF();

        private float density() {
            return getResources().getDisplayMetrics().density;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint p = new Paint(paint);
            p.setTextSize(paint.getTextSize() * 0.8f);
            return Math.round(p.measureText(text, start, end) + 12 * density());
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            float d = density();
            Paint p = new Paint(paint);
            p.setTextSize(paint.getTextSize() * 0.8f);
            float width = p.measureText(text, start, end) + 8 * d;
            Paint.FontMetrics fm = p.getFontMetrics();
            float middle = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
            float half = (fm.descent - fm.ascent) / 2 + d;
            rect.set(x, middle - half, x + width, middle + half);
            p.setColor(tagBackgroundColor);
            canvas.drawRoundRect(rect, 2 * d, 2 * d, p);
            p.setColor(Color.WHITE);
            canvas.drawText(text, start, end, x + 4 * d, middle - (fm.ascent + fm.descent) / 2, p);
        }
    }
}
