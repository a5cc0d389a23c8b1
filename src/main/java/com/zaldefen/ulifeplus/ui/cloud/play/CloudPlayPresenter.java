/*
 * Drives a playback screen that shows recorded video either from cloud storage (play mode 0) or
 * from the device's TF card (play mode 1), feeding a timeline view with event lists and a day
 * picker with selectable days. Cloud mode runs through platform replies in handlePlatformEvent: a
 * set-menu reply triggers the storage-info request, that reply builds the day list, and a chosen
 * day fills the timeline with cloud events. TF mode runs through device replies in onDeviceResult,
 * where record and alarm lists arrive in pages and are shown once both totals are reached. Both
 * paths share the day list, the search range picked by selectDay and the paused flag, which makes
 * request methods and reply handlers do nothing. startBackPlay must run first, since it sets the
 * play mode, the preview path and, for cloud mode, the controller that later replies use.
 */
package com.zaldefen.ulifeplus.ui.cloud.play;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.model.AlarmRecord;
import com.obravia.platform.device.model.MonthFileList;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetAllAlarmListResult;
import com.obravia.platform.device.result.GetAllRecordListResult;
import com.obravia.platform.device.result.GetFileForMonthResult;
import com.obravia.platform.device.result.GetRefreshAlarmRecordListResult;
import com.obravia.platform.device.result.GetRefreshOldestTimeResult;
import com.obravia.platform.device.result.GetRefreshRecordListResult;
import com.obravia.platform.device.result.SetLocalStoreCfgResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.DeviceConnectionProxy;
import com.zaldefen.ulifeplus.data.cloud.request.AlarmVideoEventsRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CloudOssInfoRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CloudSetMenuInfoRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CloudStreamUrlListRequest;
import com.zaldefen.ulifeplus.data.cloud.request.QueryOrderRequest;
import com.zaldefen.ulifeplus.data.cloud.entity.AlarmEvent;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudPlayInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DayTime;
import com.zaldefen.ulifeplus.data.cloud.entity.NormalVideoEvent;
import com.zaldefen.ulifeplus.data.cloud.entity.OssInfo;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.TimeUtils;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NetworkUtils;
import com.zaldefen.ulifeplus.entity.CloudPlayController;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.cloud.play.savevideo.SaveVideoActivityCM;
import com.zaldefen.ulifeplus.views.timescale.model.ListType;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;

