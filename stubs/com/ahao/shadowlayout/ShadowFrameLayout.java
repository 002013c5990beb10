// Stand-in for ShadowLayout (com.ahao.shadowlayout.ShadowFrameLayout): a FrameLayout that draws a rounded
// shadow under each child as set in the child's ShadowFrameLayout.LayoutParams.
package com.ahao.shadowlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ShadowFrameLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ShadowFrameLayout(Context context) {
        this(context, null);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT < 28) setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof LayoutParams && child.getVisibility() == VISIBLE) {
            LayoutParams lp = (LayoutParams) params;
            if (lp.shadowRadius > 0 && Color.alpha(lp.shadowColor) != 0) {
                paint.setColor(lp.shadowColor);
                paint.setShadowLayer(lp.shadowRadius, 0, lp.yOffset, lp.shadowColor);
                rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                canvas.drawRoundRect(rect, lp.shadowRoundRadius, lp.shadowRoundRadius, paint);
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        int shadowColor;
        float shadowRadius;
        float shadowRoundRadius;
        float yOffset;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
        }

        public void setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
        }

        public void setShadowRoundRadius(float shadowRoundRadius) {
            this.shadowRoundRadius = shadowRoundRadius;
        }

        public void setYOffset(float yOffset) {
            this.yOffset = yOffset;
        }
    }
}
