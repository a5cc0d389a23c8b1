/*
 * Declares the callbacks SettingNightPresenter uses to push loaded or restored switch states, and
 * the save text's visibility, into the night settings screen.
 */
package com.zaldefen.ulifeplus.ui.setting.night;

public class SettingNightContract {

    interface SettingNightView {

        void setNightSwitch(boolean isChecked);

        void setAutoChecked(boolean isChecked);

        void setRightTextHidden(boolean isHidden);

    }
}
