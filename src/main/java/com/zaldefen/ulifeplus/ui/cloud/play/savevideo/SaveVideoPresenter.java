/*
 * Saves a clip of recorded video with a length the user picks on minute and second wheels, either
 * from cloud recordings or from a device stream. a(Intent) must run first: it reads the mode and
 * start time, loads the cloud clip list or builds a stream player, and caps the available length.
 * The wheel methods build their lists from that length and keep the chosen minute and second in
 * fields that saveVideo and buildDefaultSaveName read later. In cloud mode saveVideo downloads the
 * covering clips, joins them into a temp file and trims it with the recorder. In device mode it
 * asks the device to record through the player. Completion and failure are reported through
 * onSaveFinished.
 */
package com.zaldefen.ulifeplus.ui.cloud.play.savevideo;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.connection.DeviceConnection;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.CloudMediaPlayer;
import com.zaldefen.media.player.GosCloudMediaPlayer;
import com.zaldefen.media.player.StreamPlayer;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudPlayInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.CloudFileDownloader;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.zaldefen.ulifeplus.util.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ulife.zaldefen.com.loglib.AppLogger;

public class SaveVideoPresenter extends BasePresenter<SaveVideoContract.View2> {
    public final String TAG = "CloudSaveVideoPresenter";
    public final String saveNameTimeFormat = "-HHmmss-MM-dd-yyyy";
    public final String displayTimeFormat = "HH:mm:ss yyyy/MM/dd";
    private final String videoSuffix = ".mp4";
    /**
     * Created lazily by convertVideo and reused across saves; saveVideo stops it before a new
     * cloud save, and cancelSave releases it.
     */
    private GosCloudMediaPlayer recorder;
    /**
     * Cloud clip list deserialized in a(Intent) and filled only when backPlayMode is 0;
     * downloadFile takes a prefix of it.
     */
    private List<CloudPlayInfo> mCloudPlayInfoList;
    /**
     * 0 selects the cloud download path and any other value selects the device stream path, in
     * a(Intent), saveVideo, cancelSave and detach.
     */
    private int backPlayMode;
    /**
     * Start of the clip in seconds since the epoch, since it is multiplied by 1000 to build a
     * Date.
     */
    private long mIndicateTime;
    private long cameraEventStartTime;
    private long cameraEventEndTime;
    /**
     * Upper bound in seconds on mTotalTime: 600 in cloud mode, reset to 30 in device mode by
     * a(Intent).
     */
    private int maxTotalTime = 600;
    /**
     * Seconds available from mIndicateTime to the event end after clamping in computeTotalTime; it
     * bounds both wheels.
     */
    private int mTotalTime;
    private Device currentDevice;
    private Device.SubDevice mSubDevice;
    private DeviceConnection mDevConn;
    private StreamPlayer mPlayer;
    /**
     * The chosen duration is minute * 60 + second; second starts at 20, and computeTotalTime
     * lowers it when less time is available.
     */
    private int minute = 0;
    private int second = 20;
    private File mTempFile;
    private File mSaveFile;
    private CloudFileDownloader mDownloadTask;
    /**
     * Successful downloads in the current run; downloadFile resets it, and it is compared with the
     * sublist size to start the merge.
     */
    private int downloadedCount = 0;
    /**
     * 为 false 时使用所选视频的开始时间
     */
    protected boolean useCurrentTime = true;

    public SaveVideoPresenter() {
    }

