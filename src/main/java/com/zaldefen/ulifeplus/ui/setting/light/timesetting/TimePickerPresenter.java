/*
 * Holds the hour and minute being picked, builds the wheel labels and writes the confirmed time
 * back as the activity result. setTime seeds the values, and the wheel listeners update them
 * through setHour and setMinute.
 */
package com.zaldefen.ulifeplus.ui.setting.light.timesetting;

import android.content.Intent;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TimePickerPresenter extends BasePresenter<TimePickerContract.TimePickerView> {

  private int hour = 0;
  private int minute = 0;
  public static final String EXTRA_TIME = "time";

  public void loadData() {
    List<String> hours = new ArrayList<>();
    for (int i = 0; i < 24; i++) {
      hours.add(i + " H");
    }
    List<String> minutes = new ArrayList<>();
    for (int j = 0; j < 60; j++) {
      minutes.add(j + " Min");
    }
    view.showWheels(hours, minutes, this.hour, this.minute);
  }

  public void setHour(int hour) {
    this.hour = hour;
  }

  public void setMinute(int minutes) {
    this.minute = minutes;
  }

  @Override
  public void onDeviceResult(String cmd, DevResult result) {
  }

  @Override
  public void onResponse(ApiResult apiResult) {
  }

  public void setTime(String times) {
    try {
      // Expects "H:M", so "7:30" gives hour 7 and minute 30. A null, malformed or one-part string
      // is caught, and any value not yet parsed keeps its previous value, which starts at 0.
      String[] time = times.split(":");
      this.hour = Integer.parseInt(time[0]);
      this.minute = Integer.parseInt(time[1]);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setTimeResult() {
    Intent data = new Intent();
    // Zero-padded, so hour 7 and minute 5 become "07:05".
    data.putExtra(EXTRA_TIME, String.format("%02d:%02d", this.hour, this.minute));
    activity.setResult(102, data);
  }
}
