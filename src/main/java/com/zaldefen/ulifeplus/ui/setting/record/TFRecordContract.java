/*
 * Declares the two calls TFRecordPresenter makes into the recording screen: one to show the switch
 * state and one to report a completed save.
 */
package com.zaldefen.ulifeplus.ui.setting.record;

/**
 * 储存卡录像contract
 */
public class TFRecordContract {

    interface TFRecordView {
        void setRecordEnabled(boolean check);

        void onSaveResult(boolean isSuccess);
    }

}