    /**
     * Must run before the wheel and save methods, since it sets the mode, start time and
     * mTotalTime they read. Example: a start of 1000 and an event end of 1045 give mTotalTime 45.
     * If the end extra is missing it defaults to 20.
     */
    public void a(Intent intent) {
        this.backPlayMode = intent.getIntExtra("EXTRA_SAVE_VIDEO_BACKPLAY_MODE", 0);
        this.mIndicateTime = intent.getLongExtra("EXTRA_SAVE_VIDEO_INDICATE_TIME", 0L);
        this.cameraEventStartTime = intent.getLongExtra("EXTRA_SAVE_VIDEO_CAMERA_EVENT_START_TIME", 0L);
        this.cameraEventEndTime = intent.getLongExtra("EXTRA_SAVE_VIDEO_CAMERA_EVENT_END_TIME", 20L);
        this.currentDevice = DeviceManager.getInstance().findDevice(this.deviceId);
        AppLogger.log(this.TAG, "setExtraInfo >>> mBackPlayMode=" + this.backPlayMode + " >>> mIndicateTime=" + this.mIndicateTime + " >>> mCameraEventStartTime=" + this.cameraEventStartTime + " >>> mCameraEventEndTime=" + this.cameraEventEndTime + " >>> mTotalTime=" + this.mTotalTime);
        if (this.backPlayMode == 0) {
            // Reads a JSON array of CloudPlayInfo stored in preferences; the size log and get(0)
            // below expect it to be present and non-empty.
            String cloudPlayInfoListJson = PrefsUtil.getString("EXTRA_CLOUD_PLAY_INFO", null);
            this.mCloudPlayInfoList = new Gson().fromJson(cloudPlayInfoListJson, new TypeToken<List<CloudPlayInfo>>() {
            }.getType());
            AppLogger.log(this.TAG, "setExtraInfo >>> mCloudPlayInfoList.size()=" + this.mCloudPlayInfoList.size());
            // 初始化所选视频的时间
            if (!this.useCurrentTime) {
                this.mIndicateTime = this.mCloudPlayInfoList.get(0).getStartTime();
            }
        } else {
            this.mSubDevice = this.currentDevice.findSubDeviceByChannel(this.channel);
            if (!this.useCurrentTime) {
                this.mIndicateTime = this.cameraEventStartTime;
            }

            // Device mode allows at most 30 seconds.
            this.maxTotalTime = 30;
            // The player receives the device stream; only onPlayerEvent does work, ending the
            // device-mode save when the record-finish event arrives.
            this.mPlayer = new StreamPlayer(currentDevice.productType) {
                @Override
                public void onFrameHeader(int i, int i2, int i3) {

                }

                @Override
                public void onPlayerEvent(DecodeType decType, byte[] data, String extra) {
                    AppLogger.log(TAG, "onTFCallbackEvent >>> decType=" + decType);
                    if (decType == DecodeType.TF_RECORD_FINISH) {
                        stopPlayback();// 停止播放
                        if (mSaveFile != null) {
                            onSaveFinished(mSaveFile);
                        }
                    }
                }

                @Override
                public void onFirstFrame() {

                }

                @Override
                public void onRecordFrame(RecEventType type, long data, long extra) {

                }

                @Override
                public void onStatusChanged(int status) {

                }
            };
        }

        // Available length in seconds; computeTotalTime then caps it and the default second.
        this.mTotalTime = (int) (this.cameraEventEndTime - this.mIndicateTime);
        this.computeTotalTime();
    }

    @Override
    public void onResponse(ApiResult response) {

    }

    @Override
    public void onDeviceResult(String deviceUID2, DevResult result) {

    }

    /**
     * Formats mIndicateTime (seconds) as HH:mm:ss yyyy/MM/dd for display.
     */
    public String onScanFailed() {
        return TimeUtils.formatDate(new Date(this.mIndicateTime * 1000L),
                new SimpleDateFormat("HH:mm:ss yyyy/MM/dd"));
    }

