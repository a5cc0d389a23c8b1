/*
 * Holds one shared transformer, exposed under three names, for use with compose. It moves a
 * stream's subscription work onto io threads and delivers its events on the main thread. Because
 * the types are raw, callers lose element type checking.
 */
package com.zaldefen.ulifeplus.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a stream's work on the io threads and hands its results to the main thread.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RxSchedulers {

    public static final ObservableTransformer IO_TO_MAIN = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            // subscribeOn decides where the upstream work starts, while observeOn switches only
            // the delivery of events downstream.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    public static final ObservableTransformer ioToMain = IO_TO_MAIN;

    public static final ObservableTransformer transformer = IO_TO_MAIN;
}
