/*
 * Loads and saves the image of one push message for the detail screen. loadPushMessage must run
 * first: it stores the message that loadImage and saveImage read for the image url. loadImage has
 * Glide fetch the url into a view. saveImage takes the bitmap Glide shows, writes it as PNG into
 * the user's folder on a pooled thread, then posts a success or failure toast back on the UI
 * thread. The API and device callbacks do nothing here.
 */
package com.zaldefen.ulifeplus.ui.message.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.Glide;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.manager.ThreadPools;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import ulife.zaldefen.com.loglib.AppLogger;

public class MessageDetailPresenter extends BasePresenter<Object> {

    /**
     * Null until loadPushMessage runs; loadImage and saveImage dereference it without a check.
     */
    private PushMessage pushMessage;

    public void loadPushMessage(Intent intent, String msgKey) {
        // Null if the intent has no extra under msgKey.
        pushMessage = (PushMessage) intent.getSerializableExtra(msgKey);
    }

    public void saveImage(Drawable drawable) {
        String msg;
        // Only a drawable of type GlideBitmapDrawable gives a bitmap to save. Any other drawable, and null, shows
        // the failure toast.
        if (drawable instanceof GlideBitmapDrawable) {
            final Bitmap bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
            // An empty or null url gives the message_edit toast and nothing is written.
            if (!TextUtils.isEmpty(pushMessage.url)) {
                // writes the image into the user's folder off the UI thread
                ThreadPools.getCachedPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        String savePath = FileUtils.getUserFolder(UlifeplusApp.instance.userInfo.userName);
                        // The file name is "alarm_" plus the url's last path segment. Example: a
                        // url ending "/img/a1.jpg" gives savePath/alarm_a1.jpg; a url with no
                        // slash uses the whole url.
                        String filePath = savePath + File.separator + "alarm_" + pushMessage
                                .url.substring(pushMessage.url.lastIndexOf("/") + 1);
                        FileOutputStream fos = null;
                        File file = null;
                        try {
                            file = new File(filePath);
                            // An existing file is deleted; the FileOutputStream below creates it
                            // again, so an old image is replaced.
                            if (file.exists()) {
                                file.delete();
                            } else {
                                file.createNewFile();
                            }
                            fos = new FileOutputStream(file);
                            // PNG is lossless, so the quality value 90 has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                            fos.flush();
                            fos.close();

                            // The media scan and toast run on the UI thread because this code runs
                            // on a pool thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    FileUtils.scanFile(activity, filePath);
                                    showToast(activity.getString(R.string.message_save_success) + filePath);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(activity.getString(R.string.message_save_failed));
                                }
                            });
                        }
                    }
                });
            } else {
                msg = activity.getString(R.string.message_edit);
                showToast(msg);
            }
        } else {
            msg = activity.getString(R.string.message_save_failed);
            showToast(msg);
        }
    }

    public void loadImage(ImageView mZoomIv) {
        AppLogger.log(MessageDetailPresenter.class.getSimpleName(), "mPushMessage.url=" + pushMessage.url);
        // RESULT caches the decoded, transformed image on disk; on a load failure the view shows
        // message_load_error.
        Glide.with(activity).load(pushMessage.url).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().error(R.drawable.message_load_error).into(mZoomIv);
    }

    /**
     * Network and device results are unused here.
     */
    @Override
    public void onResponse(ApiResult resultIO) {

    }

    @Override
    public void onDevResult(String reqId, DevResult devResult) {

    }
}
