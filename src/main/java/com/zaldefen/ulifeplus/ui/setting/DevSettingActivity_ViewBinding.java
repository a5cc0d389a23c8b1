/*
 * Connects the device-settings layout to its activity. The constructor looks up each required view
 * in the given root by resource ID, checks its widget type and stores it in a field of the
 * activity. For each clickable item it also attaches a debounced click listener that forwards to
 * the activity's single onClick handler. The binding keeps its own references to the activity and
 * to every view that got a listener, and unbind uses them to clear the activity's view fields and
 * detach the listeners. The constructor needs a fully inflated layout and must run on the UI
 * thread. Unbind may run only once.
 */
package com.zaldefen.ulifeplus.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.CommonItemMotionView;
import com.zaldefen.ulifeplus.views.SettingItemView;

/**
 * Implements Unbinder so the owner can release every bound view and click listener with a single
 * unbind call.
 */
public class DevSettingActivity_ViewBinding implements Unbinder {
    /**
     * The target whose fields receive the views. Unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private DevSettingActivity activity;
    /**
     * Each of these sixteen fields holds a view that got a click listener in the constructor. They
     * exist so unbind can call setOnClickListener(null) on the same views after the activity's own
     * fields are cleared. Views bound without a listener get no field here.
     */
    private View backView;
    private View cloudView;
    private View callModeView;
    private View galleryView;
    private View nightView;
    private View shareView;
    private View wifiSettingView;
    private View devInfoView;
    private View deleteDevView;
    private View lightTimeView;
    private View moveMotionView;
    private View audioMotionView;
    private View tempAlarmView;
    private View timeSettingView;
    private View soothingMusicView;
    private View alexaView;

