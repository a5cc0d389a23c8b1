/*
 * Runs an Android CountDownTimer and forwards its ticks and finish to a callback, keeping the
 * timer in a static field so other code can reach it.
 */
package com.zaldefen.ulifeplus.util;

import android.os.CountDownTimer;

public class CountDownHelper {

    public static CountDownTimer timer;
    public static void startCountDown(long millisecondTime, long minus, final CountDownCallback callback) {
        // Each call replaces the stored reference without touching any earlier timer.
        timer = new CountDownTimer(millisecondTime, minus) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
                // Cleared only after the callback has run.
                timer = null;
            }
        };
        timer.start();
    }

    public interface CountDownCallback {
        void onFinish();

        void onTick(long millisUntilFinished);
    }
}
