package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's request callback (com.lzy.okgo, not served on Maven Central). All methods
 * but {@link #convertResponse} run on the main thread.
 */
public abstract class Callback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    /**
     * No onFinish here; OkGo calls one after onSuccess or onError.
     */
    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Turns the raw answer into the body; runs on okhttp's thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