    /**
     * Runs on the main thread because it reads and modifies views. Any ID below that is missing
     * from view makes the lookup throw IllegalStateException. A layout lacking even one of these
     * items therefore fails here instead of leaving a null field in the activity.
     */
    @UiThread
    public DevSettingActivity_ViewBinding(final DevSettingActivity activity, View view) {
        this.activity = activity;
        // The description string appears only in the exception message when the ID is not found.
        // It names both the field and the handler so the error shows which binding needed the
        // view.
        View backItem = Utils.findRequiredView(view, R.id.back_img, "field 'mBackImg' and method 'onClick'");
        // castView throws if the found view is not an ImageView, so the activity field can only
        // hold the declared type.
        activity.mBackImg = Utils.castView(backItem, R.id.back_img, "field 'mBackImg'", ImageView.class);
        backView = backItem;
        // The listener ignores further clicks until the main thread has processed the previous
        // one. A fast double tap on the back image therefore reaches onClick only once.
        backItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All sixteen clickable items forward to this one method, so the activity has to
                // tell them apart by the view passed in.
                activity.onClick(clickedView);
            }
        });
        // Views with no handler use findRequiredViewAsType, which does the lookup and the type
        // check in one step. No separate reference is kept because there is no listener to detach
        // later.
        activity.mTextTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'mTextTitle'", TextView.class);
        activity.mRightImg = Utils.findRequiredViewAsType(view, R.id.right_img, "field 'mRightImg'", ImageView.class);
        activity.mSivCameraSwitch = Utils.findRequiredViewAsType(view, R.id.siv_camera_switch, "field 'mSivCameraSwitch'", SettingItemView.class);
        // Section containers are bound as LinearLayout with no listener. A layout that uses a
        // different class for them fails the type check at bind time.
        activity.mLlPartCamera = Utils.findRequiredViewAsType(view, R.id.ll_part_camera, "field 'mLlPartCamera'", LinearLayout.class);
        activity.mSivPir = Utils.findRequiredViewAsType(view, R.id.siv_pir, "field 'mSivPir'", SettingItemView.class);
        activity.mSivMic = Utils.findRequiredViewAsType(view, R.id.siv_mic, "field 'mSivMic'", SettingItemView.class);
        activity.mSivNet = Utils.findRequiredViewAsType(view, R.id.siv_net, "field 'mSivNet'", SettingItemView.class);
        activity.mLlPartNorMotion = Utils.findRequiredViewAsType(view, R.id.ll_part_nor_motion, "field 'mLlPartNorMotion'", LinearLayout.class);
        // Same sequence as the back image: find with a message naming the handler, cast to
        // SettingItemView, keep the view for unbind, then attach the forwarding listener.
        View cloudItem = Utils.findRequiredView(view, R.id.siv_cloud, "field 'mSivCloud' and method 'onClick'");
        activity.mSivCloud = Utils.castView(cloudItem, R.id.siv_cloud, "field 'mSivCloud'", SettingItemView.class);
        cloudView = cloudItem;
        cloudItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View callModeItem = Utils.findRequiredView(view, R.id.siv_call_mode, "field 'mSivCallMode' and method 'onClick'");
        activity.mSivCallMode = Utils.castView(callModeItem, R.id.siv_call_mode, "field 'mSivCallMode'", SettingItemView.class);
        callModeView = callModeItem;
        callModeItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // Bound without a listener. This binding forwards no clicks from the TF record item,
        // unlike the gallery item next to it.
        activity.mSivTfRecord = Utils.findRequiredViewAsType(view, R.id.siv_tf_record, "field 'mSivTfRecord'", SettingItemView.class);
        View galleryItem = Utils.findRequiredView(view, R.id.siv_gallery, "field 'mSivGallery' and method 'onClick'");
        activity.mSivGallery = Utils.castView(galleryItem, R.id.siv_gallery, "field 'mSivGallery'", SettingItemView.class);
        galleryView = galleryItem;
        galleryItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        activity.mLlPartTf = Utils.findRequiredViewAsType(view, R.id.ll_part_tf, "field 'mLlPartTf'", LinearLayout.class);
        activity.mSivLed = Utils.findRequiredViewAsType(view, R.id.siv_led, "field 'mSivLed'", SettingItemView.class);
        activity.mSivMirror = Utils.findRequiredViewAsType(view, R.id.siv_mirror, "field 'mSivMirror'", SettingItemView.class);
        // The night item is clickable and forwards to onClick like the others. Its on-screen state
        // is set by the activity through mSivNight.
        View nightItem = Utils.findRequiredView(view, R.id.siv_night, "field 'mSivNight' and method 'onClick'");
        activity.mSivNight = Utils.castView(nightItem, R.id.siv_night, "field 'mSivNight'", SettingItemView.class);
        nightView = nightItem;
        nightItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        activity.mLlPartHard = Utils.findRequiredViewAsType(view, R.id.ll_part_hard, "field 'mLlPartHard'", LinearLayout.class);
        View shareItem = Utils.findRequiredView(view, R.id.siv_share, "field 'mSivShare' and method 'onClick'");
        activity.mSivShare = Utils.castView(shareItem, R.id.siv_share, "field 'mSivShare'", SettingItemView.class);
        shareView = shareItem;
        shareItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        activity.mLlPartShare = Utils.findRequiredViewAsType(view, R.id.ll_part_share, "field 'mLlPartShare'", LinearLayout.class);
        View wifiItem = Utils.findRequiredView(view, R.id.siv_wifi_setting, "field 'mSivWifiSetting' and method 'onClick'");
        activity.mSivWifiSetting = Utils.castView(wifiItem, R.id.siv_wifi_setting, "field 'mSivWifiSetting'", SettingItemView.class);
        wifiSettingView = wifiItem;
        wifiItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View devInfoItem = Utils.findRequiredView(view, R.id.siv_dev_info, "field 'mSivDevInfo' and method 'onClick'");
        activity.mSivDevInfo = Utils.castView(devInfoItem, R.id.siv_dev_info, "field 'mSivDevInfo'", SettingItemView.class);
        devInfoView = devInfoItem;
        devInfoItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        activity.mLlPartInfo = Utils.findRequiredViewAsType(view, R.id.ll_part_info, "field 'mLlPartInfo'", LinearLayout.class);
        // The delete item gets the same debounced forwarding as every other clickable item.
        View delDevItem = Utils.findRequiredView(view, R.id.siv_del_dev, "field 'mSivDelDev' and method 'onClick'");
        activity.mSivDelDev = Utils.castView(delDevItem, R.id.siv_del_dev, "field 'mSivDelDev'", SettingItemView.class);
        deleteDevView = delDevItem;
        delDevItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // The screen's root container is bound as a plain field. It too must exist in view, or the
        // constructor throws.
        activity.mActivityDevSetting = Utils.findRequiredViewAsType(view, R.id.activity_dev_setting, "field 'mActivityDevSetting'", LinearLayout.class);
        activity.mLlPartCloud = Utils.findRequiredViewAsType(view, R.id.ll_part_cloud, "field 'mLlPartCloud'", LinearLayout.class);
        View lightTimeItem = Utils.findRequiredView(view, R.id.siv_light_time, "field 'mSivLightTime' and method 'onClick'");
        activity.mSivLightTime = Utils.castView(lightTimeItem, R.id.siv_light_time, "field 'mSivLightTime'", SettingItemView.class);
        lightTimeView = lightTimeItem;
        lightTimeItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View moveMotionItem = Utils.findRequiredView(view, R.id.siv_move_motion, "field 'mSivMoveMotion' and method 'onClick'");
        activity.mSivMoveMotion = Utils.castView(moveMotionItem, R.id.siv_move_motion, "field 'mSivMoveMotion'", SettingItemView.class);
        moveMotionView = moveMotionItem;
        moveMotionItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View audioMotionItem = Utils.findRequiredView(view, R.id.siv_audio_motion, "field 'mSivAudioMotion' and method 'onClick'");
        activity.mSivAudioMotion = Utils.castView(audioMotionItem, R.id.siv_audio_motion, "field 'mSivAudioMotion'", SettingItemView.class);
        audioMotionView = audioMotionItem;
        audioMotionItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        activity.mLlPartLight = Utils.findRequiredViewAsType(view, R.id.ll_part_light, "field 'mLlPartLight'", LinearLayout.class);
        View tempAlarmItem = Utils.findRequiredView(view, R.id.siv_temp_alarm, "field 'mSivTempAlarm' and method 'onClick'");
        activity.mSivTempAlarm = Utils.castView(tempAlarmItem, R.id.siv_temp_alarm, "field 'mSivTempAlarm'", SettingItemView.class);
        tempAlarmView = tempAlarmItem;
        tempAlarmItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View timeSettingItem = Utils.findRequiredView(view, R.id.siv_time_setting, "field 'mSivTimeSetting' and method 'onClick'");
        activity.mSivTimeSetting = Utils.castView(timeSettingItem, R.id.siv_time_setting, "field 'mSivTimeSetting'", SettingItemView.class);
        timeSettingView = timeSettingItem;
        timeSettingItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        View soothingMusicItem = Utils.findRequiredView(view, R.id.siv_soothing_music, "field 'mSivSoothingMusic' and method 'onClick'");
        activity.mSivSoothingMusic = Utils.castView(soothingMusicItem, R.id.siv_soothing_music, "field 'mSivSoothingMusic'", SettingItemView.class);
        soothingMusicView = soothingMusicItem;
        soothingMusicItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // This is the only item typed as CommonItemMotionView instead of SettingItemView. If the
        // layout uses another widget class for this ID, binding throws.
        activity.mCivRecordTime = Utils.findRequiredViewAsType(view, R.id.civ_record_time, "field 'mCivRecordTime'", CommonItemMotionView.class);
        View alexaItem = Utils.findRequiredView(view, R.id.siv_alexa, "field 'mSivAlexa' and method 'onClick'");
        activity.mSivAlexa = Utils.castView(alexaItem, R.id.siv_alexa, "field 'mSivAlexa'", SettingItemView.class);
        alexaView = alexaItem;
        alexaItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        // Bound without a listener despite its click-item ID, so this binding forwards no clicks
        // from it.
        activity.mSivTfRecordClickItem = Utils.findRequiredViewAsType(view, R.id.siv_tf_record_click_item, "field 'mSivTfRecordClickItem'", SettingItemView.class);
        activity.sivHumitureAlarm = Utils.findRequiredViewAsType(view, R.id.siv_humiture_alarm, "field 'sivHumitureAlarm'", SettingItemView.class);
    }

  /**
   * Clears the activity's view fields and removes the listeners. A second call throws
   * IllegalStateException instead of doing nothing.
   */
  @Override
  public void unbind() {
    // The activity is copied to a local before the field is nulled, so a repeated call finds null
    // and fails the check.
    DevSettingActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every field assigned in the constructor is cleared here, including those bound without
    // listeners. A field added to the constructor needs a matching line here, or the activity
    // keeps a reference to a released view.
    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mSivCameraSwitch = null;
    target.mLlPartCamera = null;
    target.mSivPir = null;
    target.mSivMic = null;
    target.mSivNet = null;
    target.mLlPartNorMotion = null;
    target.mSivCloud = null;
    target.mSivCallMode = null;
    target.mSivTfRecord = null;
    target.mSivGallery = null;
    target.mLlPartTf = null;
    target.mSivLed = null;
    target.mSivMirror = null;
    target.mSivNight = null;
    target.mLlPartHard = null;
    target.mSivShare = null;
    target.mLlPartShare = null;
    target.mSivWifiSetting = null;
    target.mSivDevInfo = null;
    target.mLlPartInfo = null;
    target.mSivDelDev = null;
    target.mActivityDevSetting = null;
    target.mLlPartCloud = null;
    target.mSivLightTime = null;
    target.mSivMoveMotion = null;
    target.mSivAudioMotion = null;
    target.mLlPartLight = null;
    target.mSivTempAlarm = null;
    target.mSivTimeSetting = null;
    target.mSivSoothingMusic = null;
    target.mCivRecordTime = null;
    target.mSivAlexa = null;
    target.mSivTfRecordClickItem = null;
    target.sivHumitureAlarm = null;

    // Listeners are removed through the binding's own view references because the activity's
    // fields were just nulled. Removing a listener also drops its captured reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    cloudView.setOnClickListener(null);
    cloudView = null;
    callModeView.setOnClickListener(null);
    callModeView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    nightView.setOnClickListener(null);
    nightView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    wifiSettingView.setOnClickListener(null);
    wifiSettingView = null;
    devInfoView.setOnClickListener(null);
    devInfoView = null;
    deleteDevView.setOnClickListener(null);
    deleteDevView = null;
    lightTimeView.setOnClickListener(null);
    lightTimeView = null;
    moveMotionView.setOnClickListener(null);
    moveMotionView = null;
    audioMotionView.setOnClickListener(null);
    audioMotionView = null;
    tempAlarmView.setOnClickListener(null);
    tempAlarmView = null;
    timeSettingView.setOnClickListener(null);
    timeSettingView = null;
    soothingMusicView.setOnClickListener(null);
    soothingMusicView = null;
    // This is the last of the sixteen. Afterwards the binding holds no views and no activity.
    alexaView.setOnClickListener(null);
    alexaView = null;
  }
}