import ulife.zaldefen.com.loglib.AppLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CloudPlayPresenter extends BasePresenter<CloudPlayContract.PlayView> implements CloudPlayContract.PlayListener {

    /**
     * Holds the simple class name; it is sent as the type of the set-menu request and checked
     * again on the reply, so set-menu replies with another type are ignored here.
     */
    private final String tag;
    private final String datePattern = "yyyy-MM-dd_HH-mm-ss";
    /**
     * Device recording segments for TF mode, built from paged device replies and handed to the
     * view together with alarmEventList.
     */
    private List<TimeScaleItem> normalEventList = new ArrayList<>();
    private List<TimeScaleItem> alarmEventList = new ArrayList<>();
    /**
     * Cloud events for the selected range; cleared before each cloud event request, so the reply's
     * events replace the old ones instead of piling up.
     */
    private List<TimeScaleItem> cloudEventList = new ArrayList<>();
    /**
     * Days offered in the date picker, newest first; selectDay and checkTimeChanged index into it
     * with the same positions the picker uses.
     */
    private List<DayTime> backPlayDateList = new ArrayList<>(); // 回放日期
    /**
     * Days reported by the device in TF mode, sorted newest first by buildDayTimeList before being
     * turned into DayTime entries.
     */
    private List<MonthFileList.MonthFile> monthFileList = new ArrayList<>();
    /**
     * Search range in seconds for the selected day, set by selectDay; -1 until a day has been
     * chosen.
     */
    private long searchStartTime = -1;
    private long searchEndTime = -1;
    /**
     * One formatter shared by buildDayTimeList and handleTimeScaleEvent, each of which applies its
     * own pattern before use because the other may have changed it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat();
    private boolean paused = false;   // 暂停时不处理事件和请求
    private int playMode = -1; //-1 未知，0 云回放 1 TF卡回放
    private int scaleMode = 2;
    private CloudSetMenuInfo cloudSetMenuInfo;
    /**
     * Created by createController when cloud mode starts; cloud-only paths use it without a null
     * check, so they depend on startBackPlay(0) having run.
     */
    private CloudPlayController cloudPlayController;
    /**
     * Timeline position in seconds, last set by handleTimeScaleEvent and read by startPlayback and
     * startSaveVideo.
     */
    private long indicateTime;
    /**
     * End time of the last cloud event received, compared with stream play info so newer
     * recordings trigger a fresh event request.
     */
    private long lastEventEndTime;
    protected Dialog notWifiDialog;
    public boolean landscape;
    public boolean audioOn;
    protected Device device2;
    protected Device.SubDevice subDevice;
    public boolean enabled = true;
    protected String previewPath;
    private String capturePath;
    /**
     * Cleared when the set-menu request fails with a handled code; TF failure handling reads it to
     * choose between cloud playback and the cloud ad.
     */
    protected boolean cloudAvailable = true;
    protected boolean purchased = false;
    protected boolean autoScroll = true;
    protected boolean showErrorTips = false;
    /**
     * Oldest known event time in seconds, or -1 when unknown; reset when it lies before the oldest
     * offered day or after a failed TF day request.
     */
    protected long oldestEventTime = -1;
    /**
     * Totals reported by the device for the TF record and alarm lists; -1 until the empty page
     * carrying the total arrives, which holds back the completion checks.
     */
    private int normalEventListSize = -1;
    private int alarmEventListSize = -1;
    protected boolean sdCardFormatted = false;
    protected boolean loading = false;

    /**
     * The tag is fixed at construction so every set-menu request and reply check uses the same
     * value.
     */
    public CloudPlayPresenter() {
        this.tag = CloudPlayPresenter.class.getSimpleName();
    }

    /**
     * Maps an event type to its timeline thumbnail icon; only Motion, Sound and Temp have icons,
     * any other type yields null and the thumbnail shows no icon.
     */
    private Drawable getEventIcon(ListType eventType) {
        int resId = -1;
        switch (eventType) {
            case Motion:
                resId = R.drawable.ic_cloud_alarm_motion;
                break;
            case Sound:
                resId = R.drawable.ic_cloud_alarm_sound;
                break;
            case Temp:
                resId = R.drawable.ic_cloud_alarm_temp;
                break;
        }
        Drawable drawable = null;
        if (resId != -1) {
            drawable = activity.getResources().getDrawable(resId);
        }
        return drawable;
    }

    /**
     * 显示时间选择
     */
    private void showDaySpinner(List<DayTime> monthFiles) {
        // Expects a non-empty list whose last entry is the oldest day; an oldest event time before
        // that day's start is dropped to -1 and reported as expired.
        if (oldestEventTime != -1 && oldestEventTime < monthFiles.get(monthFiles.size() - 1).getStartTime()) {
            oldestEventTime = -1;
            showToast(activity.getString(R.string.the_video_file_has_expired));
        }
        // Builds a fresh adapter each call, so rebuilding the day list always replaces the
        // picker's contents rather than appending.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        adapter.addAll(formatDayTimes(monthFiles));
        view.setDateAdapter(adapter);
    }

    /**
     * Produces the picker labels in list order, so label i matches backPlayDateList entry i.
     */
    private List<String> formatDayTimes(List<DayTime> monthFiles) {
        List<String> list = new ArrayList<>();
        for (DayTime dayTime : monthFiles) {
            list.add(dayTime.getFormatTime());
        }
        return list;
    }

    /**
     * Handles platform replies for cloud mode only; success and failure branches are chosen first
     * by response code and then by command.
     */
    private void handlePlatformEvent(ApiResult apiResult) {
        // While paused or detached, replies are dropped, including purchase results, so they are
        // not processed later.
        if (paused || view == null) {
            return;
        }

        if (getPlayMode() != 0) return;

        AppLogger.log(tag, "OnPlatformEvent >>> platResult.getResponseCode()=" + apiResult.getResponseCode());

        // Response code 0 is success; every other code goes to the failure branches below, which
        // only cover four commands.
        if (apiResult.getResponseCode() == 0) {
            if (apiResult.getCommand() == ApiResult.Command.getCloudSetMenuInfo) {
                CloudSetMenuInfoRequest request = (CloudSetMenuInfoRequest) apiResult;
                // Replies from other set-menu requests carry a different type and are skipped so
                // they cannot overwrite this screen's menu info.
                if (!request.getType().equals(tag)) return;
                cloudSetMenuInfo = request.getCloudSetMenuInfo();
                // The menu info is stored before this check, so an invalid reply still leaves
                // cloudSetMenuInfo non-null for the storage-info branch.
                if (cloudSetMenuInfo == null ||
                        cloudSetMenuInfo.getDateLife() <= 0 ||
                        TextUtils.isEmpty(cloudSetMenuInfo.getStartTime()) ||
                        TextUtils.isEmpty(cloudSetMenuInfo.getDataExpiredTime())) {
                    showToast(activity.getString(R.string.error_code_80001));
                    hideLoading();
                    return;
                }

                AppLogger.log(tag, "OnPlatformEvent >>> mCloudSetMenuInfo=" + cloudSetMenuInfo);


                String timeStamp = cloudSetMenuInfo.getTimeStamp();
                // Status "0" only adds an expiration toast; the flow still continues to the
                // storage-info request.
                if (TextUtils.equals(cloudSetMenuInfo.getStatus(), "0")) {
                    showToast(activity.getString(R.string.cloud_play_expiration_of_cloud_storage_service_tip));
                }
                // Chains to the storage-info request, whose reply handling below builds the day
                // list.
                onPlayFinished();
            } else if (apiResult.getCommand() == ApiResult.Command.getCloudOssInfo) {
                AppLogger.log(tag, "OnPlatformEvent >>> getCloudOssInfo >>> mCloudSetMenuInfo=" + cloudSetMenuInfo);
                // Storage info is ignored until a set-menu reply has been stored, since
                // buildDayTimeList reads the service start time and date life from it.
                if (cloudSetMenuInfo == null) return;

                CloudOssInfoRequest request = (CloudOssInfoRequest) apiResult;
                OssInfo ossInfo = request.getOssInfo();
                if (ossInfo == null) {
                    onPlayFinished();
                    return;
                }
                AppLogger.log(tag, "OnPlatformEvent >>> ossInfo=" + ossInfo);
                // The controller's client is null only before the first storage info is applied,
                // so the day picker is built once and later storage replies only refresh the data.
                boolean b = cloudPlayController.getOSSClient() == null;
                cloudPlayController.setOssData(activity.getApplicationContext(), ossInfo);
                if (b) {
                    // 生成第一次创建日期数据源
                    List<DayTime> dayTimes = buildDayTimeList(System.currentTimeMillis() / 1000);
                    showDaySpinner(dayTimes);
                }
                hideLoading();
            } else if (apiResult.getCommand() == ApiResult.Command.getAllCloudAlarmVideoList) {
                AlarmVideoEventsRequest request = (AlarmVideoEventsRequest) apiResult;
                // Appends to the list cleared by the last event request, so the view receives only
                // the events for the current range.
                cloudEventList.addAll(request.getAlarmVideoEvents());

                ((CloudPlayContract.PlayView) view).showTimeRecords(cloudEventList, null);
                // The last element is taken as the newest event, relying on the reply's order
                // since the list is not sorted here.
                if (!cloudEventList.isEmpty()) {
                    lastEventEndTime = cloudEventList.get(cloudEventList.size() - 1).getEndTime();
                }
                AppLogger.log(tag, "OnPlatformEvent >>> mBackPlayDateList.size()=" + backPlayDateList.size()
                        + " >>> mNormalEventList.size()=" + normalEventList.size()
                        + " >>> mAlarmEventList.size()=" + alarmEventList.size());
                hideLoading();
            } else if (apiResult.getCommand() == ApiResult.Command.getCloudAlarmVideoListByTime) {
                AlarmVideoEventsRequest request = (AlarmVideoEventsRequest) apiResult;
                // Same accumulation as the full list above, but the view updates its records in
                // place and loading is not hidden.
                cloudEventList.addAll(request.getAlarmVideoEvents());

                ((CloudPlayContract.PlayView) view).updateTimeRecords(cloudEventList, null);
                if (!cloudEventList.isEmpty()) {
                    lastEventEndTime = cloudEventList.get(cloudEventList.size() - 1).getEndTime();
                }
            } else if (apiResult.getCommand() == ApiResult.Command.getCloudStreamUrlList) {
                CloudStreamUrlListRequest request = (CloudStreamUrlListRequest) apiResult;
                List<CloudPlayInfo> cloudPlayInfoList = request.getPlayInfos();
                // Stream type 2 replies feed the save-video page; the play info from the
                // controller is required, otherwise a cannot-cut toast is shown.
                if (request.getStreamType() == 2) {
                    hideLoading();
                    String playInfo = cloudPlayController.getPlayInfo(cloudPlayInfoList);
                    if (!TextUtils.isEmpty(playInfo)) {
                        SaveVideoActivityCM.start(activity, deviceId, channel, getPlayMode(), request.getStartTime(), 0, request.getEndTime(), playInfo);
                    } else {
                        showToast(activity.getString(R.string.cloud_play_cannot_cutvideo_tip));
                    }
                } else {
                    // An empty type 1 reply only tells the controller it may return to the current
                    // time; no play info is added.
                    if (cloudPlayInfoList.isEmpty() && (request.getStreamType() == 1)) {
                        cloudPlayController.setCanBackCurrentTime();
                    } else {
                        AppLogger.log(tag, "OnPlatformEvent >>> cloudPlayInfoList.isEmpty()=" + cloudPlayInfoList.isEmpty());
                        // 请求更多云录像事件
                        if (!cloudPlayInfoList.isEmpty() &&
                                cloudPlayInfoList.get(cloudPlayInfoList.size() - 1).getEndTime() > lastEventEndTime) {
                            // Newer recordings than the last known event mean the timeline is
                            // stale, so events are fetched again from the view's last normal event
                            // start.
                            requestRecentEvents(view.getLastNormalEventStartTime());
                        }
                        // Play info is added in both cases, after any event refresh has been
                        // requested.
                        cloudPlayController.addPlayInfoList(cloudPlayInfoList, request.getStreamType(), request.getStartTime());
                    }
                }
            } else if (apiResult.getCommand() == ApiResult.Command.queryOrder) {
                QueryOrderRequest orderRequest = (QueryOrderRequest) apiResult;
                // Order status "1" marks the service as purchased; any other status leaves the
                // flag unchanged.
                if ("1".equals(orderRequest.status)) {
                    purchased = true;
                }
            } else if (apiResult.getCommand() == ApiResult.Command.paymentFree) {
                // This check is always true inside the success branch, so a paymentFree reply here
                // always sets purchased.
                if (apiResult.getResponseCode() == 0) purchased = true;
            }
        } else if (apiResult.getCommand() == ApiResult.Command.getAllCloudAlarmVideoList
                || apiResult.getCommand() == ApiResult.Command.getCloudAlarmVideoListByTime) {
            // Failed event list replies only hide loading; the timeline keeps whatever it showed
            // before.
            hideLoading();
        } else if (apiResult.getCommand() == ApiResult.Command.getCloudOssInfo) {
            // A failed storage-info reply issues the same storage-info request again.
            onPlayFinished();
        } else if (apiResult.getCommand() == ApiResult.Command.getCloudSetMenuInfo) {
            hideLoading();
            CloudSetMenuInfoRequest request = (CloudSetMenuInfoRequest) apiResult;
            // The type filter comes after hideLoading, so loading is hidden even for another
            // screen's failed set-menu reply.
            if (!request.getType().equals(tag)) return;
            // Codes 1200 and 1204 get their own tips when showErrorTips is set; any other code
            // returns here, leaving cloudAvailable unchanged.
            switch (apiResult.getResponseCode()) {
                case 1200:
                    if (showErrorTips) {
                        view.showErrorTip(R.string.cloud_play_expiration_of_cloud_storage_service_tip);
                    }
                    break;
                case 1204:
                    if (showErrorTips) {
                        view.showErrorTip(R.string.cloud_play_not_purchase_cloud_service_tip);
                    }
                    break;
                default:
                    return;
            }
            // Marks cloud playback as unavailable so a later TF failure shows the cloud ad instead
            // of switching back to cloud mode.
            cloudAvailable = false;
            // Switches to TF-card playback (back-play mode 1) when the device supports a card, unless
            // tips are shown and no oldest event time is known.
            if (device2.isSupportTF && (!showErrorTips || oldestEventTime != -1)) {
                view.setBackPlayMode(1);
            } else {
                view.showCloudAd();
            }
        } else if (apiResult.getCommand() == ApiResult.Command.getCloudStreamUrlList) {
            hideLoading();
            CloudStreamUrlListRequest request = (CloudStreamUrlListRequest) apiResult;
            // Type 2 failures are dropped. Other types are queried again through searchPlayFileList
            // with the same range.
            if (request.getStreamType() == 2) return;
            // 获取时间轴数据
            searchPlayFileList(request.getStreamType(), request.getStartTime(), request.getEndTime());
        }
    }

    private <T extends Comparable<? super T>> void sortList(List<T> list) {
        if (list == null || list.size() <= 1) return;
        Collections.sort(list);
    }

    /**
     * Rebuilds backPlayDateList in place and returns that same list, newest day first; currentTime
     * is in seconds, and the result depends on the play mode.
     */
    private List<DayTime> buildDayTimeList(long currentTime) {
        // Clearing first means a call in an unknown play mode returns an empty list.
        backPlayDateList.clear();
        dateFormat.applyPattern("yyyy-MM-dd");

        if (getPlayMode() == 0) {
            AppLogger.log(tag, "getDayTimeList >>> mCloudSetMenuInfo=" + cloudSetMenuInfo);

            // Both times are truncated to local midnight by formatting to a day string and parsing
            // it back, then converted to seconds.
            long currentDayStartTime = TimeUtils.parseTimeMillis("yyyy-MM-dd", dateFormat.format(new Date(currentTime * 1000))) / 1000;
            long serviceDayStartTime = TimeUtils.parseTimeMillis("yyyy-MM-dd", dateFormat.format(new Date(cloudSetMenuInfo.getServiceStartTime() * 1000))) / 1000;
            //Here 86400 seconds represent one day
            AppLogger.log(tag, "getDayTimeList >>> currentDayStartTime=" + currentDayStartTime);
            AppLogger.log(tag, "getDayTimeList >>> serviceDayStartTime=" + serviceDayStartTime);

            // Counts days from the service start day to today inclusive; a service that started
            // three days ago gives 259200 / 86400 + 1 = 4.
            int days = (int) (currentDayStartTime - serviceDayStartTime) / 86400 + 1;
            AppLogger.log(tag, "getDayTimeList >>> days=" + days);
            AppLogger.log(tag, "getDayTimeList >>> Math.min(days, mCloudSetMenuInfo.getDateLife())=" + (Math.min(days, cloudSetMenuInfo.getDateLife())));
            // Entries step back one day at a time from today; with 4 service days and a date life
            // of 7 the bound is min(4, 8) = 4, giving today and the three days before.
            for (int i = 0; i < Math.min(days, cloudSetMenuInfo.getDateLife() + 1); i++) {
                long time = (currentDayStartTime - i * 24 * 60 * 60);
                backPlayDateList.add(new DayTime(time, time + 86400, dateFormat.format(time * 1000)));
            }
        } else if (getPlayMode() == 1) {
            // Stays true unless some device day ends after currentTime, meaning the device
            // reported no file for today.
            boolean needDeviceTime = true;
            if (!monthFileList.isEmpty()) {
                // Sorts newest first; the month times are compact yyyyMMdd strings, so comparing
                // them as numbers matches day order.
                Collections.sort(monthFileList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        MonthFileList.MonthFile monthFile1 = (MonthFileList.MonthFile) o1;
                        MonthFileList.MonthFile monthFile2 = (MonthFileList.MonthFile) o2;
                        long time1 = Long.parseLong(monthFile1.monthTime);
                        long time2 = Long.parseLong(monthFile2.monthTime);
                        return time1 < time2 ? 1 : (time1 > time2 ? -1 : 0);
                    }
                });

                // Each device day becomes a 86400-second range starting at its local midnight,
                // labelled with the same day format as cloud mode.
                for (MonthFileList.MonthFile monthFile : monthFileList) {
                    long startTime = TimeUtils.parseTimeMillis("yyyyMMdd", monthFile.monthTime) / 1000;
                    long endTime = startTime + 86400;
                    backPlayDateList.add(new DayTime(startTime, endTime, dateFormat.format(startTime * 1000)));
                    if (endTime > currentTime) needDeviceTime = false;
                }
            }
            // Today is inserted at index 0 so it stays the newest entry, matching the descending
            // order above.
            if (needDeviceTime) {
                long startTime = TimeUtils.parseTimeMillis("yyyy-MM-dd", dateFormat.format(new Date(currentTime * 1000))) / 1000;
                long endTime = startTime + 86400;
                backPlayDateList.add(0, new DayTime(startTime, endTime, dateFormat.format(startTime * 1000)));
            }
        }

        return backPlayDateList;
    }

    /**
     * Reports whether the TF record list covers the alarm list: false only when both lists are
     * non-empty and the last alarm ends after the last recording, for example a recording ending
     * at 1000 against an alarm ending at 1200.
     */
    private boolean isEventListAligned() {
        if (normalEventList.isEmpty()) {
            alarmEventList.clear();
            return true;
        } else if (!normalEventList.isEmpty() && !alarmEventList.isEmpty()) {
            AppUtils.sortTimeScales(normalEventList);
            AppUtils.sortTimeScales(alarmEventList);
            final TimeScaleItem lastVideoEvent = normalEventList.get(normalEventList.size() - 1);
            final TimeScaleItem lastAlarmEvent = alarmEventList.get(alarmEventList.size() - 1);
            // The comparison uses end times only; an alarm ending exactly when the last recording
            // ends still counts as aligned.
            if (lastVideoEvent.getEndTime() < lastAlarmEvent.getEndTime()) {
                // 报警视频结束时间晚于正常视频时，视为未对齐
                AppLogger.log(tag, "alignList >>> lastVideoEvent=" + lastVideoEvent + " >>> lastAlarmEvent=" + lastAlarmEvent);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPlayFinished() {
        // Requests the cloud storage info for deviceId; its reply builds the day list.
        dataManager.getCloudOssInfo(deviceId);
    }

    public void setPlaybackState(int state) {
        // The state is a screen orientation: portrait (1) and landscape (2) pick the layout;
        // other values change nothing.
        if (state == 2) {
            view.showPortraitOrFullScreenView(false);
        } else if (state == 1) {
            view.showPortraitOrFullScreenView(true);
        }
    }

    /**
     * Queries play files under the device id, extended by the sub-device id as a path segment for
     * split devices.
     */
    @Override
    public void searchPlayFileList(int type, long startTime, long endTime) {
        AppLogger.log(tag, "getPlayFileList >>> startTime=" + startTime + " >>> endTime=" + endTime);
        String deviceId = this.deviceId + (subDevice == null ? "" : File.separator + subDevice.subId);
        // Type 1 or an open end (-1) sends 10 in place of the end time; other types send the start
        // and end of the range.
        if (type == 1 || endTime == -1) {
            dataManager.queryPlayFiles(deviceId, type, startTime, 10);
        } else {
            dataManager.queryPlayFiles(deviceId, type, startTime, endTime);
            return;
        }
    }

    /**
     * Starts a cloud event query from startTime up to one hour past the current clock; it is
     * skipped while paused or for a start time of zero or less.
     */
    public void requestRecentEvents(long startTime) {
        if (paused || startTime <= 0) return;

        cloudEventList.clear();
        // Current time in seconds plus 3600, so the range reaches past now.
        long endTime = System.currentTimeMillis() / 1000 + 60 * 60;
        dataManager.queryRecentEvents(deviceId + (subDevice == null ? "" : File.separator + subDevice.subId), startTime, endTime);
    }

    /**
     * Every platform reply reaches handlePlatformEvent; a device status notice additionally
     * reselects the bound device in the view first, if one is bound.
     */
    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        int responseCode = result.getResponseCode();
        if (command == ApiResult.Command.NotifyDeviceStatus) {
            if (device2 == null) return;
            view.selectDevice(device2);
        }
        handlePlatformEvent(result);
    }

    /**
     * Saves a snapshot to savePath and reports the outcome by checking whether the file exists
     * afterwards.
     */
    public void saveCapture(String savePath) {
        AppLogger.log(tag, "saveCapture >>> savePath=" + savePath);
        // Only cloud mode writes the capture here; in TF mode the file is expected to exist
        // already at savePath.
        if (getPlayMode() == 0) {
            cloudPlayController.saveCapture(savePath);
        }
        // Existence decides the outcome, so a file already at that path is reported as saved even
        // if no capture was written.
        File file = new File(savePath);
        if (file.exists()) {
            FileUtils.scanFile(activity, file.getAbsolutePath());
            showToast(activity.getString(R.string.save_pic_path) + file.getAbsolutePath());
        } else {
            showToast(activity.getString(R.string.message_save_failed));
            if (file.exists()) file.delete();
        }
    }

    /**
     * Handles device replies for TF mode only; success branches update lists and the picker, and
     * failures only matter for the day, record and alarm list commands.
     */
    @Override
    public void onDeviceResult(String devId, DevResult devResult) {
        // Unlike the platform handler, this one does not check paused, so device replies are still
        // processed while paused.
        if (view == null) return;

        if (getPlayMode() != 1) return;
        AppLogger.log(tag, "onDevEvent >>> devResult.getResponseCode()=" + devResult.getResponseCode());
        AppLogger.log(tag, "onDevEvent >>> devResult.toString()=" + devResult.toString());
        if (devResult.getResponseCode() == 0) {
            // The day list reply replaces monthFileList entirely; a null or empty list leaves it
            // empty, so buildDayTimeList then offers only today.
            if (devResult.getDevCmd() == DevResult.DevCmd.getFileForMonth) {
                hideLoading();
                GetFileForMonthResult fileForMonthResult = (GetFileForMonthResult) devResult;
                // This local list shadows the field of the same name; the field is updated through
                // this.monthFileList.
                List<MonthFileList.MonthFile> monthFileList = fileForMonthResult.getFileForMonth().monthFiles;
                this.monthFileList.clear();
                if (monthFileList != null && !monthFileList.isEmpty()) {
                    this.monthFileList.addAll(monthFileList);
                }
                // 生成日期列表
                List<DayTime> dayTimes = buildDayTimeList(System.currentTimeMillis() / 1000);
                showDaySpinner(dayTimes);
            } else if (devResult.getDevCmd() == DevResult.DevCmd.getAllRecordList) {
                GetAllRecordListResult recordListResult = (GetAllRecordListResult) devResult;
                List<AlarmRecord> list = recordListResult.getRecordInfoList();
                // An empty page carries the total record count; non-empty pages only add records,
                // skipping entries with an empty start or end time.
                if (list.isEmpty()) {
                    normalEventListSize = recordListResult.getTotalSize();
                    AppLogger.log(tag, "onDevEvent >>> getAllRecordList >>> mNormalEventListSize=" + normalEventListSize);
                } else {
                    for (AlarmRecord alarmRecord : list) {
                        if (!TextUtils.isEmpty(alarmRecord.startTime) && !TextUtils.isEmpty(alarmRecord.endTime)) {
                            normalEventList.add(new NormalVideoEvent(Long.parseLong(alarmRecord.startTime), Long.parseLong(alarmRecord.endTime)));
                        }
                    }
                }
                AppLogger.log(tag, "onDevEvent >>> getAllRecordList >>> mNormalEventList.size()=" + normalEventList.size());
                // Once the collected count equals the reported total, the alarm list for the same
                // range is requested; a total that never matches leaves the alarms unrequested.
                if (normalEventListSize != -1 && normalEventList.size() == normalEventListSize) {
                    requestTFCardAlarms();
                }
            } else if (devResult.getDevCmd() == DevResult.DevCmd.getAllAlarmList) {
                // Alarm pages follow the same scheme as record pages: an empty page gives the
                // total, and reaching it completes the load.
                GetAllAlarmListResult alarmListResult = (GetAllAlarmListResult) devResult;
                List<AlarmRecord> list = alarmListResult.getRecordInfoList();
                if (list.isEmpty()) {
                    alarmEventListSize = alarmListResult.getTotalSize();
                    AppLogger.log(tag, "onDevEvent >>> getAllAlarmList >>> mAlarmEventListSize=" + alarmEventListSize);
                } else {
                    for (AlarmRecord alarmRecord : list) {
                        alarmEventList.add(new AlarmEvent(Long.parseLong(alarmRecord.startTime), Long.parseLong(alarmRecord.endTime), alarmRecord.eventType, ""));
                    }
                }
                AppLogger.log(tag, "onDevEvent >>> getAllAlarmList >>> mAlarmEventList.size()=" + alarmEventList.size());
                // With both lists complete, the view gets both sorted lists, and a misaligned pair
                // triggers a full reload from the view's last normal event start.
                if (alarmEventListSize != -1 && alarmEventList.size() == alarmEventListSize) {
                    AppLogger.log(tag, "onDevEvent >>> setEventList >>> mNormalEventList.size()=" + normalEventList.size() + " >>> mAlarmEventList.size()=" + alarmEventList.size());
                    // The alignment check runs before the explicit sorts below; it may also clear
                    // the alarm list when there are no recordings.
                    boolean aligned = isEventListAligned();
                    AppUtils.sortTimeScales(normalEventList);
                    AppUtils.sortTimeScales(alarmEventList);
                    ((CloudPlayContract.PlayView) view).showTimeRecords(normalEventList, alarmEventList);
                    hideLoading();
                    if (!aligned) {
                        requestAllRecords(view.getLastNormalEventStartTime());
                    }
                }
            } else if (devResult.getDevCmd() == DevResult.DevCmd.getRefreshRecordList) {
                // Refresh replies replace the record list, then the alarm list is requested from
                // the view's last alarm end time.
                normalEventList.clear();
                final List<AlarmRecord> recordInfoList = ((GetRefreshRecordListResult) devResult).getRecordInfoList();
                for (AlarmRecord alarmRecord : recordInfoList) {
                    normalEventList.add(new NormalVideoEvent(Long.parseLong(alarmRecord.startTime), Long.parseLong(alarmRecord.endTime)));
                }
                AppLogger.log(tag, "onDevEvent >>> getRefreshRecordList >>> mNormalEventList.size()=" + normalEventList.size());
                requestAlarmRecords(view.getLastAlarmEventEndTime());
            } else if (devResult.getDevCmd() == DevResult.DevCmd.getRefreshAlarmRecordList) {
                // The alarm refresh replaces the alarm list; misalignment with the refreshed
                // records forces a full reload instead of an update.
                alarmEventList.clear();
                final List<AlarmRecord> recordInfoList = ((GetRefreshAlarmRecordListResult) devResult).getRecordInfoList();
                for (AlarmRecord alarmRecord : recordInfoList) {
                    alarmEventList.add(new AlarmEvent(Long.parseLong(alarmRecord.startTime), Long.parseLong(alarmRecord.endTime), alarmRecord.eventType, ""));
                }
                AppLogger.log(tag, "onDevEvent >>> getRefreshAlarmRecordList >>> mAlarmEventList.size()=" + alarmEventList.size());
                boolean aligned = isEventListAligned();
                if (aligned) {
                    AppUtils.sortTimeScales(normalEventList);
                    AppUtils.sortTimeScales(alarmEventList);
                    ((CloudPlayContract.PlayView) view).updateTimeRecords(normalEventList, alarmEventList);
                } else {
                    requestAllRecords(view.getLastNormalEventStartTime());
                }
            } else if (devResult.getDevCmd() == DevResult.DevCmd.setLocalStoreCfg) {
                SetLocalStoreCfgResult localStoreCfgResult = (SetLocalStoreCfgResult) devResult;
                AppLogger.log(tag, "onDevEvent >>> setLocalStoreCfg >>> setLocalStoreCfgResult=" + localStoreCfgResult.toString());
            } else if (devResult.getDevCmd() == DevResult.DevCmd.getRefreshOldestTime) {
                // The device sends the oldest time as a string of seconds, and the view jumps to
                // it.
                GetRefreshOldestTimeResult refreshOldestTimeResult = (GetRefreshOldestTimeResult) devResult;
                long oldestTime = Long.parseLong(refreshOldestTimeResult.getTime());
                AppLogger.log(tag, "onDevEvent >>> getRefreshOldestTime >>> oldestEventTime=" + oldestTime);
                view.seekTo(oldestTime);
            } else if (devResult.getDevCmd() == DevResult.DevCmd.formatDevSdCard) {
                // Only records that a format completed; nothing else here reads the flag.
                sdCardFormatted = true;
            }
        } else if (devResult.getDevCmd() == DevResult.DevCmd.getFileForMonth) {
            // Day list failures hide loading and show a tip chosen by code; code 3 picks its tip
            // by whether an oldest event time is known.
            hideLoading();
            switch (devResult.getResponseCode()) {
                case 1:
                    showToast(devResult.toString());
                    break;
                case 2:
                    view.showTip(R.string.no_video_data);
                    break;
                case 3:
                    if (oldestEventTime == -1) {
                        view.showTip(R.string.no_sd_title);
                    } else {
                        view.showTip(R.string.no_cloud_and_sdcard_notice);
                    }
                    break;
                default:
                    break;
            }
            // State is reset after a failure. Unless tips are shown or the device lacks cloud
            // support, playback falls back to cloud (back-play mode 0) while cloud is still available.
            loading = false;
            oldestEventTime = -1;
            if (showErrorTips || !device2.isSuportCloud) return;
            if (cloudAvailable) {
                view.setBackPlayMode(0);
            } else {
                view.showCloudAd();
            }
        } else if (devResult.getDevCmd() == DevResult.DevCmd.getAllRecordList
                || devResult.getDevCmd() == DevResult.DevCmd.getAllAlarmList) {
            // Failed record or alarm pages only hide loading and leave the partial lists in place.
            hideLoading();
        } else if (devResult.getDevCmd() == DevResult.DevCmd.getRefreshRecordList) {
        } else if (devResult.getDevCmd() == DevResult.DevCmd.getRefreshAlarmRecordList) {
        }

    }

    /**
     * Binds the screen to deviceId: looks the device up, picks the sub-device for this channel on
     * split devices, and replaces the connection proxy.
     */
    public void bindDevice(String deviceId, boolean landscape) {

        this.deviceId = deviceId;
        // The manager lookup may return null; the method then stops after the play-state view is
        // set.
        this.device2 = DeviceManager.getInstance().findDevice(this.deviceId);
        // Runs before the null check, so the play-control state is applied even when no device
        // is found.
        setProgressVisible(landscape);
        if (device2 == null) return;
        // Split devices play one sub-device, chosen by the current channel; later requests pass
        // its id and path suffix.
        if (device2.isMultiSplit) {
            subDevice = device2.findSubDeviceByChannel(channel);
        }
        view.showDevice(device2);
        // Any previous connection is released before a new one is created, so only one proxy
        // reports to this presenter.
        if (device != null) {
            device.release();
        }
        // The proxy registers this presenter as its listener.
        if (!TextUtils.isEmpty(this.deviceId)) {
            device = new DeviceConnectionProxy(this.deviceId);
            device.registerListener(this);
        }
    }

    /**
     * Landscape locks the activity to sensor landscape and hides controls; portrait returns to
     * sensor-driven orientation and shows them.
     */
    public void setOrientation(boolean landscape) {
        if (landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            view.hideControls();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            view.showControls();
        }
    }

    public void updateRecording(boolean stop, boolean silent) {
        // stop=true ends a capture: the file is deleted when record returns false, and the
        // path is scanned either way. stop=false picks a new path and starts one.
        if (stop) {
            // A stop relies on capturePath from the preceding start call; record(true) is never
            // called here with a path other than the one chosen at start.
            if (!view.record(false, capturePath, silent)) {
                File file = new File(capturePath);
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            }
            FileUtils.scanFile(activity, capturePath);
        } else {
            // Each start picks a new recording path from the user name and device id, so a later
            // stop acts on this path.
            capturePath = FileUtils.getRecordFilePath(UlifeplusApp.instance.userInfo.userName, deviceId);
            view.record(true, capturePath, silent);
        }
    }

    /**
     * Reacts to timeline movement: may switch the scale mode, stores the indicated time, and for
     * user moves away from the current time shows a thumbnail and seeks.
     */
    public void handleTimeScaleEvent(boolean fromUser, boolean isSystemCurrentTime, int position,
                                     long currentIndicateTime, long timeScaleStartTime, long longScaleTimeDuration,
                                     TimeScaleItem normalEvent, TimeScaleItem alarmEvent) {
        if (view == null) return;

        // A user drag onto the current time with auto-scroll on forces scale mode 2, so the view
        // updates which parts it shows.
        if (fromUser && isSystemCurrentTime && autoScroll && getScaleMode() != 2) {
            setScaleMode(2);
            view.showAndHideView(getScaleMode());
        }

        // Stored for every event, including ones that return early below, so startPlayback and
        // startSaveVideo read the latest position.
        setIndicateTime(currentIndicateTime);

        AppLogger.log(tag, "handleEvent >>> fromUser=" + fromUser + " isSystemCurrentTime=" + isSystemCurrentTime
                + " position=" + position + " currentIndicateTime=" + currentIndicateTime
                + " scaleStartTime=" + timeScaleStartTime + " longScaleTimeDuration=" + longScaleTimeDuration);

        // Only user moves away from the current time seek. A user move onto the current time falls
        // through to hiding the preview, and non-user moves return.
        if (!isSystemCurrentTime && fromUser) {
            // A position with no recording under it only shows a toast; no seek happens and the
            // preview is left unchanged.
            if (normalEvent == null) {
                showToast(activity.getString(R.string.no_video_data));
            } else {
                AppLogger.log(tag, "handleEvent >>> " + normalEvent.toString());
                // The thumbnail label is the indicated time as hours, minutes and seconds, in
                // local time.
                dateFormat.applyPattern("HH:mm:ss");
                String timeStr = dateFormat.format(new Date(currentIndicateTime * 1000));
                Drawable drawable = null;
                // Cloud mode takes the icon from the recording event, TF mode from the alarm
                // event; without a matching event the thumbnail has no icon.
                if (getPlayMode() == 0 && normalEvent != null) {
                    ListType eventType = normalEvent.getEventType();
                    drawable = getEventIcon(eventType);
                } else if (getPlayMode() == 1 && alarmEvent != null) {
                    ListType eventType = ((AlarmEvent) alarmEvent).getEventType();
                    drawable = getEventIcon(eventType);
                }
                view.setThumbnail(timeStr, drawable);
                seekPlayback(currentIndicateTime);
                return;
            }
        } else if (!isSystemCurrentTime || !fromUser) {
            return;
        }
        view.hidePreview();
    }

    /**
     * Keeps the day picker in step with the timeline: returns true when it rebuilt the list on the
     * first pass or selected another day, false otherwise.
     */
    public boolean checkTimeChanged(boolean first, long indicateTime, long scaleEndTime, int dayCount) {
        if (view == null) return false;

        AppLogger.log(tag, "checkTime >>> isCurrentTime=" + first + " >>> currentIndicateTime=" + indicateTime
                + " >>> endTime=" + scaleEndTime + " >>> selectedDayNum=" + dayCount);
        // On the first pass, passing the scale end adds a new day built from one second after the
        // indicated time.
        if (first && indicateTime >= scaleEndTime) {
            // 跨天后重新生成日期列表
            final List<String> dayList = formatDayTimes(buildDayTimeList(indicateTime + 1));
            ((CloudPlayContract.PlayView) view).addOneDay(dayList, true);
            return true;
        } else if (!first) {
            // Later passes add a day only when the newest day (index 0) is selected and the
            // timeline has run past its end.
            if (indicateTime >= scaleEndTime
                    && dayCount == 0) {
                List<String> dayList = formatDayTimes(buildDayTimeList(scaleEndTime + 1));
                ((CloudPlayContract.PlayView) view).addOneDay(dayList, false);
                return false;
            } else {
                // Searches for the day whose half-open range holds the indicated time; with the
                // newest day selected and the time in the day before, index 1 is selected and true
                // is returned.
                for (int i = backPlayDateList.size() - 1; i >= 0; i--) {
                    DayTime dayTime = backPlayDateList.get(i);
                    if (indicateTime >= dayTime.getStartTime() && indicateTime < dayTime.getEndTime()) {
                        if (i != dayCount) {
                            view.performSelectDay(i, "Date_Changed");
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Entry point for a play mode: fixes the preview path once, stores the mode, then starts the
     * cloud chain or the TF status request.
     */
    public void startBackPlay(int playMode) {
        AppLogger.log(tag, "getBackPlayData >>> BackPlayMode=" + playMode);
        // The preview path is set before createController because the controller is constructed
        // with it.
        if (TextUtils.isEmpty(previewPath)) {
            previewPath = FileUtils.getDeviceFolder(UlifeplusApp.instance.userInfo.userName,
                    deviceId + (subDevice == null ? "" : File.separator + subDevice.subId)) + File.separator + "preview.jpg";
        }
        // The mode is stored before requests go out, since both reply handlers drop replies for
        // the other mode.
        setPlayMode(playMode);
        if (playMode == 0) {
            createController();
            requestCloudSetMenu();
        } else if (playMode == 1) {
            requestPlayStatus();
        }
    }

    /**
     * Reloads both TF lists from startTime; both are cleared first so the reply fills them from
     * scratch, and the call is skipped while paused or for a start time of zero or less.
     */
    public void requestAllRecords(long startTime) {
        if (paused || startTime <= 0) return;

        normalEventList.clear();
        alarmEventList.clear();
        // The start time goes to the device as a decimal string of seconds, with an empty
        // sub-device id for devices that are not split.
        device.setEmail(channel, String.valueOf(startTime), subDevice == null ? "" : subDevice.subId);
    }

    public void toggleRecording(boolean isRecording) {
        updateRecording(isRecording, false);
    }

    /**
     * Returns true when the launching intent's device id matches the bound one; otherwise the
     * presenter detaches and reattaches to the same view and activity and returns false.
     */
    public boolean onScanFailed() {
        Intent intent = activity.getIntent();
        String devId = intent.getStringExtra("EXTRA_DEVICE_ID");
        if (!TextUtils.equals(devId, deviceId)) {
            detach();
            attach(view, activity);
            return false;
        }
        return true;
    }


    /**
     * Fills the view's device list with devices from the manager, then shows and plays the bound
     * device.
     */
    public void loadDeviceList() {
        if (device2 == null) return;
        List<Device> devices = DeviceManager.getInstance().getDevices();
        // Filters a copy, so removing entries never touches the manager's own list.
        List<Device> deviceList = new ArrayList<>(devices);
        Iterator<Device> iterator = deviceList.iterator();

        while (iterator.hasNext()) {
            Device dev = iterator.next();
            // Devices of type 2, 3 or 4 and devices offline on the platform are removed; when the
            // bound device itself has type 3, every entry is removed.
            if (dev.deviceType == 2 || dev.deviceType == 4 ||
                    dev.deviceType == 3 || device2.deviceType == 3 || !dev.isPlatDevOnline()) {
                iterator.remove();
            }
        }

        ((CloudPlayContract.PlayView) view).showDeviceList(deviceList);
        view.showDevice(device2);
        view.playDevice(device2);
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * Requests TF alarm records from startTime, with the same paused and positive-start guard as
     * the record requests.
     */
    public void requestAlarmRecords(long startTime) {
        if (paused || startTime <= 0) return;

        device.setMailConfig(channel, String.valueOf(startTime), subDevice == null ? "" : subDevice.subId);
    }

    /**
     * Selects a picker day by index: stores its range as the search range, sets it on the timeline
     * and requests that day's events for the current mode.
     */
    public void selectDay(int position) {
        // Out-of-range positions, including any position while the list is empty, are ignored
        // without changing the search range.
        if (backPlayDateList.isEmpty() || position < 0 || position >= backPlayDateList.size()) return;
        searchStartTime = backPlayDateList.get(position).getStartTime();
        searchEndTime = backPlayDateList.get(position).getEndTime();
        AppLogger.log(tag, "setSearchTime >>> mSearchStartTime=" + searchStartTime + " >>> mSearchEndTime=" + searchEndTime);
        view.setTimeRange(searchStartTime, searchEndTime);
        if (getPlayMode() == 0) {
            requestCloudEvents();
        } else if (getPlayMode() == 1) {
            requestRecordsInRange();
        }
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        view.switchTalk(landscape);
    }

    public void refreshDeviceView() {
        if (device2 != null) {
            view.showDevice(device2);
        }
    }

    /**
     * Paused also stops the cloud controller, and makes the platform handler and most request
     * methods do nothing.
     */
    public void setPause(boolean pause) {
        AppLogger.log(tag, "setPause >>> pause=" + pause);
        this.paused = pause;
        if (cloudPlayController != null) {
            cloudPlayController.setPause(pause);
        }
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
        view.switchAudio(audioOn);
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    /**
     * Seeks playback to timeSeconds: cloud mode resumes its controller before seeking; TF mode
     * asks the view to record a preview and sends the time to the device.
     */
    protected void seekPlayback(long timeSeconds) {
        if (getPlayMode() == 0) {
            cloudPlayController.resumeController();
            cloudPlayController.seekTo(timeSeconds);
        } else if (getPlayMode() == 1) {
            view.sendRecCommand(previewPath);
            device.setNamedOption(channel, (int) timeSeconds, 0, 0, subDevice == null ? "" : subDevice.subId);
        }
    }

    /**
     * Live view is offered only when the device is online on the platform, and for split devices
     * also when the chosen sub-device is online.
     */
    @Override
    public void openMainActivity() {
        if (device2 != null) {
            boolean canUseMonitor = false;
            if (device2.isMultiSplit) {
                // A split device without a matched sub-device never allows live view.
                canUseMonitor = subDevice != null && subDevice.isOnline && device2.isPlatDevOnline();
            } else {
                canUseMonitor = device2.isPlatDevOnline();
            }
            view.showLiveStatus(canUseMonitor, true);
            onNetworkChanged(NetworkUtils.getNetworkType(activity));
        }
    }

    /**
     * Starts playback at the stored indicated time, switching to scale mode 3 first if another
     * mode is active.
     */
    public void startPlayback() {
        if (getScaleMode() != 3) {
            setScaleMode(3);
            view.showAndHideView(getScaleMode());
        }

        if (getPlayMode() == 0) {
            if (cloudPlayController != null) {
                cloudPlayController.startToPlay();
            }
        } else if (getPlayMode() == 1) {
            long indicateTime = getIndicateTime();
            // TF playback uses the indicated time from the last timeline event, not the current
            // clock.
            device.setNamedOption(channel, (int) indicateTime, 1, 0, subDevice == null ? "" : subDevice.subId);
        }
    }

    /**
     * Passes the snapshot path for this user and device to the view.
     */
    public void showPreviewPath() {
        final String deviceName = FileUtils.getSnapshotPath(UlifeplusApp.instance.userInfo.userName, deviceId);
        view.onCaptureSaved(deviceName);
    }

    /**
     * Stops playback for the current mode; the cloud controller is stopped only if it was created.
     */
    public void stopPlayback() {
        if (getPlayMode() == 0) {
            if (cloudPlayController != null) {
                cloudPlayController.stopController();
            }
        } else if (getPlayMode() == 1) {
            device.disableFlip(channel);
        }
    }

    /**
     * The cloud controller is destroyed after the base detach, so a reattach in onScanFailed
     * starts without it until createController runs again.
     */
    @Override
    public void detach() {
        super.detach();
        if (cloudPlayController != null) {
            cloudPlayController.destroyController();
        }
    }

    /**
     * Only user_type resource values 1, 9 and 10 react to network changes; any other value returns
     * at once.
     */
    @Override
    public void onNetworkChanged(int networkType) {
        int userType = activity.getResources().getInteger(R.integer.user_type);
        switch (userType) {
            case 1:
            case 9:
            case 10:
                break;
            default:
                return;
        }
        // Network type 0 shows the notice dialog; any other type dismisses it if it is showing.
        if (networkType == 0) {
            // The dialog is built once and reused on later calls.
            if (notWifiDialog == null) {
                notWifiDialog = new Dialog(activity, R.style.loading_dialog);
                notWifiDialog.setContentView(R.layout.dialog_not_wifi_notice);
                notWifiDialog.setCanceledOnTouchOutside(false);
                // The dialog cannot be cancelled by touch or back, so only its confirm button
                // closes it.
                notWifiDialog.setCancelable(false);
                View viewById = notWifiDialog.findViewById(R.id.btn_confirm);
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (notWifiDialog != null) {
                            notWifiDialog.dismiss();
                        }
                    }
                });
            }
            notWifiDialog.show();
        } else if (notWifiDialog != null && notWifiDialog.isShowing()) {
            notWifiDialog.dismiss();
        }
    }

    /**
     * Stores the timeline position in seconds; handleTimeScaleEvent calls this on every timeline
     * event.
     */
    public void setIndicateTime(long indicateTime) {
        AppLogger.log(tag, "setIndicateTime >>> indicateTime=" + indicateTime);
        this.indicateTime = indicateTime;
    }

    public long getIndicateTime() {
        AppLogger.log(tag, "getIndicateTime >>> mIndicateTime=" + indicateTime);
        return indicateTime;
    }

    /**
     * Opens video saving for the recording under the indicated time, or shows a cannot-cut toast
     * when none covers it.
     */
    public void startSaveVideo() {
        // Only Normal items are searched, so a position covered just by an alarm counts as having
        // no video.
        TimeScaleItem cameraEvent = view.findTimeItem(ListType.Normal, getIndicateTime());
        AppLogger.log(tag, "startSaveVideoPage >>> getIndicateTime()=" + getIndicateTime());
        if (cameraEvent != null) {
            AppLogger.log(tag, "startSaveVideoPage >>> cameraEvent=" + cameraEvent.toString());
            // Cloud mode passes the range from the indicated time to the recording's end to the
            // controller; the save page itself is only started from the stream type 2 branch of
            // handlePlatformEvent. TF mode opens it directly with the recording's bounds.
            if (getPlayMode() == 0) {
                onScanSuccess();
                cloudPlayController.getCutPlayFileList(getIndicateTime(), cameraEvent.getEndTime());
            } else if (getPlayMode() == 1) {
                SaveVideoActivityCM.start(activity, deviceId, channel, getPlayMode(), getIndicateTime(),
                        cameraEvent.getStartTime(), cameraEvent.getEndTime(), null);
            }
        } else {
            showToast(activity.getString(R.string.cloud_play_cannot_cutvideo_tip));
        }
    }

    /**
     * The view shows the play-state view, with landscape passed through as given.
     */
    public void setProgressVisible(boolean landscape) {
        view.showPlayStateView(landscape);
    }

    /**
     * Starts the cloud chain; its reply is matched by the tag sent here.
     */
    public void requestCloudSetMenu() {
        AppLogger.log(tag, "getCloudSetMenuInfo");
        onScanSuccess();
        // Availability is assumed again on each request, so a later failure with a handled code
        // must clear it once more.
        cloudAvailable = true;
        dataManager.fetchCloudSetMenu(deviceId, tag);
    }

    /**
     * Requests cloud events for the current search range; the view's timed refresh restarts first.
     */
    public void requestCloudEvents() {
        view.restartTimedRefresh();
        onScanSuccess();
        // The timed refresh restarts even while paused; only the request is skipped.
        if (paused) return;
        cloudEventList.clear();
        dataManager.queryCloudEvents(deviceId + (subDevice == null ? "" : File.separator + subDevice.subId), searchStartTime, searchEndTime);
    }

    /**
     * Sends device.setDeviceName for the channel as the first TF-mode request.
     */
    public void requestPlayStatus() {
        onScanSuccess();
        device.setDeviceName(channel, subDevice == null ? "" : subDevice.subId);
    }

    /**
     * Starts a TF load for the search range; totals are reset to -1 and both lists cleared so the
     * page-counting checks in onDeviceResult start from zero.
     */
    public void requestRecordsInRange() {
        view.restartTimedRefresh();
        onScanSuccess();
        normalEventListSize = -1;
        alarmEventListSize = -1;
        normalEventList.clear();
        alarmEventList.clear();
        device.setWifiConfig(channel, String.valueOf(searchStartTime), String.valueOf(searchEndTime), subDevice == null ? "" : subDevice.subId);
    }

    /**
     * Requests TF alarms for the same search range as the records; called once the record count
     * reaches its reported total.
     */
    public void requestTFCardAlarms() {
        AppLogger.log(tag, "getTFCardAlarmList");
        device.setServerConfig(channel, String.valueOf(searchStartTime), String.valueOf(searchEndTime), subDevice == null ? "" : subDevice.subId);
    }

    /**
     * Asks the device for its day list; the reply builds the TF day picker, and it is skipped
     * while paused.
     */
    public void requestRecordDates() {
        if (paused) return;
        device.getFileForMonth(channel, subDevice == null ? "" : subDevice.subId);
    }

    /**
     * Replaces the cloud controller; the old one is stopped first so it does not keep playing
     * alongside the new one.
     */
    public void createController() {
        // Only stopController is called on the old controller here; destroyController runs only
        // from detach.
        if (cloudPlayController != null) {
            cloudPlayController.stopController();
        }
        cloudPlayController = new CloudPlayController(CloudPlayPresenter.this, view,
                FileUtils.getDeviceFolder(UlifeplusApp.instance.userInfo.userName,
                        deviceId + (subDevice == null ? "" : File.separator + subDevice.subId)), previewPath);
    }
}
