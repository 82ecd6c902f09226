/*
 * Wraps a single shared OkHttp client to send GET, form POST and multipart file POST requests
 * asynchronously. Every request goes through deliver. deliver reads the body on OkHttp's worker
 * thread and turns it into the type captured by the ResultCallback subclass: the raw String, or a
 * Gson-parsed object. It then posts onResponse or onError to the main-thread Handler, so callbacks
 * may touch views directly. Exactly one of the two callbacks fires per request, except when the
 * file overload throws before sending anything.
 */
package com.oblenia.sojournorient.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求：异步 GET、表单 POST、文件上传；结果按回调的泛型类型用 Gson 解析，在主线程回调
 */
public class OkHttpClientManager {

    /**
     * One client serves all calls, so the timeouts set in the static block apply to every request
     * and the connection pool is shared.
     */
    private static final OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread whatever
     * thread OkHttp answers on.
     */
    private static final Handler mDelivery = new Handler(Looper.getMainLooper());
    private static final Gson mGson = new Gson();

    static {
        // A request fails through onError if connecting takes over 15 s, or if the server stays
        // silent for over 30 s between reads.
        mOkHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public static void getAsyn(String url, ResultCallback callback) {
        deliver(new Request.Builder().url(url).build(), callback);
    }

    public static void postAsyn(String url, ResultCallback callback, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are sent as empty strings, because the form builder needs a non-null
            // value. A null params map itself would fail at entrySet.
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        deliver(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    public static void postAsyn(String url, ResultCallback callback, File file, String fileKey) throws IOException {
        // Checked up front so a missing file fails synchronously with an IOException to the
        // caller. In that case no callback is ever invoked.
        if (!file.isFile()) {
            throw new IOException("no such file: " + file);
        }
        // Sends the file as the single part of a multipart form under fileKey, using its on-disk
        // name as the filename and a generic binary content type.
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        deliver(new Request.Builder().url(url).post(body).build(), callback);
    }

    /**
     * Runs on OkHttp's dispatcher thread, so both branches hand off to sendFailed or sendSuccess
     * rather than calling the callback directly.
     */
    private static void deliver(final Request request, final ResultCallback callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFailed(req, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Any status outside 2xx is turned into an IOException carrying the code, so
                    // the caller sees it through onError instead of parsing an error page.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // string() reads the whole body into memory at once.
                    String body = response.body().string();
                    // A callback typed String gets the body untouched. Any other type is parsed
                    // with Gson, and a JSON syntax error lands in the catch below.
                    Object result = callback.mType == String.class ? body : mGson.fromJson(body, callback.mType);
                    sendSuccess(result, callback);
                } catch (Exception e) {
                    // Every exception, including parse failures, is reported with the request that
                    // produced this response.
                    sendFailed(response.request(), e, callback);
                }
            }
        });
    }

    private static void sendFailed(final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private static void sendSuccess(final Object result, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    /**
     * The constructor reads the generic type argument from the direct superclass, so create
     * callbacks as new ResultCallback<Foo>() { ... }, which makes mType Foo. If a class extends
     * another subclass, or the subclass is raw, getGenericSuperclass is not parameterized, mType
     * falls back to String, and onResponse receives the raw body.
     */
    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            // Only the first type argument is taken, since ResultCallback declares exactly one.
            mType = superclass instanceof ParameterizedType ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
