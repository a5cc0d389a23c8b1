/*
 * Wraps the shared LanScan scanner to look for one device on the local network and report it on
 * the main thread. startScan stores the target uid and callback, posts this object to a
 * main-looper handler as a two-minute timeout, and registers for scan results. A found report
 * posted by onLanScanCallback cancels the timeout. stopScan unregisters, cancels the timeout and
 * clears the callback, so queued reports are dropped.
 */
package com.zaldefen.ulifeplus.util;

import android.goscam.net.LanScan;
import android.goscam.net.LanScanCallback;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * 局域网扫描
 *
 */

public class LanScanManager implements LanScanCallback, Runnable {

    private Handler handler = new Handler(Looper.getMainLooper());
    private ScanCallback callback;
    private String targetUid;
    private static LanScanManager instance = new LanScanManager();
    /**
     * 2 * 60 * 1000 = 120000 ms before run() reports a timeout.
     */
    private final long timeoutMillis = 2 * 60 * 1000;//2分钟
    /**
     * Set once a match is reported, so further uid matches are ignored until the next startScan.
     */
    private boolean scanFound;

    public LanScanManager() {
    }

    public static LanScanManager getInstance() {
        return instance;
    }


    /**
     * @param targetUid 需要搜索的uid
     */
    public void startScan(String targetUid, ScanCallback callback) {
        this.scanFound = false;
        this.callback = callback;
        this.targetUid = targetUid;
        AppLogger.log("ADD_SCAN", "startScanLan:::");
        //超时回调
        handler.postDelayed(this, timeoutMillis);
        LanScan lanScan = LanScan.getInstance();
        lanScan.addCallback(this);
        lanScan.start();
    }

    /**
     * 停止搜索
     */
    public void stopScan() {
        handler.removeCallbacks(this);
        AppLogger.log("ADD_SCAN", "stopScanLan:::");
        callback = null;
        LanScan.getInstance().removeCallback(this);
        LanScan.getInstance().stop();
    }

    /**
     * 释放局域网扫描
     */
    public void releaseScan() {
        AppLogger.log("ADD_SCAN", "releaseScanLan:::");
        LanScan.getInstance().release();
    }

    @Override
    public void onLanScanCallback(final String uid, String ip, long ms, final int tag) {
        AppLogger.logValues(new Object[]{"ADD_SCAN", "onLanScanCallback :: uid=" + uid + ",ip=" + ip + ",ms=" + ms + ",devUid=" + targetUid + ",tag=" + tag});

        // A null callback means stopScan ran or startScan was never called, so results are
        // discarded.
        if (callback == null)
            return;

        // Tag 2 is reported regardless of the uid or of scanFound, so it can fire more than once.
        if (tag == 2) {
            scanFound = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread because stopScan may run between posting
                    // and running.
                    if (callback == null)
                        return;
                    callback.onDeviceFound(scanFound, uid, targetUid, tag);
                    // Removes the pending timeout so onScanTimeout does not follow a found report.
                    handler.removeCallbacks(LanScanManager.this);
                }
            });

        } else {
            //条件1：该设备与目标设备uid相同
            //条件2：目标扫描未找到
            if (!TextUtils.isEmpty(uid)
                    && !TextUtils.isEmpty(targetUid)
                    && (targetUid.contains(uid) || uid.contains(targetUid))
                    && !scanFound
                    ) {

                // Reached only when both uids are non-empty and one contains the other, for
                // example target ABC123 with reported ABC123-01.
                scanFound = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null)
                            return;
                        callback.onDeviceFound(scanFound, uid, targetUid, tag);
                        handler.removeCallbacks(LanScanManager.this);
                    }
                });


            }
        }
    }

    @Override
    public void run() {
        AppLogger.log("ADD_SCAN", "onLanScanTimeOut:::");
        // Runs on the main thread after timeoutMillis unless a found report or stopScan removed it
        // first.
        callback.onScanTimeout();
    }

    public interface ScanCallback {
        void onScanTimeout();

        void onDeviceFound(boolean isFound, String uid, String targetUid, int tag);
    }
}
