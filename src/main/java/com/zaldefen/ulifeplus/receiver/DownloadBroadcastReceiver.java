package com.zaldefen.ulifeplus.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.PrefsUtil;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * 描    述：下载完成的广播接受者
 */

public class DownloadBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive (Context context, Intent intent) {
		String action = intent.getAction();
		AppLogger.debug("DownloadBroadcastReceiver", "action=" + action);

		if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			if (id > 0) {
				DownloadManager dm = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
				Uri downloadFileUri = dm.getUriForDownloadedFile(id);
				if (downloadFileUri != null) {
					AppLogger.debug("DownloadBroadcastReceiver", "downloadFileUri=" + downloadFileUri.toString());
					if (downloadFileUri.toString().toLowerCase().endsWith(".apk")) {
						AppUtils.installApk(context, downloadFileUri.getPath(), PrefsUtil.getString(PrefsUtil.PrefKey.DOWNLOAD_APK_INFO, ""));
					}
				} else {
					AppLogger.error("DownloadManager", "download error");
				}
			}

		}
	}
}
