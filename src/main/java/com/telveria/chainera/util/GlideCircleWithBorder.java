/*
 * Provides a Glide bitmap transformation that crops an image to a circle and then strokes a ring
 * of borderWidth pixels in borderColor just inside its edge. equals, hashCode and
 * updateDiskCacheKey all depend on the same border width and colour, so Glide caches each border
 * setting separately. A width of zero or less gives a plain circle crop.
 */
package com.telveria.chainera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops to a circle, then draws a ring of borderWidth pixels in borderColor along its edge.
 */
public class GlideCircleWithBorder extends BitmapTransformation {
    private static final String ID = "com.telveria.chainera.util.GlideCircleWithBorder";
    /**
     * These ID bytes start the disk cache key, which keeps this transformation's results apart
     * from those of others.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private final int borderWidth;
    private final int borderColor;

    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // With no border, the circle crop is returned unchanged.
        if (borderWidth <= 0) {
            return circle;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // A stroke is centred on its path, so the radius is reduced by half the width. On a 100 px
        // circle with a 4 px border, the path radius is 48 and the ring covers 46 to 50.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same width and colour are equal, so Glide can reuse cached
        // results between them.
        return o instanceof GlideCircleWithBorder && ((GlideCircleWithBorder) o).borderWidth == borderWidth
                && ((GlideCircleWithBorder) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(borderWidth, Util.hashCode(borderColor)));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes hold the two ints in order, width first, then colour.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
