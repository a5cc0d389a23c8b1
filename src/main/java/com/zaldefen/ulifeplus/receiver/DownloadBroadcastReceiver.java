/*
 * Reacts to the download-complete broadcast by asking DownloadManager for the finished file. When
 * the file's local path ends in .apk, it hands that path and the stored DOWNLOAD_APK_INFO
 * preference to AppUtils.installApk. Any other action is only logged.
 */
package com.zaldefen.ulifeplus.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
			// A missing id extra defaults to 0, which the id > 0 check then skips.
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			if (id > 0) {
				DownloadManager dm = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
				// A null URI here means the download did not finish successfully, so only an error
				// is logged.
				Uri downloadFileUri = dm.getUriForDownloadedFile(id);
				if (downloadFileUri != null) {
					AppLogger.debug("DownloadBroadcastReceiver", "downloadFileUri=" + downloadFileUri.toString());
					String localPath = null;
					// The query by id is what yields COLUMN_LOCAL_URI; the cursor is closed
					// whether or not a row was found.
					Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id));
					if (cursor != null) {
						if (cursor.moveToFirst()) {
							String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
							if (localUri != null) {
								localPath = Uri.parse(localUri).getPath();
							}
						}
						cursor.close();
					}
					// The extension check ignores case, so "/dl/App.APK" is installed too.
					if (localPath != null && localPath.toLowerCase().endsWith(".apk")) {
						AppUtils.installApk(context, localPath, PrefsUtil.getString(PrefsUtil.PrefKey.DOWNLOAD_APK_INFO, ""));
					}
				} else {
					AppLogger.error("DownloadManager", "download error");
				}
			}

		}
	}
}
