/*
 * Static image helpers: they create timestamped image and video files, resolve content URIs to
 * paths, encode files as Base64, build a crop intent, load images into views with Glide in several
 * shapes, snapshot views into bitmaps, and save bitmaps to app or public storage. Every Glide
 * request is started with UIHelper's context rather than the view's own. loadArticleImg and the
 * loadImg overloads share one lazily built static RequestOptions. loadArticleImg applies it as is,
 * while loadImg re-sets placeholder and error on each request. Most failures are caught and then
 * printed, or turned into null, an empty string or false.
 */
package com.telveria.chainera.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telveria.chainera.R;
import com.telveria.chainera.app.MyApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtil {

    public static File createOriImageFile() {
        return cresteFile(0);
    }

    public static File createOriVideoFile() {
        return cresteFile(1);
    }


    /**
     * Type 0 gives a .jpg suffix and any other value gives .mp4. The name is a fixed prefix plus a
     * timestamp to the second. createTempFile adds its own random digits before the suffix, so two
     * calls in the same second still get distinct files. Returns null if createTempFile throws
     * IOException.
     */
    private static File cresteFile(int type) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "qinzizhangda_" + timeStamp;
        File storageDir = new File(UIHelper.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        // The app-specific pictures directory is created when absent, so createTempFile has a
        // parent to write into.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File tempFile = null;
        try {
            tempFile = File.createTempFile(fileName, type == 0 ? ".jpg" : ".mp4", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFile;
    }

    /**
     * 获取图片路径
     */
    public static String getFilePath(String suffix) {
        // Only builds a path string and creates no file. A null or empty suffix gives .jpg; any
        // other suffix is appended as given, so it must carry its own dot, e.g. ".png". Unlike
        // createTempFile, two calls in the same second return the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "qinzizhangda_" + timeStamp;
        StringBuilder sb = new StringBuilder();
        sb.append(UIHelper.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()).append(File.separator).append(fileName)
                .append(TextUtils.isEmpty(suffix) ? ".jpg" : suffix);
        return sb.toString();
    }


    /**
     * File URIs return their path. Content URIs are queried for the media DATA column of the first
     * row. Any other scheme returns the URI string itself. A null or empty URI, a query with no
     * rows, or a query that throws leaves the empty string, though the DATA column can itself hold
     * null.
     */
    public static String getRealPathFromContentURI(Uri contentUri) {
        String res = "";
        if (contentUri == null || "".equals(contentUri.toString()))
            return res;
        String scheme = contentUri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            res = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = null;
            try {
                cursor = UIHelper.getContext().getContentResolver().query(contentUri, proj, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        res = cursor.getString(column_index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the cursor even when getColumnIndexOrThrow throws
                // inside the try.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            res = contentUri.toString();
        }
        return res;
    }

    /**
     * Reads the whole file into memory in 1 KB chunks and encodes it with Base64.DEFAULT, which
     * inserts line breaks in the output. Any exception, such as a missing file, closes the stream
     * if it was opened and returns null.
     */
    public static String fileToBase64(String filepathString){
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(filepathString);
            ByteArrayOutputStream outPut = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of file; a zero-length read just writes an empty chunk and
            // the loop continues.
            while ((len = in.read(buffer)) >= 0) {
                outPut.write(buffer, 0, len);
            }
            in.close();
            byte[] bytes = outPut.toByteArray();
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
        return base64;
    }

    /**
     *  截取圖片
     */
    public static Intent cropPic(Uri imgUri, Uri outUri) {
        // Only builds the intent for the system crop action; the caller must start it. Because
        // return-data is false, the cropped image is expected at outUri rather than in the result
        // extras.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, "image/*");
        // From API 24, a read grant is added so the cropping app can open a content URI for the
        // source image.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // 设置剪裁框宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The output is scaled to 150 by 150 pixels, matching the 1:1 aspect ratio set above.
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        return intent;
    }

    public static void updateDCIM(Activity activity, Uri contentUri) {
        // First asks the media scanner to index the file, then decodes the file at the URI's path
        // and inserts that bitmap into MediaStore with an empty title and description. getPath
        // names a real file only for file URIs.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
        Bitmap bitmap = BitmapFactory.decodeFile(contentUri.getPath());
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "", "");
    }

    /**
     * Built once, on the first loadArticleImg or loadImg call, and never rebuilt. Its stored
     * placeholder and error drawables are therefore those passed by whichever call built it.
     */
    private static RequestOptions options;

    public static void loadImg(String url, ImageView imageView) {
        try {
            // Uses img_default as placeholder and error, and swallows any exception thrown while
            // starting the request.
            loadImg(url, imageView, R.mipmap.img_default);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadArticleImg(String url, ImageView imageView) {
        try {
            // If loadImg has already built the shared options with a different default_img, that
            // image is the placeholder here.
            if (options == null) {
                options = new RequestOptions()
                        // 硬盘只缓存经过处理的图片
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.img_default)
                        .error(R.mipmap.img_default)
                        .dontAnimate();
            }
            Glide.with(UIHelper.getContext()).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImg(String url, ImageView imageView, int default_img) {
        loadImg(url, imageView, default_img, 0, 0);
    }

    /**
     * A size is forced only when both w and h are non-zero, so 0 by 300 counts as no override.
     * Without an override, the no-argument SimpleTarget from getTarget makes Glide load at the
     * original image size.
     */
    public static void loadImg(String url, ImageView imageView, int default_img, int w, int h) {
        if (options == null) {
            options = new RequestOptions()
                    // 硬盘只缓存经过处理的图片
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(default_img)
                    .error(default_img)
                    .dontAnimate();
        }
        if (w != 0 && h != 0) {
            // placeholder and error are set again after the shared options, so this call's
            // default_img replaces whatever the shared object holds.
            Glide.with(UIHelper.getContext()).asBitmap().load(url).apply(options).placeholder(default_img).error(default_img).override(w, h).into(getTarget(imageView));
        } else {
            Glide.with(UIHelper.getContext()).asBitmap().load(url).apply(options).placeholder(default_img).error(default_img).into(getTarget(imageView));
        }
    }

    public static void loadRoundCorner(String url, ImageView iv, int imgpx) {
        loadRoundCorner(url, iv, imgpx, 0, 0);
    }

    public static void loadRoundCorner(String url, ImageView iv, int imgpx, int w, int h) {
        // Options are built per call because the placeholder and fallback are the view's current
        // drawable. A null url keeps the current image, and a failed load shows img_default
        // instead.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(imgpx))
                .placeholder(iv.getDrawable())
                .fallback(iv.getDrawable())
                .dontAnimate();
        // As in loadImg, a size override is applied only when both w and h are non-zero.
        if (w != 0 && h != 0)
            Glide.with(UIHelper.getContext()).load(url).apply(options).override(w, h).error(R.mipmap.img_default).into(iv);
        else
            Glide.with(UIHelper.getContext()).load(url).apply(options).error(R.mipmap.img_default).into(iv);
    }

    public static void loadCircleAvatar(String url, ImageView imageView) {
        // Defaults to the avatar placeholder and a request size of 250 by 250 px.
        loadCircleAvatar(url, imageView, R.mipmap.icon_default_avatar, 250, 250);
    }

    public static void loadCircleAvatar(String url, ImageView imageView, int default_img, int w, int h) {
        // url must not be null, since isEmpty is called on it directly. An empty url sets the
        // default image without starting a request.
        if (url.isEmpty()) {
            imageView.setImageResource(default_img);
        } else {
            Glide.with(UIHelper.getContext())
                    .asDrawable()
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(default_img)
                    .error(default_img)
                    .dontAnimate()
                    .override(w, h)
                    .into(imageView);
        }
    }

    public static void loadCircle(ImageView imageView, String url) {
        // Draws a circle with a 3 dp white border through the four-argument overload.
        loadCircle(imageView, url, 3, UIHelper.getContext().getResources().getColor(R.color.white));
    }

    public static void loadCircle(ImageView imageView, int resId) {
        loadCircle(imageView, resId, 3, UIHelper.getContext().getResources().getColor(R.color.white));
    }

    /**
     * A null or empty url shows the default avatar without a request. URLs ending in .gif load as
     * animated GIFs with every disk cache strategy, and others load as drawables without
     * animation; both are circle-cropped. The suffix check is case-sensitive, so "a.GIF" takes the
     * drawable branch.
     */
    public static void loadAvatar(ImageView imageView, String url) {
        if (url != null && !url.isEmpty()) {
            if (url.endsWith(".gif")) {
                Glide.with(UIHelper.getContext()).asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.mipmap.icon_default_avatar)
                        .error(R.mipmap.icon_default_avatar)
                        .into(imageView);
            } else {
                Glide.with(UIHelper.getContext())
                        .asDrawable()
                        .load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.mipmap.icon_default_avatar)
                        .error(R.mipmap.icon_default_avatar)
                        .dontAnimate()
                        .into(imageView);
            }

        } else {
            imageView.setImageResource(R.mipmap.icon_default_avatar);
        }
    }

    public static void loadGrayAvatar(ImageView imageView, String url, boolean isGray) {
        if (url != null && !url.isEmpty()) {
            Glide.with(UIHelper.getContext())
                    .asDrawable()
                    .load(url)
                    .placeholder(R.mipmap.icon_default_avatar)
                    .error(R.mipmap.icon_default_avatar)
                    .dontAnimate()
                    .into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.icon_default_avatar);
        }
        // The filter is set or cleared on the view separately from the load, so it affects the
        // placeholder, the default and the loaded image alike. Clearing it when isGray is false
        // resets a view that was grayed before.
        if (isGray) {
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 maps every pixel to its luminance, which gives grayscale.
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            imageView.setColorFilter(filter);
        } else {
            imageView.setColorFilter(null);
        }
    }

    public static void loadCircle(ImageView imageView, Object resId, int borderWidth, int borderColor) {
        // borderWidth is given in dp and converted to px before it reaches GlideCircleWithBorder.
        // resId is any model Glide accepts, such as a URL string or a resource id.
        int borderWidthPx = UIHelper.dip2px(UIHelper.getContext(), borderWidth);
        Glide.with(UIHelper.getContext()).asBitmap().load(resId).transform(new GlideCircleWithBorder(UIHelper.getContext(), borderWidthPx, borderColor))
                .placeholder((imageView.getDrawable())).fallback((imageView.getDrawable()))
                .dontAnimate().into(imageView);
    }

    public static void loadCircle(ImageView imageView, Object resId, int borderWidth, int borderColor, int defaultPic) {
        int borderWidthPx = UIHelper.dip2px(UIHelper.getContext(), borderWidth);
        // Unlike the overload above, no placeholder is set; defaultPic serves both as error image
        // and as fallback for a null model.
        Glide.with(UIHelper.getContext()).asBitmap().load(resId).transform(new GlideCircleWithBorder(UIHelper.getContext(), borderWidthPx, borderColor))
                .error(defaultPic).fallback(defaultPic).dontAnimate().into(imageView);
    }

    private static SimpleTarget getTarget(ImageView iv) {
        // A raw-typed target that sets the bitmap on the view only when one arrives.
        return new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null) {
                    iv.setImageBitmap(resource);
                }
            }
        };
    }

    /**
     * 获得View的bitmap
     */
    public static Bitmap getViewBitmap(View view) {
        // For an ImageView showing a BitmapDrawable, returns that drawable's own bitmap, not a
        // copy, so drawing on the result changes what the view shows.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // Other views are drawn into a new bitmap of their current size after focus is cleared.
        // The view must already be laid out, because createBitmap throws for a width or height of
        // 0.
        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            view.draw(canvas);
        }
        return bitmap;
    }

    public static Bitmap getViewBitmap(View view, int width, int height) {
        try {
            // Width is measured exactly at width dp and height is unbounded, so a view that was
            // never laid out can be rendered. For example, 360 at density 2 gives 720 px wide and
            // whatever height the content needs. Any exception, such as a zero measured size,
            // returns null.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(UIHelper.dip2px(view.getContext(), width), View.MeasureSpec.EXACTLY); // 宽度按给定的dp值精确测量
            int heightSpec = View.MeasureSpec.makeMeasureSpec(UIHelper.dip2px(view.getContext(), height), View.MeasureSpec.UNSPECIFIED); // 高度不限制
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.draw(c);
            return b;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 保存图片到APP临时目录
     */
    public static String savePic(Bitmap bm, String filename) {
        // The file is filename plus .jpg in the app temp directory. Any existing file with that
        // name is deleted first, so the new one starts empty.
        File f = new File(MyApplication.getInstance().getTempFilePath(), filename + ".jpg");
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bm == null || out == null) {
            // A null bitmap or a stream that could not be opened returns an empty string, after
            // the empty file has already been created.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return "";
        }
        // Quality 100 gives maximum JPEG quality. The path is returned once the stream is closed,
        // whatever compress returned.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f.getPath();
    }

    public static byte[] bmp2Byte(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent pixels do not keep their transparency in the
        // returned bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        return os.toByteArray();
    }

    /**
     * 获取ImageView中图片的宽度
     */
    public static int getImageViewPicWidth(ImageView imageView) {
        Drawable d = imageView.getDrawable();
        if (d != null) {
            // The displayed width is the drawable's bound width times the matrix x scale in
            // values[0]. For example, a 400 px drawable scaled by 0.5 gives 200. Returns 0 when
            // there is no drawable.
            int w = d.getBounds().width();
            Matrix m = imageView.getImageMatrix();
            float[] values = new float[10];
            m.getValues(values);
            return (int) (w * values[0]);
        }
        return 0;
    }


    /**
     * 获取ImageView中图片的高度
     */
    public static int getImageViewPicHeight(ImageView imageView) {
        Drawable d = imageView.getDrawable();
        if (d != null) {
            int h = d.getBounds().height();
            Matrix m = imageView.getImageMatrix();
            float[] values = new float[10];
            m.getValues(values);
            // Same as the width helper, but uses the y scale in values[4].
            return (int) (h * values[4]);
        }
        return 0;
    }

    /**
     * From API 19 this reports the allocation size, which for a reused bitmap can exceed what its
     * pixels need. From API 12 it reports the pixel byte count, and earlier it is row bytes times
     * height. For example, a 100 by 100 ARGB_8888 bitmap gives 40000.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static void saveBitmap(Activity activity, Bitmap bitmap, String name) {
        String filename = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + name;
        // Build.BRAND is compared case-sensitively with exactly "xiaomi" or "Huawei"; only those
        // brands get the DCIM/Camera folder.
        if (Build.BRAND.equals("xiaomi"))
            filename = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name;
        else if (Build.BRAND.equals("Huawei"))
            filename = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name;
        File file = new File(filename);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The MediaStore insert happens only after compress at quality 90 succeeds and the
            // stream is flushed and closed.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), name, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // The stream may already be closed after a successful write; closing a
                    // FileOutputStream again has no effect.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The scan broadcast is sent for the path whether or not the write succeeded.
        activity.sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filename)));
    }

    public static boolean saveFile(Bitmap bmp, String name) {
        // Only the storage root is ensured. DCIM/Camera must already exist, or opening the stream
        // throws and the method returns false.
        File dir = new File(Environment.getExternalStorageDirectory().getPath());
        if (!dir.exists())
            dir.mkdir();
        String filePath;
        // A millisecond timestamp is appended, so saves made at different milliseconds do not
        // overwrite each other, e.g. "poster" becomes poster<millis>.jpg.
        String fileName = name + System.currentTimeMillis() + ".jpg";
        filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        BufferedOutputStream out = null;
        try {
            File file = new File(filePath);
            out = new BufferedOutputStream(new FileOutputStream(file));
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            UIHelper.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            // Any exception, including from compress or the broadcast, is logged, the stream is
            // closed if open, and false is returned.
            LogUtil.showLog("保存图片失败:" + e.getMessage());
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
        return true;
    }
}
