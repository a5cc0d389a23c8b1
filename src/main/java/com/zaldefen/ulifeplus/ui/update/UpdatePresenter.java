/*
 * Drives the in-app update. setUpdateInfo stores the update details and shows them, and
 * startUpdate uses the system DownloadManager to fetch the APK or reuse an earlier download. The
 * last download id is kept in preferences as the version name, an underscore and the id, so a
 * record for a different version is ignored. Each start queries the stored download first. A
 * finished file is installed, a failed or missing one is removed and downloaded again, and one
 * still in progress only shows a toast.
 */
package com.zaldefen.ulifeplus.ui.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.UpdateInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.PrefsUtil;

import java.io.File;

import ulife.zaldefen.com.loglib.AppLogger;

public class UpdatePresenter extends BasePresenter<UpdateContract.UpdateView> {


    private UpdateInfo updateInfo;
    /**
     * -1 means no status has been read; queryDownloadStatus overwrites it only when the download
     * manager returns a row.
     */
    private int downloadStatus = -1;
    /**
     * Filesystem path of the finished download, set by queryDownloadStatus.
     */
    private String savePath;

    /**
     * Must be called before startUpdate, which reads updateInfo. A null argument throws here.
     */
    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        view.showVersionName(this.updateInfo.getNewVersionName());
        view.showUpdateContent(this.updateInfo.getUpdateContent());
    }

    @Override
    public void onDeviceResult(String TAG, DevResult result) {

    }

    public void startUpdate() {

        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The default "0" contains no version prefix, so with no record downloadId stays 0 and a
        // fresh download starts.
        String preDownloadId = PrefsUtil.getString(PrefsUtil.PrefKey.DOWNLOAD_ID, "0");
        long downloadId = 0;
        String s = updateInfo.getNewVersionName() + "_";
        // Example: name "2.1" and stored "2.1_42" give downloadId 42, while stored "2.0_17" does
        // not match and is ignored.
        if (preDownloadId.contains(s)) {
            downloadId = Long.parseLong(preDownloadId.replace(s, ""));
        }
        AppLogger.log("UpdatePresenter", "downloadId=" + downloadId);
        if (downloadId > 0) {
            queryDownloadStatus(downloadManager, downloadId);
            AppLogger.log("UpdatePresenter", "mSavePath=" + savePath);
            AppLogger.log("UpdatePresenter", "mDownloadStatus=" + downloadStatus);
            // With no status read, none of the branches return, and the code falls through to
            // enqueue a new download.
            if (downloadStatus == -1) {
                ///没有下载过
            } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                //下载失败，把下载信息置空，继续
                PrefsUtil.remove(PrefsUtil.PrefKey.DOWNLOAD_ID);
                // The failed entry is removed from the download manager before a new one is
                // enqueued below.
                downloadManager.remove(downloadId);
            } else if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                //有下载记录，下载成功
                File file = new File(savePath);
                // A successful record can outlive its file, so the path is checked before
                // installing. The MD5 saved when the download was enqueued is passed to the
                // installer.
                if (file.exists()) {
                    //安装
                    AppUtils.installApk(activity, savePath, PrefsUtil.getString(PrefsUtil.PrefKey.APK_MD5, ""));
                    // Returns without enqueueing, so a finished APK is not downloaded again.
                    return;
                } else {
                    //下载的文件不存在，重下载
                    downloadManager.remove(downloadId);
                    PrefsUtil.remove(PrefsUtil.PrefKey.DOWNLOAD_ID);
                }
            } else if (downloadStatus == DownloadManager.STATUS_PAUSED || downloadStatus == DownloadManager.STATUS_PENDING
                    || downloadStatus == DownloadManager.STATUS_RUNNING) {
                // A paused, pending or running download is left alone, and no second download is
                // enqueued.
                showToast(activity.getString(R.string.update_downloading_tip));
                return;
            }
        }

        //开始下载
        AppLogger.log("UpdatePresenter", "mUpdateInfo.getApkUrl()=" + updateInfo.getApkUrl());
        // The prefix s also goes into the file name, giving for example the root path plus
        // "2.1_update.apk".
        downloadId = enqueueDownload(downloadManager, s);
        AppLogger.log("UpdatePresenter", "downloadId=" + downloadId);
        // Stores the prefix plus the new id, for example "2.1_43", together with the expected MD5
        // that a later install reads.
        PrefsUtil.put(PrefsUtil.PrefKey.DOWNLOAD_ID, s + downloadId);
        PrefsUtil.put(PrefsUtil.PrefKey.APK_MD5, updateInfo.getMd5());
        showToast(activity.getString(R.string.update_downloading_tip));

    }

    @Override
    public void onResponse(ApiResult result) {

    }

    private long enqueueDownload(DownloadManager downloadManager, String versionCode) {
        long downloadId;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateInfo.getApkUrl()));
        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        File file = new File(FileUtils.getRootPath() + versionCode + "update.apk");
        // Missing parent directories are created so the download manager can write to the
        // destination file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        request.setDestinationUri(Uri.fromFile(file));
        // The notification title is the app name, the update label and the file name.
        request.setTitle(activity.getString(R.string.app_name) + " " + activity.getString(R.string.update_tip) + file.getName());
        request.setMimeType("application/vnd.android.package-archive");


        downloadId = downloadManager.enqueue(request);

        return downloadId;
    }

    private void queryDownloadStatus(DownloadManager downloadManager, long downloadId) {
        Cursor cursor = null;
        // The local savePath holds the raw URI string; the field this.savePath gets only its path
        // part, which drops the file scheme.
        String savePath = "";
        try {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            cursor = downloadManager.query(query);

            // With no matching row, both fields keep their previous values.
            if (cursor != null && cursor.moveToFirst()) {
                downloadStatus = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                savePath = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                this.savePath = Uri.parse(savePath).getPath();
            }
        } catch (Exception e) {
            // Query errors are printed and swallowed, so startUpdate continues with whatever
            // status the field already held.
            e.printStackTrace();
        } finally {
            // The cursor is closed whether the query succeeded, found nothing or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


}
