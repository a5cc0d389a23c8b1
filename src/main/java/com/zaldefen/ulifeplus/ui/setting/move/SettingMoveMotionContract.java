/*
 * Declares the screen calls the presenter uses to show the image, the settings and the save-text
 * state.
 */
package com.zaldefen.ulifeplus.ui.setting.move;

public class SettingMoveMotionContract {
    interface SettingMoveMotionView {
        void showImage(String url);
        void setSaveButtonHidden(boolean hidden);
        void showMotionConfig(boolean motionEnabled, int level, boolean[] viewItemSelectedStatus);
    }
}
