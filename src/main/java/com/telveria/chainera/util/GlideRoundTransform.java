/*
 * A Glide bitmap transformation that first center-crops the loaded image to the requested size,
 * then redraws it into a same-sized bitmap with rounded corners. The corner radius is fixed at
 * construction from a dp value. equals, hashCode and updateDiskCacheKey all depend on that radius,
 * so Glide can tell instances with different radii apart in its memory and disk caches.
 */
package com.telveria.chainera.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    private final String ID = "com.bumptech.glide.transformations.FillSpace";
    private final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private final float radius;

    public GlideRoundTransform(int dp) {
        // Converts dp to pixels with the system display density. For example, 8 dp at density 3.0
        // gives a 24 px radius.
        radius = (float) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Center-crop runs first, so the rounding step receives a bitmap that is already exactly
        // outWidth by outHeight.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output comes from Glide's bitmap pool, so it may be a reused bitmap. ARGB_8888 keeps
        // an alpha channel, so the area outside the rounded rectangle can stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The shader paints the source pixels through whatever shape is drawn with this paint,
        // here the rounded rectangle.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();

        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public boolean equals(Object o) {
        // Two instances are equal only when their pixel radii match exactly as floats.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    public int hashCode() {
        return Util.hashCode(722809441, Util.hashCode(radius));
    }

    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.ID_BYTES);
        // Writes the fixed id bytes, then the radius truncated to an int as four big-endian bytes.
        // For example, 24.6 px is written as 24.
        messageDigest.update(ByteBuffer.allocate(4).putInt((int) radius).array());
    }
}
