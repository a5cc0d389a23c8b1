/*
 * Declares the callback through which the presenter fills and preselects both wheels.
 */
package com.zaldefen.ulifeplus.ui.setting.light.timesetting;

import java.util.List;

public class TimePickerContract {

  interface TimePickerView {

    void showWheels(List<String> hours, List<String> minutes, int hour, int minute);
  }
}
