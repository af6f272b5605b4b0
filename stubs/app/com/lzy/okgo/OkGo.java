/*
 * Stand-in for OkGo 2.x (com.lzy.okgo.OkGo; the library is not served here): a small replacement on
 * OkHttp 3 with the members the app calls. When the system property "stub.server" is set (e.g.
 * http://127.0.0.1:PORT), every request made through its client goes to that address, keeping the path
 * and query: the hosts named in the app's code are never called. inFlight() tells how many requests
 * have not yet finished, counting an OkGo request until its callback has run on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {

    private static OkGo instance;
    private static Application context;
    private static final AtomicInteger pending = new AtomicInteger();
    /** Bumped by each init (each start of the app): requests of an earlier start no longer count. */
    private static volatile int generation;

    private final OkHttpClient client;

    private OkGo() {
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().url(address(request.url())).build());
                    }
                })
                .build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static synchronized void init(Application app) {
        context = app;
        generation++;
        pending.set(0);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * Requests not yet finished: OkGo requests whose callback has not run yet, plus calls still running
     * or queued on the client (e.g. ones the app makes on getOkHttpClient() itself). 0 when all is done.
     */
    public static int inFlight() {
        OkHttpClient c = getInstance().client;
        return pending.get() + c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount();
    }

    /** Counts a request from before it is sent ... */
    public static synchronized int requestStarted() {
        pending.incrementAndGet();
        return generation;
    }

    /** ... until after its callback has run. */
    public static synchronized void requestFinished(int startedIn) {
        if (startedIn == generation) {
            pending.decrementAndGet();
        }
    }

    /** Runs on the main thread (the app's callbacks run there). */
    public static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The address a request really goes to: the stand-in server's when "stub.server" is set. */
    static HttpUrl address(HttpUrl url) {
        String server = System.getProperty("stub.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server);
        if (target == null) {
            throw new IllegalArgumentException("stub.server is not an http(s) address: " + server);
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
