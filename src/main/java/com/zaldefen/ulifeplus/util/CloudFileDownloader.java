/*
 * Background thread that downloads each entry of a list of cloud play records, in order, to that
 * record's file path. run calls downloadAll, which calls downloadFile for a record until its file
 * exists, sleeping 2 seconds after a failed attempt and blocking in waitIfPaused while paused.
 * downloadFile reads the object through the OSS client when one was given and otherwise by HTTP
 * GET on the record's URL, buffers every byte in memory, then writes the file. Other threads call
 * stopDownload and setPaused, which set volatile flags and wake the blocked thread through this
 * object's monitor.
 */
package com.zaldefen.ulifeplus.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudPlayInfo;
import ulife.zaldefen.com.loglib.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;

public class CloudFileDownloader extends Thread {
    private final String TAG = "CloudFileDownloadTask";

    private OSS oss;
    private List<CloudPlayInfo> playInfoList;
    /**
     * These four stream fields are reassigned on each attempt and released by closeStreams.
     */
    private HttpURLConnection connection = null;
    private OutputStream outputStream = null;
    private ByteArrayOutputStream buffer = null;
    private InputStream inputStream = null;
    /**
     * Once the listener returns false, later records are downloaded but no longer reported.
     */
    private boolean success = true;
    private volatile boolean stopFlag = false;
    private volatile boolean pauseFlag = false;
    private OnFileDownloadListener listener;

    public CloudFileDownloader(OSS oss, List<CloudPlayInfo> cloudPlayInfoList, OnFileDownloadListener listener) {
        this.oss = oss;
        this.playInfoList = cloudPlayInfoList;
        this.listener = listener;
    }

    /**
     * Returns false when the attempt ran through without an exception, even if it stopped early or
     * the file already existed, and true when an exception was caught; downloadAll treats true as
     * a failed attempt.
     */
    private boolean downloadFile(CloudPlayInfo cloudPlayInfo, File file) {
        try {
            if (oss != null) {
                GetObjectRequest getObjectRequest = new GetObjectRequest(cloudPlayInfo.getBucket(), cloudPlayInfo.getKey());

                inputStream = oss.getObject(getObjectRequest).getObjectContent();

            } else {
                AppLogger.log(TAG, "downloadFileFromNet >>> cloudPlayInfo.getUrl()=" + cloudPlayInfo.getUrl());

                URL url = new URL(cloudPlayInfo.getUrl());
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Connect and read each time out after 10 seconds.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.79 Safari/537.36");

                connection.connect();

                inputStream = connection.getInputStream();
            }

            AppLogger.log(TAG, "downloadFileFromNet >>> CloudPlayInfoList.size()=" + playInfoList.size()
                    + " >>> mSavePath=" + file.getAbsolutePath());

            int len;
            byte[] buf = new byte[10 * 1024];

            buffer = new ByteArrayOutputStream();

            // stopFlag is tested before every 10 KB read, so a stop ends the loop between chunks.
            while (!stopFlag && (len = inputStream.read(buf)) != -1) {
                buffer.write(buf, 0, len);
            }

            // Writing only when not stopped and the file is absent means a stopped read never
            // leaves a partial file.
            if ((!stopFlag) && (!FileUtils.exists(file))) {
                outputStream = new FileOutputStream(file);
                outputStream.write(buffer.toByteArray());
                outputStream.flush();
            }

            return false;
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and exception paths.
            closeStreams();
        }

        return true;
    }

    private void downloadAll() {
        File file;

        // Once stopFlag is set, no further record is started.
        for (int i = 0; !stopFlag && i < playInfoList.size(); i++) {
            long startTime = System.currentTimeMillis();

            CloudPlayInfo cloudPlayInfo = playInfoList.get(i);

            file = new File(cloudPlayInfo.getFilePath());

            // The same record is retried, with a 2 s sleep after each failed attempt, until its
            // file exists or stopFlag is set.
            while (!stopFlag && !FileUtils.exists(file)) {
                if (downloadFile(cloudPlayInfo, file) && (!stopFlag)) {
                    // download failed
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Pause is honoured only between attempts, never in the middle of a read.
                waitIfPaused();
            }

            AppLogger.log(TAG, "downloadFile >>> file.length()=" + file.length() + " >>> stopFlag=" + stopFlag);

            // The listener receives whether the file now exists, and its answer decides whether
            // later records are reported.
            if (!stopFlag && listener != null && success)
                success = listener.onFileDownload(FileUtils.exists(file), cloudPlayInfo);

            AppLogger.log(TAG, "downloadFile >>> DownloadTime=" + (System.currentTimeMillis() - startTime));
        }
        oss = null;
    }

    private void waitIfPaused() {
        synchronized (this) {
            // Uses if rather than while, so any notifyAll on this object resumes the thread.
            if (!stopFlag && pauseFlag) {
                AppLogger.log(TAG, "doPause !!!");
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wakes the download thread if it is blocked in waitIfPaused.
     */
    private void notifyResume() {
        AppLogger.log(TAG, "doResume !!!");
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * A failing close is ignored so the remaining resources are still released.
     */
    private void closeStreams() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        if (connection != null)
            connection.disconnect();

        if (buffer != null) {
            try {
                buffer.close();
            } catch (IOException e) {
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void run() {
        super.run();
        downloadAll();
    }

    public void stopDownload() {
        // The flag is set before the wake-up so a paused thread sees it on waking and exits its
        // loops.
        stopFlag = true;
        notifyResume();
    }

    public void setPaused(boolean isPaused) {
        pauseFlag = isPaused;
        // Pausing only sets the flag; unpausing also wakes the blocked thread.
        if (!pauseFlag) {
            notifyResume();
        }
    }

    public interface OnFileDownloadListener {
        /**
         * Receives whether the record's file exists; returning false stops all later callbacks.
         */
        boolean onFileDownload(boolean success, CloudPlayInfo cloudPlayInfo);
    }
}
