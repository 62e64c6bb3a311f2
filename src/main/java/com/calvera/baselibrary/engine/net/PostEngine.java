/*
 * post performs one blocking JSON round trip and turns every failure into a result object;
 * requestObject runs it on a thread pool and answers through a listener on the main thread, while
 * getNetPOSTResultObservable wraps it for RxJava. setBaseUrl and setContext change static state
 * read on each request, so they must run before requests begin.
 */
package com.calvera.baselibrary.engine.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calvera.baselibrary.common.ContextUtils;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.utils.json.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * POSTs query objects as JSON to the backend, whose base URL is a setting.
 */
public class PostEngine {
    /**
     * A cached pool starts threads as needed and reuses idle ones, so concurrent requests do not
     * queue.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String baseUrl = "http://127.0.0.1:8090";
    private static Context context;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * The app, whose signed-in user every post names (header X-User-Id), as a session would.
     */
    public static void setContext(Context appContext) {
        // Until this is set, posts carry no user header.
        context = appContext;
    }

    /**
     * Answers on the main thread: onSuccess for a success code, else onFailed.
     */
    public static void requestObject(final String url, final Object qo, final NetResponseListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final JSONResultO result = post(url, qo);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.isSuccess()) {
                            listener.onSuccess(result);
                        } else {
                            listener.onFailed(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Each subscription posts again; the work runs on the io scheduler and, with no observeOn
     * here, emits there too.
     */
    public static Observable<JSONResultO> getNetPOSTResultObservable(final String url, final Object qo) {
        return Observable.fromCallable(new Callable<JSONResultO>() {
            @Override
            public JSONResultO call() {
                return post(url, qo);
            }
        }).subscribeOn(Schedulers.io());
    }

    static JSONResultO post(String url, Object qo) {
        try {
            // The path is appended as is, so url must start with a slash, as in /invoice/query.
            HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Ten seconds to connect and thirty to read before the request fails.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The user is read from preferences on every post, so a sign-in change applies to the
            // next request.
            User user = context == null ? null : ContextUtils.getUser(context);
            if (user != null) {
                conn.setRequestProperty("X-User-Id", user.getId());
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(JsonUtils.toJson(qo).getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // For an HTTP error status getInputStream throws, and the catch below turns that into
            // a result.
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            return JsonUtils.fromJson(body.toString("UTF-8"), JSONResultO.class);
        } catch (Exception e) {
            // Any exception, whether network, HTTP or JSON, becomes code "-1" with its message, so
            // callers never see a throw.
            return new JSONResultO("-1", "网络错误: " + e.getMessage());
        }
    }
}
