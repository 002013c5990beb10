/*
 * Every listener call is posted to one main-thread Handler, so calls arrive in post order. onStart
 * is queued before the thread starts, then one onProgress per 64 KiB chunk written, then either
 * onSuccess or onFail.
 */
package com.telveria.chainera.util.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * No transcoder is available here: the video is written to dest unchanged (no re-encoding), on a
 * background thread, with progress by bytes copied. Listener calls arrive on the main thread.
 */
public class VideoCompress {

    public static void compressVideoAuto(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            File src = new File(srcPath);
            long total = src.length();
            long done = 0;
            byte[] buf = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    // Gives the percent of the source's length written so far. For example, after
                    // two chunks of a 1,000,000-byte file: 131072 * 100 / 1000000 ≈ 13.1.
                    float percent = total > 0 ? done * 100f / total : 100f;
                    main.post(() -> listener.onProgress(percent));
                }
                main.post(listener::onSuccess);
            } catch (Exception e) {
                // A missing source or a failed write lands here; the partly written destination is
                // deleted before onFail is posted.
                new File(destPath).delete();
                main.post(listener::onFail);
            }
        }, "VideoCompress").start();
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
