/*
 * Presents one push alarm on a detail screen and reacts to it. showMessage fills the view, then
 * handles the message directly. When no user is loaded, it instead waits while the BS address,
 * login and device list requests reply through onResponse. handleMessage chooses the alarm clip
 * from the device type and records the device uid that openPlayback later uses to launch a
 * playback screen. handleAlarm wakes the screen, lifts the keyguard, vibrates and loops the
 * ringtone for one alarm type, and run, posted with a delay, stops all of it through onScanFailed.
 */
package com.zaldefen.ulifeplus.ui.notification;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.obravia.platform.api.model.DeviceInfo;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.DeviceListRequest;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.DataModule;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.util.AlarmStrings;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.CryptoUtil;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.zaldefen.ulifeplus.util.PrefsUtil.PrefKey;
import com.zaldefen.ulifeplus.util.ToastUtils;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivityCM;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.ui.nvr.NvrFourActivityCM;
import com.zaldefen.ulifeplus.ui.play.PlayActivityCM;
import com.zaldefen.ulifeplus.ui.vr.VrPlayActivityCM;
import ulife.zaldefen.com.loglib.AppLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationDetailPresenter extends BasePresenter<NotificationDetailContract.View2> implements Runnable {

    /**
     * The message being shown; onResponse hands it to handleMessage once login and the device list
     * succeed, and openPlayback reads its name, alarm type, channel and timestamp.
     */
    private PushMessage pendingMessage;
    /**
     * Alarm resources created by handleAlarm; onScanFailed releases them and sets each to null, so
     * a later alarm builds fresh ones.
     */
    PowerManager.WakeLock wakeLock;
    KeyguardManager.KeyguardLock keyguardLock;
    Vibrator vibrator;
    MediaPlayer player;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter; it schedules the delayed stop in run.
     */
    Handler handler8 = new Handler();
    /**
     * Set only after handleMessage finds the device in the device list; openPlayback refuses to
     * launch anything while it is empty.
     */
    private String currentDeviceUid;

    /**
     * Clears the previous message and device uid first, so a failed lookup never plays or opens
     * the earlier device. With a loaded user the message is handled at once; otherwise checkUserIsOnline
     * starts the login chain and onResponse handles pendingMessage later. handleAlarm runs on both
     * paths.
     */
    public void showMessage(final int flag, final PushMessage message) {
        pendingMessage = null;
        currentDeviceUid = null;
        if (message != null) {
            this.onScanSuccess();
            pendingMessage = message;

            String messageType = AlarmStrings.getAlarmTypeString(activity, message.alarmType);
            // tsDisplay is read as milliseconds since the epoch; openPlayback divides the same
            // value by 1000 to get seconds.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(message.tsDisplay));
            Device device = DeviceManager.getInstance().findDevice(message.uid);
            String deviceName;
            // A message from a device missing from the local list still shows, using the name
            // carried in the message.
            if (device == null) {
                deviceName = message.name;
            } else {
                deviceName = device.deviceName;
            }
            String fromDevice = String.format(activity.getString(R.string.come_from), deviceName);
            this.view.showMessageInfo(messageType, time, fromDevice);
            this.view.showHumiture(message.humitureValue, message.alarmType);

            if (checkUserIsOnline()) {
                handleMessage(message);
            }
        }

        // A null message passes alarm type 0, which is not the ringing type, so any ringing left
        // from an earlier alarm is stopped.
        handleAlarm(flag, message == null ? 0 : message.alarmType);
    }

    /**
     * Plays the alarm clip for a message whose device is in the list; otherwise it deletes the
     * message from storage and shows a toast with the message's device name.
     */
    private void handleMessage(final PushMessage message) {
        AppLogger.log("NotificationDetailPresenter", "checkDeviceIsExist >>> dismissLoading");
        hideLoading();
        if (isDeviceExist(message.uid)) {
            // Only an unread message is written back, so viewing it again does not update storage.
            if (!message.isRead) {
                message.isRead = true;
                DataModule.getModule().updateMessage(message, false);
            }
            currentDeviceUid = message.uid;

            final Device device = DeviceManager.getInstance().findDevice(message.uid);
            if (device.deviceType == 2) {
                // Type 2 devices keep their alarm file under the device uid with "0" appended,
                // while types 4 and 3 use the plain uid.
                view.playPath(FileUtils.getAlarmFilePath(UlifeplusApp.instance.userInfo.userName, device.deviceUid + "0"));
            } else if (device.deviceType == 4 || device.deviceType == 3 || device.deviceType == 3) {
                view.playPath(FileUtils.getAlarmFilePath(UlifeplusApp.instance.userInfo.userName, device.deviceUid));
            } else {
                    // Other types play the remote URL without autoplay when it contains that host
                    // name. Otherwise they play the locally saved alarm file with autoplay,
                    // passing its last-modified time, and play nothing when no such file exists.
                    if (message.url.contains("aliyun")) {
                        // 说明视频播放的是云上视频
                        view.playUri(Uri.parse(message.url), false, 0L);

                    } else {

                        File localFile = new File(FileUtils.getAlarmFilePath(UlifeplusApp.instance.userInfo.userName, currentDeviceUid));
                        if (localFile.exists()) {
                            view.playUri(Uri.fromFile(localFile), true, localFile.lastModified());
                        } else {
                            return;
                        }
                    }
            }
        } else {
            DataModule.getModule().deleteMessage(message);
            showToast(activity.getString(R.string.this_device_is_not_detected) + message.name);
        }
    }


    @Override
    public void onDeviceResult(String uid, DevResult result) {

    }

    /**
     * Login chain started by checkUserIsOnline. BS address success leads to checkLogin, login success
     * fetches the device list, and device list success handles the pending message. An address
     * failure finishes the screen, a login failure opens the login screen, and a list failure only
     * shows a toast.
     */
    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        int responseCode = result.getResponseCode();
        if (ApiResult.Command.appGetBSAddress == command) {
            if (responseCode == 0) {
                checkLogin();
            } else {
                this.hideLoading();
                showToast(ErrorMessages.getErrorMessage(responseCode));
                activity.finish();
            }
        } else if (ApiResult.Command.login == command) {
            if (responseCode == 0) {
                dataManager.getDeviceList();
            } else {
                this.hideLoading();
                showToast(ErrorMessages.getErrorMessage(responseCode));
                this.openActivityAndFinish(LoginActivityCM.class);
            }
        } else if (ApiResult.Command.getDeviceList == command) {
            if (responseCode == 0) {
                List<DeviceInfo> dataList = ((DeviceListRequest) result).getDeviceList();
                // The fresh list goes to the device manager before handleMessage checks the
                // pending message's uid against it.
                DeviceManager.getInstance().updateDevices(AppUtils.convertDevices(dataList));

                handleMessage(pendingMessage);
            } else {
                this.hideLoading();
                showToast(ErrorMessages.getErrorMessage(responseCode));
            }
        }
    }

    /**
     * Opens playback for the device stored by handleMessage. Inner playback stays on this screen
     * through the view, while otherwise the device type and message pick the activity to launch.
     * Every path past the two checks finishes this screen, inner playback included.
     */
    public void openPlayback(boolean inner) {
        if (TextUtils.isEmpty(currentDeviceUid)) {
            showToast(activity.getString(R.string.this_device_is_not_detected) + pendingMessage.name);
            return;
        }
        Device device = DeviceManager.getInstance().findDevice(currentDeviceUid);
        if (device == null) {
            ToastUtils.show(activity, activity.getString(R.string.error_code_10093), 0);
            return;
        }

        if (inner) {
            view.playDevice(device);
        } else if (device.deviceType == 2) {
            NvrFourActivityCM.launch(activity, device.deviceUid, device.deviceName, device.isPlatDevOnline());
        } else if (device.deviceType != 3 &&
                device.deviceType != 3) {
            if (device.deviceType == 4) {
                VrPlayActivityCM.start(activity, device.deviceUid, device.deviceName, 0, device.isPlatDevOnline());
            } else if (22 == pendingMessage.alarmType) {
                PlayActivityCM.start(activity, device.deviceUid);
            } else if (device.isSuportCloud || device.isSupportTF) {
                // Example: a device with only isSupportTF gets filterType 1 and isMutexSupport
                // true; with both flags, filterType 0 and false; with only isSuportCloud,
                // filterType 0 and true.
                int filterType;
                if (!device.isSuportCloud) {
                    filterType = 1;
                } else {
                    filterType = 0;
                }
                boolean isMutexSupport = device.isSuportCloud != device.isSupportTF;

                CloudPlayActivityCM.startPlay(activity, pendingMessage.uid, pendingMessage.channel, 2, filterType, false, isMutexSupport, pendingMessage.tsDisplay / 1000);  //时间戳转成秒数
            }
            else {
                PlayActivityCM.start(activity, device.deviceUid);
            }
        } else {
            VrPlayActivityCM.start(activity, device.deviceUid, device.deviceName, 1, device.isPlatDevOnline());
        }

        activity.finish();
    }

    @Override
    public void run() {
        onScanFailed();
        if ((activity != null) && !(activity.isFinishing())) {

        }
    }

    /**
     * Rings only for alarm type 22 with flag 11: it wakes and unlocks the screen, starts the
     * vibration and the looping ringtone, then schedules run. Any other pair stops everything
     * through onScanFailed.
     */
    private void handleAlarm(int flag, int type) {
        // Cancels a stop still pending from an earlier alarm, so each new alarm gets its full
        // delay and an old callback cannot cut it short.
        handler8.removeCallbacks(this);

        if ((22 == type) && (11 == flag)) {
            if (keyguardLock == null) {
                PowerManager pManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                wakeLock = pManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            }

            wakeLock.acquire();
            if (keyguardLock == null) {
                KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                keyguardLock = keyguardManager.newKeyguardLock("unLock");
            }
            keyguardLock.disableKeyguard();

            // Repeat index 0 makes the vibrator loop this pattern until onScanFailed cancels it.
            long[] pattern = {1000, 1000, 1000, 1000};//延時1 震動2 延時3 震動4
            if (this.vibrator == null) {
                this.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                this.vibrator.vibrate(pattern, 0);
            } else if (!this.vibrator.hasVibrator()) {
                this.vibrator.vibrate(pattern, 0);
            }

            // Ringtone errors are only printed, so the vibration and the scheduled stop still go
            // ahead.
            try {
                // A new player gets the default ringtone, the ring stream and looping before
                // prepare; prepare and start run only when it is not already playing.
                if (this.player == null) {
                    Uri url = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                    player = new MediaPlayer();
                    this.player.setDataSource(activity, url);
                    this.player.setAudioStreamType(AudioManager.STREAM_RING);
                    this.player.setLooping(true);
                }
                if (!player.isPlaying()) {
                    player.prepare();
                    player.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 10秒后自动停止铃声和震动
            handler8.postDelayed(this, 10000);
        } else {
            onScanFailed();
        }
    }

    /**
     * 停止振动和铃声
     */
    public void onScanFailed() {

        // Each resource has its own try block, and its field is set to null whether or not the
        // release call throws. One failure therefore does not skip the others, and handleAlarm
        // builds new objects next time.
        if ((keyguardLock != null)) {
            try {
                keyguardLock.reenableKeyguard();
                keyguardLock = null;
            } catch (Exception e) {
                e.printStackTrace();
                keyguardLock = null;
            }
        }

        if (wakeLock != null) {
            try {
                wakeLock.release();
                wakeLock = null;
            } catch (Exception e) {
                e.printStackTrace();
                wakeLock = null;
            }
        }

        if (vibrator != null) {
            try {
                vibrator.cancel();
                vibrator = null;
            } catch (Exception e) {
                e.printStackTrace();
                vibrator = null;
            }
        }

        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                }
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            player = null;
        }
    }

    /**
     * Returns true when a user is already loaded. Otherwise it starts the BS address request,
     * whose reply enters the login chain in onResponse, and returns false so the caller waits.
     */
    public boolean checkUserIsOnline() {
        if (UlifeplusApp.instance.userInfo == null) {
            AppLogger.log("NotificationDetailPresenter", "checkUserIsOnline >>> appGetBSAddress");
            dataManager.getBsAddress();
            return false;
        } else {
            AppLogger.log("NotificationDetailPresenter", "UlifeplusApp.app.userInfo !=NULL");
            return true;
        }
    }

    /**
     * Linear scan of the device manager's list comparing uids; a null or empty list means not
     * found.
     */
    public boolean isDeviceExist(String uid) {
        AppLogger.log("NotificationDetailPresenter", "checkDeviceIsExist >>> deviceId=" + uid);
        List<Device> dataList = DeviceManager.getInstance().getDevices();
        if (dataList != null && dataList.size() > 0) {
            for (Device device : dataList) {
                AppLogger.log("NotificationDetailPresenter", "checkDeviceIsExist >>> device=" + device.toString());
                if (uid.equals(device.deviceUid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logs in again with saved credentials. It opens the login screen when any saved value is
     * empty or the encryption flag is true, which is also its default. Otherwise it decrypts both
     * values with a key derived from the saved time and calls dataManager.login, whose reply
     * reaches onResponse.
     */
    public void checkLogin() {
        String username = PrefsUtil.get(PrefKey.USER_NAME, "");
        String password = PrefsUtil.get(PrefKey.PASSWORD, "");
        String time = PrefsUtil.get(PrefKey.SAVE_TIME, "");
        boolean pwdEncrypt = PrefsUtil.get(PrefKey.PWD_ENCRYPT, true);

        if (pwdEncrypt || TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(time)) {
            openActivityAndFinish(LoginActivityCM.class);
            return;
        }
        String key = CryptoUtil.generateKey(Long.parseLong(time));
        username = CryptoUtil.decrypt(username, key);
        password = CryptoUtil.decrypt(password, key);
        dataManager.login(username, password);
    }


}
