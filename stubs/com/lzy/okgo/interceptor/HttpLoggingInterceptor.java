package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkGo's HttpLoggingInterceptor (com.lzy.okgo, not served on Maven Central): logs
 * each okhttp3 exchange to android.util.Log at the chosen level.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final String tag;
    private volatile Level printLevel = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        if (level == null) throw new NullPointerException("level == null");
        printLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) return chain.proceed(request);
        // Logs go to android.util.Log here, unlike OkGo, whose interceptor writes through
        // java.util.logging and has setColorLevel.
        Log.d(tag, "--> " + request.method() + " " + request.url());
        if (level.ordinal() >= Level.HEADERS.ordinal()) Log.d(tag, request.headers().toString());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(tag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        Log.d(tag, "<-- " + response.code() + " " + response.message() + " " + request.url()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        if (level.ordinal() >= Level.HEADERS.ordinal()) Log.d(tag, response.headers().toString());
        MediaType type = response.body() == null ? null : response.body().contentType();
        if (level == Level.BODY && type != null && isText(type)) {
            Log.d(tag, "\tbody:" + response.peekBody(64 * 1024).string());
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        String sub = type.subtype().toLowerCase();
        return "text".equals(type.type()) || sub.contains("json") || sub.contains("xml") || sub.contains("html");
    }
}
