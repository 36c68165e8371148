/*
 * Each async overload wraps its arguments in an HttpInfo plus a body (form fields or JSON) and
 * passes both to send. send copies the headers and queues a POST on one OkHttpClient that every
 * instance shares. The OkHttp callback stores the status and body text in that HttpInfo. deliver
 * then picks the Callback method by status on the main thread, so the HttpInfo is the only state
 * carried from request to answer.
 */
package com.example.administrator.xinxuetulibrary.http_mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.kwinbon.projectlibrary.okhttp.okhttplib.HttpInfo;
import com.kwinbon.projectlibrary.okhttp.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the presenters' requests with OkHttp. Every request is a POST to the given url, either
 * form-encoded params or a JSON body, with optional headers. The answer is handed to the callback
 * on the main thread: 2xx to onSuccess, 401 (login gone) to onOutLogin, anything else and network
 * errors to onFailure.
 */
public class HttpPresenter {
    /**
     * 请求类型：POST，所有接口都用它
     */
    public static final int POST = 1;

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Built on first use by getClient and shared by every HttpPresenter, so all calls use the same
     * connection pool and timeouts.
     */
    private static OkHttpClient client;

    /**
     * Bound to the main looper, so the Callback methods run on the UI thread whatever thread
     * OkHttp answers on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so that two threads asking at once cannot each build a client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 表单参数 + 请求头
     */
    public void async(int type, String url, Map<String, String> params, Map<String, String> heads, Callback callback) {
        HttpInfo info = new HttpInfo(url, params, null, heads);
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is left out of the form.
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // An empty form is still built when params is null or empty, because a POST needs a body.
        send(info, form.build(), callback);
    }

    /**
     * 表单参数，无请求头
     */
    public void async(int type, String url, Map<String, String> params, Callback callback) {
        async(type, url, params, null, callback);
    }

    /**
     * JSON 请求体 + 请求头
     */
    public void async(int type, String url, String json, Map<String, String> heads, Callback callback) {
        HttpInfo info = new HttpInfo(url, null, json, heads);
        // A null json is sent as an empty body, still typed as UTF-8 JSON.
        send(info, RequestBody.create(JSON_TYPE, json == null ? "" : json), callback);
    }

    /**
     * JSON 请求体，无请求头
     */
    public void async(int type, String url, String json, Callback callback) {
        async(type, url, json, null, callback);
    }

    private void send(final HttpInfo info, RequestBody body, final Callback callback) {
        Request.Builder builder = new Request.Builder().url(info.getUrl()).post(body);
        if (info.getHeads() != null) {
            for (Map.Entry<String, String> entry : info.getHeads().entrySet()) {
                // As with form fields, a header with a null key or value is skipped.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        getClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure no response is stored, so deliver gets the HttpInfo with
                // whatever status it already held.
                e.printStackTrace();
                deliver(info, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read into a string here, on OkHttp's thread, because it cannot
                    // be read once the response is closed.
                    info.setResponse(response.code(), response.body() != null ? response.body().string() : null);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the body cannot be read, status 0 is stored, which deliver sends to
                    // onFailure.
                    info.setResponse(0, null);
                } finally {
                    // Closing in finally frees the connection whether or not the read worked.
                    response.close();
                }
                deliver(info, callback);
            }
        });
    }

    /**
     * 回到主线程分发结果
     */
    private void deliver(final HttpInfo info, final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int code = info.getNetCode();
                    // For example, 200 or 204 go to onSuccess, 401 goes to onOutLogin, and 0, 404
                    // or 500 go to onFailure.
                    if (code >= 200 && code < 300) {
                        callback.onSuccess(info);
                    } else if (code == 401) {
                        callback.onOutLogin(info);
                    } else {
                        callback.onFailure(info);
                    }
                } catch (IOException e) {
                    // An IOException thrown by the callback is printed and dropped, so it never
                    // reaches the main looper.
                    e.printStackTrace();
                }
            }
        });
    }
}
