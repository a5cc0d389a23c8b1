package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

/**
 * Stand-in for OkGo's request base (com.lzy.okgo, not served on Maven Central): builds an okhttp3
 * request and runs it on OkGo's client; the callback's methods run on the main thread.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder);

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** Starts the request; onStart runs at once, then onSuccess or onError. */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        // This stub calls onStart on the calling thread, while OkGo runs onStart on the main
        // thread.
        callback.onStart(this);
        okhttp3.Request request;
        try {
            // This stub sets only the URL and tag, while OkGo also adds its common headers and
            // params.
            request = method(new okhttp3.Request.Builder().url(url).tag(tag)).build();
        } catch (IllegalArgumentException e) {
            callback.onError(Response.<T>error(null, e));
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callback, Response.<T>error(null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " for " + url);
                    T body = callback.convertResponse(raw);
                    post(callback, Response.success(body, raw), true);
                } catch (Throwable e) {
                    post(callback, Response.<T>error(raw, e), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void post(final Callback<T> callback, final Response<T> response, final boolean ok) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }
}