    public synchronized void loadWheelViewData() {
        // Example: mTotalTime 95 gives maxMinute 1, so the minute wheel lists 0 and 1. The cap of
        // 10 matches the 600-second cloud limit.
        int maxMinute = Math.min(this.mTotalTime / 60, 10);// 分钟 视频最多支持多少分钟
        List<String> minutes = new ArrayList<>();
        List<String> seconds = new ArrayList<>();
        AppLogger.log(this.TAG, "loadDefaultWheelViewData >>> maxMinute=" + maxMinute);

        int i;
        for (i = 0; i <= maxMinute; ++i) {
            minutes.add(String.valueOf(i));
        }

        // Seconds start at 1 when minute is 0, so a zero-length clip can't be chosen, and
        // otherwise at 0; the upper bound is exclusive. Example: mTotalTime 95 lists 1..59, and
        // mTotalTime 10 lists 1..10.
        i = minute == 0 ? 1 : 0;
        int j = Math.min(mTotalTime + 1, 60);// 秒数
        // When mTotalTime is 0 both bounds are 1; raising the upper bound to 2 keeps the list at
        // one entry, "1".
        if (i == j)// 防止两个值相等
        {
            ++j;
        }

        AppLogger.log(this.TAG, "loadDefaultWheelViewData >>> minSecond=" + i + " >>> maxSecond=" + j);

        while (i < j) {
            seconds.add(String.valueOf(i));
            ++i;
        }

        // 显示
        view.showWheels(minutes,
                seconds,
                minutes.indexOf(String.valueOf(minute)),
                seconds.indexOf(String.valueOf(second)));
        view.showMinute(formatMinuteSecond());
    }

    /**
     * Only stores the value; the second wheel and duration label are refreshed only when
     * reloadSecondWheelViewData runs.
     */
    public void setMinute(String minStr) {
        minute = Integer.parseInt(minStr);
    }

    public void setSecond(String secondStr) {
        second = Integer.parseInt(secondStr);
        view.showMinute(formatMinuteSecond());
    }

    public synchronized void reloadSecondWheelViewData() {
        // 秒数 会根据分钟的改变而改变
        int maxSecond = Math.min(this.mTotalTime + 1 - this.minute * 60, 60);
        int minSecond = this.minute == 0 ? 1 : 0;
        // Resetting second to the lowest value keeps it inside the new list, so the selected index
        // below is 0.
        this.second = minSecond;
        List<String> seconds = new ArrayList<>();
        if (minSecond == maxSecond) {
            maxSecond++;
        }

        AppLogger.log(this.TAG, "reloadSecondWheelViewData >>> minSecond=" + minSecond + " >>> maxSecond=" + maxSecond);

        while (minSecond < maxSecond) {
            seconds.add(String.valueOf(minSecond));
            ++minSecond;
        }

        // 显示
        view.showSecondWheel(seconds, seconds.indexOf(String.valueOf(second)));
        view.showMinute(formatMinuteSecond());
    }


    /**
     * Starts a save in the current mode; the outcome arrives later through onSaveFinished.
     */
    public void saveVideo(String saveName) {
        AppLogger.log(this.TAG, "saveVideo >>> saveName=" + saveName);
        if (TextUtils.isEmpty(saveName)) {
            this.showToast(activity.getString(R.string.title_name_is_empty_notice));
        } else {
            this.onScanSuccess();
            AppLogger.log(this.TAG, "saveVideo >>> mBackPlayMode=" + this.backPlayMode);

            // The target is <video dir>/<saveName>.mp4, and any existing file of that name is
            // deleted first, so each save starts from an empty target.
            this.mSaveFile = new File(FileUtils.getVideoDir(UlifeplusApp.instance.userInfo.userName, deviceId).getAbsolutePath() + File.separator + saveName + videoSuffix);
            int totalTime = this.minute * 60 + this.second;
            if (this.mSaveFile != null) {
                FileUtils.deleteFile(this.mSaveFile);
            }

            // A repeat save stops the previous download and recording before starting a new one.
            if (this.backPlayMode == 0) {
                if (this.mDownloadTask != null) {
                    this.mDownloadTask.stopDownload();
                }

                if (this.recorder != null) {
                    this.recorder.stop();
                }

                this.downloadFile(this.mSaveFile, totalTime);
            } else {
                // The connection and stream are opened once and kept until detach. The fifth
                // argument is the raw time-zone offset in whole hours plus 24, e.g. UTC+8 gives 32
                // and UTC-5 gives 19.
                if (this.mDevConn == null) {
                    this.mDevConn = this.currentDevice.getConnection();
                    int timeStamp = (int) (System.currentTimeMillis() / 1000L);
                    int multiplier = TimeZone.getDefault().getRawOffset() / 3600000 + 24;
                    this.mDevConn.startVideo(this.channel,
                            4,
                            this.currentDevice.getStreamPsw(),
                            timeStamp,
                            multiplier,
                            this.mPlayer);
                }

                // The player writes into the save file and reports completion as TF_RECORD_FINISH
                // in its onPlayerEvent.
                this.mPlayer.startPlayback();
                this.mPlayer.setFilePath(this.mSaveFile.getAbsolutePath(), 1);
                // Product type 2 passes 1 as the fourth argument instead of the chosen duration;
                // other types pass totalTime. Both pass mIndicateTime truncated to int as the
                // start.
                if (this.currentDevice.productType == 2) {
                    this.device.setNamedOption(this.channel,
                            (int) this.mIndicateTime,
                            2,
                            1,
                            this.mSubDevice == null ? "" : this.mSubDevice.subId);
                } else {
                    this.device.setNamedOption(this.channel,
                            (int) this.mIndicateTime,
                            2,
                            totalTime,
                            this.mSubDevice == null ? "" : this.mSubDevice.subId);
                }
            }
        }
    }

