/*
 * A Glide bitmap transformation that center-crops the source to the requested size, then paints it
 * as a circle into a pooled ARGB_8888 bitmap through a clamped BitmapShader. When grayScale is
 * set, the paint also desaturates it. equals, hashCode and the disk cache key all depend on the
 * flag, so Glide keeps the gray and colour results apart.
 */
package com.telveria.chainera.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the image to a circle, optionally desaturated to grayscale.
 */
class GrayscaleTransformation(var grayScale: Boolean = false) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        val center = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return roundCrop(pool,center)
    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null)
            return null
        val bitmap = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        //裁剪
        paint.shader = BitmapShader(source,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        if (grayScale) {
            //灰色
            val colorMatrix = ColorMatrix()
            // Saturation 0 replaces each pixel's colour with its luminance, leaving alpha
            // unchanged.
            colorMatrix.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
        // The radius is half the width. For a 200x100 crop, the circle of radius 100 is centred at
        // (100,50) and is cut off by the 100 px height.
        canvas.drawCircle(source.width / 2f, source.height / 2f, source.width / 2f, paint)
        return bitmap

    }


    /**
     * Instances compare equal when their grayScale flags match, so hashCode depends only on the
     * flag to stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is GrayscaleTransformation && other.grayScale == grayScale
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // With the flag set, the key string is ID followed by "true", so the two variants produce
        // different digests.
        messageDigest.update(
                (ID + grayScale).toByteArray(CHARSET))
    }

    override fun hashCode(): Int {
        return 107050682 + if (grayScale) 1 else 0
    }


    companion object {
        private const val VERSION = 1
        /**
         * Changing VERSION changes ID, and with it every disk cache key this class produces.
         */
        private const val ID = "com.telveria.chainera.GrayscaleTransformation" + VERSION
    }
}
