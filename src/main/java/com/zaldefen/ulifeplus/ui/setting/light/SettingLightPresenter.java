/*
 * Holds the editable light schedule: on and off hour and minute and seven repeat flags, plus
 * timeInfo as the last values loaded from or saved to the device. loadLightTimeInfo asks the
 * device, and onDeviceResult turns the reply into formatted times and flags for the view. The
 * view's edits arrive through toggleDay, setAllDays and the parse methods. onScanFailed sends the
 * working values, and hasChanges compares them with timeInfo.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.model.LightTimeInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DevResult.DevCmd;
import com.obravia.platform.device.result.GetLightTimeInfoResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ulife.zaldefen.com.loglib.AppLogger;

public class SettingLightPresenter extends BasePresenter<SettingLightContract.SettingLightView> {

    private final int dayCount = 7;
    private LightTimeInfo timeInfo;
    /**
     * Set by the view when the user touches the repeat switch; the switch handler ignores changes
     * while this is false.
     */
    private boolean enabled = false;
    private int onHour = 0;
    private int onMinute = 0;
    private int offHour = 0;
    private int offMinute = 0;
    /**
     * Handed to the view and its adapter by reference, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<Boolean> days = new ArrayList<>();
    private Locale locale = Locale.getDefault();

    public String formatTime(int hour, int minute) {
        // Zero-pads both parts; for example, hour 7 and minute 5 give 07:05.
        return String.format("%02d:%02d", hour, minute);
    }

    private List<Boolean> toList(boolean[] array) {
        List<Boolean> list = new ArrayList<>();
        // Null or any length other than seven becomes seven false flags; the empty array used on a
        // failed load also gives all false.
        if (array == null || array.length != dayCount) {
            array = new boolean[]{false, false, false, false, false, false, false};
        }
        for (boolean arg : array) {
            list.add(new Boolean(arg));
        }
        return list;
    }

    private boolean[] toArray(List<Boolean> list) {
        if (list == null || list.size() != dayCount) {
            return new boolean[]{false, false, false, false, false, false, false};
        }
        boolean[] array = new boolean[dayCount];
        for (int i = 0; i < dayCount; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * True only when no day is set, meaning the schedule does not repeat.
     */
    private boolean isNoRepeat(boolean[] array) {
        for (boolean arg : array) {
            if (arg) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the working values into timeInfo, so hasChanges reports nothing after a save or a
     * failed load.
     */
    private void syncTimeInfo() {
        if (timeInfo == null) {
            timeInfo = new LightTimeInfo();
        }
        timeInfo.onHour = onHour;
        timeInfo.onMinute = onMinute;
        timeInfo.offHour = offHour;
        timeInfo.offMinute = offMinute;
        timeInfo.repeatDays = toArray(days);
    }

    public void loadLightTimeInfo() {
        onScanSuccess();
        device.getLightTimeInfo(0);
    }

    public void setLocale(Locale newLocale) {
        locale = newLocale;
    }

    public Locale getLocale() {
        return locale;
    }

    public void toggleDay(int position) {
        // Removing by index returns the old flag, and the inverted flag goes back at the same
        // index, so the list length stays the same.
        boolean day = days.remove(position);
        days.add(position, new Boolean(!day));
        view.onDayChanged(false, position);
    }

    @Override
    public void onDeviceResult(String s, DevResult devResult) {
        AppLogger.log("ConfigWifiPresenter", "onDevEvent >>> s=" + s + " >>> devResult.toString()=" + devResult.toString());
        hideLoading();
        DevCmd cmd = devResult.getDevCmd();
        int responseCode = devResult.getResponseCode();
        if (responseCode == 0) {
            AppLogger.log("ConfigWifiPresenter", "onDevEvent >>> cmd=" + cmd);
            if (cmd == DevCmd.getLightTimeInfo) {
                timeInfo = ((GetLightTimeInfoResult) devResult).getTimeInfo();
                String onTime = formatTime(timeInfo.onHour, timeInfo.onMinute);
                String offTime = formatTime(timeInfo.offHour, timeInfo.offMinute);
                days.clear();
                days.addAll(toList(timeInfo.repeatDays));
                // viewEnable is true when any day repeats; for example, flags F,F,T,F,F,F,F give
                // true.
                view.showTimeInfo(!isNoRepeat(toArray(days)), onTime, offTime, days);
            } else if (cmd == DevCmd.setLightTimeInfo) {
                ToastUtils.show(activity, R.drawable.ic_set_success, activity.getString(R.string.set_success), R.dimen.w_22px);
                // The baseline is synced before the delayed finish, so the saved values no longer
                // count as changes.
                syncTimeInfo();
                finishDelayed();
            } else if (cmd == DevCmd.getLightTime) {

            } else if (cmd == DevCmd.getLightState) {

            }
        } else {
            // On a failed load the screen still gets an empty schedule and a baseline is synced,
            // and then the error toast below follows.
            if (cmd == DevCmd.getLightTimeInfo) {
                days.clear();
                days.addAll(toList(new boolean[]{}));
                view.showTimeInfo(false, "", "", days);
                syncTimeInfo();
            } else if (cmd == DevCmd.setLightTimeInfo) {
                ToastUtils.show(activity, R.drawable.ic_set_failed, activity.getString(R.string.set_failed), R.dimen.w_22px);
                // Returns so that a failed save shows only the set-failed toast, not the generic
                // error message as well.
                return;
            }
            String errorMessage = ErrorMessages.getErrorMessage(responseCode);
            ToastUtils.show(activity, R.drawable.ic_set_failed, errorMessage, R.dimen.w_22px);
        }
    }

    @Override
    public void onResponse(ApiResult apiResult) {

    }

    public void setAllDays(boolean value) {
        days.clear();
        for (int i = 0; i < dayCount; i++) {
            days.add(new Boolean(value));
        }
        view.onDayChanged(true, 0);
    }

    public void parseOnTime(String time) {
        try {
            // For 07:05 this gives hour 7 and minute 5; text without a colon sets the hour, then
            // throws on the missing minute and is caught; unparsable text keeps the old values.
            String[] timeValues = time.split(":");
            onHour = Integer.parseInt(timeValues[0]);
            onMinute = Integer.parseInt(timeValues[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseOffTime(String time) {
        try {
            String[] timeValues = time.split(":");
            offHour = Integer.parseInt(timeValues[0]);
            offMinute = Integer.parseInt(timeValues[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onScanFailed() {
        onScanSuccess();
        device.setLightTimeInfo(0, onHour, onMinute, offHour, offMinute, toArray(days));
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasChanges() {
        // With no baseline loaded yet there is nothing to compare, so no changes are reported.
        if (days == null || timeInfo == null || days.isEmpty() || timeInfo.repeatDays == null) {
            return false;
        }
        if (timeInfo.repeatDays.length != dayCount) {
            return false;
        }
        for (int i = 0; i < dayCount; i++) {
            // Each Boolean is unboxed against the stored flag, so this compares values, not
            // references.
            if (days.get(i) != timeInfo.repeatDays[i]) {
                return true;
            }
        }
        if (onHour != timeInfo.onHour || onMinute != timeInfo.onMinute) {
            return true;
        }
        return offHour != timeInfo.offHour || offMinute != timeInfo.offMinute;
    }
}