    /**
     * Example: 700 available seconds become 600 in cloud mode or 30 in device mode; if only 10
     * remain, second drops from 20 to 10.
     */
    private void computeTotalTime() {
        if (this.mTotalTime >= this.maxTotalTime) {
            this.mTotalTime = this.maxTotalTime;
        }

        if (this.mTotalTime < this.second) {
            this.second = this.mTotalTime;
        }

        AppLogger.log(this.TAG, "computeTotalTime >>> totalTime >>> " + this.mTotalTime);
    }

    private String formatMinuteSecond() {
        return String.format("%02d:%02d", this.minute, this.second);
    }


    private void downloadFile(File saveFile, int totalTime) {
        this.downloadedCount = 0;
        AppLogger.log(this.TAG, "downloadFile >>> mCloudPlayInfoList.size()=" + this.mCloudPlayInfoList.size());
        AppLogger.log(this.TAG, "downloadFile >>> mIndicateTime=" + this.mIndicateTime);
        AppLogger.log(this.TAG, "downloadFile >>> totalTime=" + totalTime);

        // index ends up one past the first clip whose end reaches mIndicateTime + totalTime.
        // Example: mIndicateTime 100, totalTime 30 and clip ends 110, 125 and 140 give differences
        // 10, 25 and 40, so index is 3 and the first three clips are used.
        int index = -1;
        CloudPlayInfo cloudPlayInfo;
        for (int i = 0; i < this.mCloudPlayInfoList.size(); ++i) {
            cloudPlayInfo = this.mCloudPlayInfoList.get(i);
            AppLogger.log(this.TAG, "downloadFile >>> cloudPlayInfo.getStartTime()=" + cloudPlayInfo.getStartTime() + " >>> cloudPlayInfo.getEndTime()=" + cloudPlayInfo.getEndTime());
            AppLogger.log(this.TAG, "downloadFile >>> (cloudPlayInfo.getEndTime() - mIndicateTime)=" + (cloudPlayInfo.getEndTime() - this.mIndicateTime));
            if (cloudPlayInfo.getEndTime() - this.mIndicateTime >= totalTime) {
                index = i + 1;
                break;
            }
        }


        AppLogger.log(this.TAG, "downloadFile >>> index=" + index + " >>> mCloudPlayInfoList.size()=" + this.mCloudPlayInfoList.size());
        // No clip covers the chosen length, so the save ends at once; saveVideo already deleted
        // the target, so onSaveFinished reports failure.
        if (index == -1) {
            this.onSaveFinished(saveFile);
            return;
        }
        // 根据所选的时间选择子列表
        List<CloudPlayInfo> cloudPlayInfoList = this.mCloudPlayInfoList.subList(0, index);
        AppLogger.log(this.TAG, "downloadFile >>> totalTime=" + totalTime);
        AppLogger.log(this.TAG, "downloadFile >>> index=" + index + " >>> ListTotalTime=" + (((CloudPlayInfo) cloudPlayInfoList.get(cloudPlayInfoList.size() - 1)).getEndTime() - ((CloudPlayInfo) cloudPlayInfoList.get(0)).getStartTime()));
        this.mDownloadTask = new CloudFileDownloader(null, cloudPlayInfoList, new CloudFileDownloader.OnFileDownloadListener() {
            @Override
            public boolean onFileDownload(boolean success, CloudPlayInfo playInfo) {
                // Each success counts once, and the merge runs when the count equals the sublist
                // size. Any failure ends the save through onSaveFinished and returns false to the
                // downloader.
                if (success) {
                    // 所有文件下载完成，合并多个文件
                    SaveVideoPresenter.this.downloadedCount++;
                    if (SaveVideoPresenter.this.downloadedCount == cloudPlayInfoList.size()) {
                        SaveVideoPresenter.this.mergeFile(saveFile, totalTime, cloudPlayInfoList);
                    }
                    return true;
                } else {
                    SaveVideoPresenter.this.onSaveFinished(saveFile);
                    return false;
                }
            }
        });
        this.mDownloadTask.start();
    }

