/*
 * Sends HTTP calls outside Retrofit through one lazily created instance that holds two OkHttp
 * clients, one that adds the saved token and one that does not. postJson and putAsyn build a
 * request and hand it to deliverResult, which runs it on OkHttp's threads, reads the body and
 * parses it into the callback's type. download streams a file to disk and reports percentage
 * progress. Results and errors are posted to a main-looper Handler, so listeners may touch views.
 */
package com.telveria.chainera.api.okhttputil;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;
import com.telveria.chainera.api.Constant;
import com.telveria.chainera.util.GsonUtil;
import com.telveria.chainera.util.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Calls outside Retrofit. Every callback runs on the main thread.
 */
public class OkHttpClientManager {
    /**
     * Guarded by the synchronized getInstance.
     */
    private static OkHttpClientManager mInstance;
    /** Carries no token: used for signed upload URLs and plain downloads. */
    private final OkHttpClient mOkHttpClient;
    /** Sends the saved token in the Authorization header, as the Retrofit calls do. */
    private final OkHttpClient mApiClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        // newBuilder shares the base client's connection pool and dispatcher. The interceptor
        // reads the token on every request, so a login or logout applies without rebuilding the
        // client, and an empty token leaves the request unchanged.
        mApiClient = mOkHttpClient.newBuilder().addInterceptor(chain -> {
            String token = SPUtil.getInstance().get("Authorization", "");
            Request request = chain.request();
            if (token != null && !token.isEmpty()) {
                request = request.newBuilder().header("Authorization", token).build();
            }
            return chain.proceed(request);
        }).build();
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public OkHttpClient getApiClient() {
        return mApiClient;
    }

    public static void postJson(String url, String json, ResultCallback<?> callback) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json)).build();
        getInstance().deliverResult(getInstance().mApiClient, request, callback);
    }

    public static void putAsyn(String url, File file, ResultCallback<String> callback) {
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse(Constant.getContentType(file)), file)).build();
        getInstance().deliverResult(getInstance().mOkHttpClient, request, callback);
    }

    public void download(String url, String dir, String fileName, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mDelivery.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    new File(dir).mkdirs();
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // until success is reported.
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            // Progress is a whole percent and is posted only when it changes: with
                            // a total of 20000 bytes, a first read of 8192 gives 40, and later
                            // reads inside the same percent post nothing.
                            int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                mDelivery.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    mDelivery.post(() -> listener.onDownloadSuccess(file));
                } catch (Exception e) {
                    // A failed or non-2xx download removes any partial file before the error is
                    // reported.
                    file.delete();
                    mDelivery.post(() -> listener.onDownloadFailed(e));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverResult(OkHttpClient client, Request request, ResultCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mDelivery.post(() -> callback.onError(request, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read before the try, so onError gets the real code even when
                // reading or parsing fails.
                int code = response.code();
                try (ResponseBody body = response.body()) {
                    // The body is read before the status check, so try-with-resources consumes and
                    // closes it on both paths.
                    String string = body.string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + code);
                    }
                    Object result = callback.mType == String.class ? string
                            : GsonUtil.getGson().fromJson(string, callback.mType);
                    // Gson returns null for an empty body; turning that into JsonParseException
                    // makes MyApplication.statusMsg report a data error.
                    if (result == null) {
                        throw new JsonParseException("empty body");
                    }
                    mDelivery.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    mDelivery.post(() -> callback.onError(request, e, code));
                }
            }
        });
    }

    /**
     * T is read from the subclass's type argument; the body is parsed into it with Gson (String
     * gets the raw body).
     */
    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            // This works only for a subclass with a concrete type argument: new
            // ResultCallback<UserInfoEntity>() {} yields UserInfoEntity, while a raw anonymous
            // subclass throws here. canonicalize puts the type into Gson's own form for fromJson.
            Type superclass = getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new RuntimeException("Missing type parameter.");
            }
            mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        }

        /** code is the HTTP status, or 0 when no response arrived. */
        public abstract void onError(Request request, Exception e, int code);

        public abstract void onResponse(T response);
    }

    public interface OnDownloadListener {
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);

        void onDownloadSuccess(File file);
    }
}
