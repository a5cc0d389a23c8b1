package com.zaldefen.ulifeplus.util;

import android.os.CountDownTimer;

public class CountDownHelper {

    /**
     * Holds the most recently started timer and is set back to null when that timer finishes.
     */
    public static CountDownTimer timer;
    /**
     * millisecondTime is the total duration and minus is the tick interval, both in milliseconds.
     */
    public static void startCountDown(long millisecondTime, long minus, final CountDownCallback callback) {
        timer = new CountDownTimer(millisecondTime, minus) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick2(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinish2();
                timer = null;
            }
        };
        timer.start();
    }

    public interface CountDownCallback {
        void onFinish2();

        void onTick2(long millisUntilFinished);
    }
}
