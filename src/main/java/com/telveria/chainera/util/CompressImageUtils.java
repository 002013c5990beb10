/*
 * Decodes an image file at a reduced size, first by power-of-two sampling and then by exact
 * scaling, so that its longer side is at most MAX_SIDE. It then turns the image upright by its
 * EXIF rotation and writes it as JPEG at the given quality. compressImage falls back to the source
 * path on failure. compressAndWaterImage also draws a rotated, semi-transparent text watermark
 * before saving.
 */
package com.telveria.chainera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Images are scaled so their longer side is at most MAX_SIDE pixels, turned upright by their EXIF
 * orientation and written as JPEG.
 */
public class CompressImageUtils {
    private static final int MAX_SIDE = 1920;

    /**
     * Returns destPath, or srcPath when the image cannot be decoded or written.
     */
    public static String compressImage(String srcPath, String destPath, int quality) {
        Bitmap bitmap = decode(srcPath);
        // Callers always get a usable path, namely the original when decoding or writing fails.
        if (bitmap == null || !save(bitmap, destPath, quality)) {
            return srcPath;
        }
        return destPath;
    }

    /**
     * Draws the watermark text diagonally across the middle of the image, saves it to destPath and
     * returns it; null when the image cannot be decoded.
     */
    public static Bitmap compressAndWaterImage(String srcPath, String destPath, int quality, String watermark) {
        Bitmap decoded = decode(srcPath);
        if (decoded == null) {
            return null;
        }
        // A Canvas needs a mutable bitmap, so an immutable decode is copied first.
        Bitmap bitmap = decoded.isMutable() ? decoded : decoded.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(150, 255, 255, 255));
        paint.setShadowLayer(2f, 1f, 1f, Color.argb(150, 0, 0, 0));
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is a tenth of the shorter side. A 1080×1920 image gets 108 px text.
        paint.setTextSize(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f);
        // The canvas is rotated 30° counterclockwise about the centre, so the centred text slants
        // upward.
        canvas.rotate(-30, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        canvas.drawText(watermark, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);
        // The result of saving is ignored, so the bitmap is returned even when writing fails.
        save(bitmap, destPath, quality);
        return bitmap;
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions. A file that does not decode leaves them at 0
        // or below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Halves the image while the result stays at least MAX_SIDE. For a 4000 px side, 4000/2 =
        // 2000 gives a sample size of 2, and 4000/4 = 1000 stops the loop.
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // The exact scale applies after sampling. A 2000 px side gets 1920/2000 = 0.96, while
        // images already within the limit are not enlarged.
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        matrix.postRotate(rotation(path));
        // With no scaling and no rotation, the decoded bitmap is returned without a copy.
        if (matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int rotation(String path) {
        try {
            // Only the three plain rotations are handled. Mirrored and other orientations count as
            // 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // A file whose EXIF cannot be read is treated as upright.
            return 0;
        }
    }

    private static boolean save(Bitmap bitmap, String destPath, int quality) {
        // Try-with-resources closes the stream whether or not compression succeeds.
        try (OutputStream out = new FileOutputStream(destPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            LogUtil.showLog("图片保存失败：" + e.getMessage());
            return false;
        }
    }
}