    private void mergeFile(File saveFile, int totalTime, List<CloudPlayInfo> cloudPlayInfoList) {
        String sdcardPath = FileUtils.getTempDirPath(UlifeplusApp.instance.userInfo.userName, this.deviceId);
        // Clips are joined into a fixed temp.mp4 in the temp dir, which cancelSave deletes.
        this.mTempFile = new File(sdcardPath + File.separator + "temp.mp4");
        AppLogger.log(this.TAG, "mergeFile >>> saveFile.getAbsolutePath()=" + saveFile.getAbsolutePath());
        AppLogger.log(this.TAG, "mergeFile >>> mTempFile.getAbsolutePath()=" + this.mTempFile.getAbsolutePath());
        // 所选时间相对第一个文件开始时间的偏移
        int offsetTime = (int) (this.mIndicateTime - ((CloudPlayInfo) cloudPlayInfoList.get(0)).getStartTime());
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(this.mTempFile);

            int cloudPlayInfoZero;
            File file1;
            // Clip bytes are appended in list order; a missing file, or one that can't be read
            // (null bytes), is skipped without failing the merge.
            for (cloudPlayInfoZero = 0; cloudPlayInfoZero < cloudPlayInfoList.size(); ++cloudPlayInfoZero) {
                CloudPlayInfo cloudPlayInfo = cloudPlayInfoList.get(cloudPlayInfoZero);
                file1 = new File(cloudPlayInfo.getFilePath());
                if (FileUtils.exists(file1)) {
                    byte[] bytes = this.getDataFromFile(file1);
                    if (bytes != null) {
                        fos.write(bytes);
                        fos.flush();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // On a write error the temp file is deleted, so the existence check below sends the
            // save to the failure report.
            FileUtils.deleteFile(this.mTempFile);
            e.printStackTrace();
        } catch (IOException e) {
            FileUtils.deleteFile(this.mTempFile);
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        if (FileUtils.exists(this.mTempFile)) {
            this.convertVideo(this.mTempFile, saveFile, offsetTime, totalTime);
        } else {
            this.onSaveFinished(saveFile);
        }
    }

    /**
     * 裁剪视频文件
     *
     * @param inputFile  输入文件
     * @param outputFile 输出文件
     * @param startTime  开始时间
     * @param totalTime  总时间长度
     */
    private void convertVideo(File inputFile, final File outputFile, int startTime, int totalTime) {
        // Removes any previous output before trimming; onSaveFinished later judges success by
        // whether this file exists.
        FileUtils.deleteFile(outputFile);
        if (this.recorder == null) {
            this.recorder = new CloudMediaPlayer();
        }

        // Only AVRetPlayRecRecordFinish is handled; other event types are just logged, so the
        // cloud save finishes only on that event.
        this.recorder.setOnRecCallBack(new AvPlayerCodec.OnRecCallBack() {

            @Override
            public void recCallBack(RecEventType type, long value, long value1) {
                AppLogger.log(new Object[]{TAG, "recCallBack >>> type = " + type + ";data=" + value + ";flag=" + value1});
                switch (type) {
                    case AVRetPlayRecRecordFinish:
                        SaveVideoPresenter.this.onSaveFinished(outputFile);
                        break;
                }
            }
        });
        AppLogger.log(this.TAG, "convertVideo >>> seekTo=" + startTime);
        AppLogger.log(this.TAG, "convertVideo >>> totalTime=" + totalTime);
        // startTime is the offset computed in mergeFile, and totalTime is the duration chosen on
        // the wheels.
        this.recorder.startRecording(inputFile.getAbsolutePath(), outputFile.getAbsolutePath(), startTime, totalTime);
    }

    /**
     * 读取云视频文件的内容
     */
    private byte[] getDataFromFile(File file) {
        AppLogger.log(this.TAG, "getDataFromFile >>> path=" + file.getAbsolutePath());
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        // srcByte is first a 10240-byte read buffer, then the whole file content, or null after an
        // IOException. Each clip is held fully in memory while it is appended.
        byte[] srcByte = new byte[10240];
        try {
            bos = new ByteArrayOutputStream();
            fis = new FileInputStream(file);
            int len;
            // 将内容读取到输出流中
            while ((len = fis.read(srcByte)) != -1) {
                bos.write(srcByte, 0, len);
            }

            srcByte = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            srcByte = null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return srcByte;
    }

    /**
     * 保存完毕
     */
    private void onSaveFinished(final File file) {
        // Runs the result handling on the UI thread, whichever callback calls it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SaveVideoPresenter.this.hideLoading();
                // Success is judged only by the file existing: a saved file is scanned into the
                // media store and its path shown, and a missing one gets a failure toast and a
                // delete. In both cases the screen is then closed.
                if (FileUtils.exists(file)) {
                    FileUtils.scanFile(activity, file.getAbsolutePath());
                    SaveVideoPresenter.this.showToast(SaveVideoPresenter.this.activity.getString(R.string.save_video_path) + file.getAbsolutePath());
                } else {
                    SaveVideoPresenter.this.showToast(SaveVideoPresenter.this.activity.getString(R.string.message_save_failed));
                    FileUtils.deleteFile(file);
                }
                SaveVideoPresenter.this.activity.onBackPressed();
            }
        });
    }

    public void cancelSave() {
        // Cleans up only in cloud mode; the device-mode stream and playback are stopped in detach.
        if (this.backPlayMode == 0) {
            if (this.mDownloadTask != null) {
                this.mDownloadTask.stopDownload();
            }

            if (this.recorder != null) {
                this.recorder.release();
            }

            if (this.mTempFile != null) {
                FileUtils.deleteFile(this.mTempFile);
            }
        }

    }

    public String buildDefaultSaveName() {
        StringBuilder builder = new StringBuilder();
        // Example: cloud mode, a device named Cam and a choice of 1 minute 5 seconds give
        // CLOUD-Cam-HHmmss-MM-dd-yyyy-65S, with the time fields taken from mIndicateTime.
        builder.append(this.backPlayMode == 0 ? "CLOUD" : "TF");
        builder.append("-").append(this.currentDevice != null ? currentDevice.deviceName : this.activity.getString(R.string.old_device));
        builder.append(TimeUtils.formatDate(new Date(this.mIndicateTime * 1000L),
                new SimpleDateFormat("-HHmmss-MM-dd-yyyy")));
        builder.append("-").append(this.minute * 60 + this.second).append("S");
        return builder.toString();
    }

    @Override
    public void detach() {
        // In device mode the stream is closed and playback stopped before the base detach runs.
        if (this.backPlayMode != 0) {
            if (this.mDevConn != null) {
                // Uses the same channel and stream value 4 that were passed to startVideo in
                // saveVideo.
                this.mDevConn.stopStream(this.channel, 4, this.mPlayer);
                this.mDevConn = null;
            }

            this.mPlayer.stopPlayback();
        }

        super.detach();
    }
}
