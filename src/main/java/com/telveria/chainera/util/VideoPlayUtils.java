/*
 * Holds two media helpers. One writes a video's first frame to an image file through
 * MediaMetadataRetriever. The other detaches a view from its current parent, so it can be placed
 * in another container; the framework refuses to add a view that still has a parent.
 */
package com.telveria.chainera.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.telveria.chainera.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class VideoPlayUtils {

    /**
     * Saves the video's first frame as a PNG named fileName in the temp directory and returns its
     * path; "" when no frame can be read.
     */
    public static String getVideoThumb(String fileName, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return "";
            }
            File file = new File(MyApplication.getInstance().getTempFilePath(), fileName);
            // An existing file with this name is replaced, and the stream is closed before the
            // path is returned.
            try (OutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.showLog("视频封面获取失败：" + e.getMessage());
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static void removeViewFormParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
