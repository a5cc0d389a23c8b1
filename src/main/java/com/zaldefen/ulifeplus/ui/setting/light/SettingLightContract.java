/*
 * Declares the two callbacks the presenter uses to push loaded schedule data and day changes to
 * the screen.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

import java.util.List;

public class SettingLightContract {

    interface SettingLightView {

        void onDayChanged(boolean allDays, int position);

        void showTimeInfo(boolean viewEnable, String onTime, String offTime, List<Boolean> weekInfo);
    }

}
