/*
 * Device settings screen that shows or hides groups of setting rows according to the device's
 * capabilities, and passes user actions on to a presenter. initData connects the toggle rows to
 * onItemChecked and asks the presenter to load settings and the cloud entry. The presenter answers
 * through the view callbacks, such as showDevice, the show* toggles, showCloudStore and
 * setEditable, which set visibility and checked state. Toggle changes go to presenter setters,
 * while row taps in onClick open a screen for each feature, keyed by presenter.deviceId. The
 * call-mode row keeps its current mode in its view tag, which updateCallModeText, onClick and
 * onActivityResult all share.
 */
package com.zaldefen.ulifeplus.ui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.api.ServerConfig;
import com.obravia.platform.device.model.DeviceParamInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.cloud.pay.CloudPackageActivity;
import com.zaldefen.ulifeplus.ui.cloud.pay.PackageOrderActivityCM;
import com.zaldefen.ulifeplus.ui.setting.alexa.AlexaActivityCM;
import com.zaldefen.ulifeplus.ui.setting.callmode.CallModeActivityCM;
import com.zaldefen.ulifeplus.ui.setting.devinfo.DevInfoActivityCM;
import com.zaldefen.ulifeplus.ui.setting.gallery.GalleryActivityCM;
import com.zaldefen.ulifeplus.ui.setting.light.SettingLightActivityCM;
import com.zaldefen.ulifeplus.ui.setting.move.SettingMoveMotionActivityCM;
import com.zaldefen.ulifeplus.ui.setting.music.SoothingMusicActivityCM;
import com.zaldefen.ulifeplus.ui.setting.night.SettingNightActivityCM;
import com.zaldefen.ulifeplus.ui.setting.share.ShareActivityCM;
import com.zaldefen.ulifeplus.ui.setting.sound.SettingSoundMotionActivityCM;
import com.zaldefen.ulifeplus.ui.setting.temp.TempSettingActivityCM;
import com.zaldefen.ulifeplus.ui.setting.time.TimeSettingActivityCM;
import com.zaldefen.ulifeplus.ui.setting.wifi.WifiSettingActivityCM;
import com.zaldefen.ulifeplus.views.CommonItemMotionView;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class DevSettingActivity extends BaseActivity<DevSettingPresenter>
        implements DevSettingContract.DevSettingView, SettingItemView.OnSettingItemCheckedListener {


    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.siv_camera_switch)
    SettingItemView mSivCameraSwitch;
    @BindView(R.id.siv_mic)
    SettingItemView mSivMic;
    @BindView(R.id.siv_call_mode)
    SettingItemView mSivCallMode;
    @BindView(R.id.ll_part_camera)
    LinearLayout mLlPartCamera;
    @BindView(R.id.siv_pir)
    SettingItemView mSivPir;
    @BindView(R.id.civ_record_time)
    CommonItemMotionView mCivRecordTime;
    @BindView(R.id.siv_net)
    SettingItemView mSivNet;
    @BindView(R.id.siv_tf_record_click_item)
    SettingItemView mSivTfRecordClickItem;
    @BindView(R.id.siv_led)
    SettingItemView mSivLed;
    @BindView(R.id.siv_mirror)
    SettingItemView mSivMirror;
    @BindView(R.id.siv_night)
    SettingItemView mSivNight;
    @BindView(R.id.ll_part_hard)
    LinearLayout mLlPartHard;
    @BindView(R.id.ll_part_light)
    LinearLayout mLlPartLight;
    @BindView(R.id.siv_cloud)
    SettingItemView mSivCloud;
    @BindView(R.id.ll_part_cloud)
    LinearLayout mLlPartCloud;
    @BindView(R.id.siv_alexa)
    SettingItemView mSivAlexa;
    @BindView(R.id.siv_light_time)
    SettingItemView mSivLightTime;
    @BindView(R.id.ll_part_tf)
    LinearLayout mLlPartTf;
    @BindView(R.id.siv_dev_info)
    SettingItemView mSivDevInfo;
    @BindView(R.id.ll_part_info)
    LinearLayout mLlPartInfo;
    @BindView(R.id.siv_time_setting)
    SettingItemView mSivTimeSetting;
    @BindView(R.id.siv_share)
    SettingItemView mSivShare;
    @BindView(R.id.ll_part_share)
    LinearLayout mLlPartShare;
    @BindView(R.id.activity_dev_setting)
    LinearLayout mActivityDevSetting;
    @BindView(R.id.siv_move_motion)
    SettingItemView mSivMoveMotion;
    @BindView(R.id.siv_audio_motion)
    SettingItemView mSivAudioMotion;
    @BindView(R.id.ll_part_nor_motion)
    LinearLayout mLlPartNorMotion;
    @BindView(R.id.siv_del_dev)
    SettingItemView mSivDelDev;
    @BindView(R.id.siv_tf_record)
    SettingItemView mSivTfRecord;
    @BindView(R.id.siv_soothing_music)
    SettingItemView mSivSoothingMusic;
    @BindView(R.id.siv_wifi_setting)
    SettingItemView mSivWifiSetting;
    @BindView(R.id.siv_temp_alarm)
    SettingItemView mSivTempAlarm;

    @BindView(R.id.siv_gallery)
    SettingItemView mSivGallery;

    @BindView(R.id.siv_humiture_alarm)
    SettingItemView sivHumitureAlarm;

    /**
     * Decides which cloud screen the siv_cloud row opens; it stays false until the presenter calls
     * showCloudStore.
     */
    boolean cloudOrderEnabled = false;

    /**
     * Launches the DevSettingActivityCM subclass rather than this class and passes the device id
     * under the EXTRA_DEVICE_ID key; nothing in this class reads that extra.
     */
    public static void start(Activity context, String deviceId) {
        Intent intent = new Intent(context, DevSettingActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_setting;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.setting);
        mRightImg.setVisibility(View.GONE);

        // Only these seven toggle rows report to onItemChecked; every other row reacts through
        // onClick.
        mSivCameraSwitch.setOnCheckedChangeListener(this);
        mSivPir.setOnCheckedChangeListener(this);
        mSivMic.setOnCheckedChangeListener(this);
        mSivNet.setOnCheckedChangeListener(this);
        mSivTfRecord.setOnCheckedChangeListener(this);
        mSivLed.setOnCheckedChangeListener(this);
        mSivMirror.setOnCheckedChangeListener(this);

        // Record time and the Alexa row start hidden; showDevice later shows the Alexa row when
        // any of the four sound capability flags is set.
        mCivRecordTime.setVisibility(View.GONE);

        mSivAlexa.setVisibility(View.GONE);
        // The presenter reports its results through the DevSettingView callbacks below, chiefly
        // showDevice and showCloudStore.
        presenter.loadDevSettings();
        presenter.refreshCloudEntry();
        // In server mode 101 the share section is made invisible but keeps its space in the
        // layout; showDevice shows it again only in server mode 102 when there are no
        // capabilities.
        if (ServerConfig.serverMode == 101) {
            mLlPartShare.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void showRecordDuration(int recordDuration) {

    }

    @Override
    public void showDevParamInfo(DeviceParamInfo deviceParamInfo) {


    }

    @Override
    public void onItemChecked(SettingItemView v, boolean isChecked) {
        // Dispatches on the row's view id to the matching presenter setter; the siv_net row goes
        // to onRecordStateChanged, and ids outside the seven registered rows are ignored.
        switch (v.getId()) {
            case R.id.siv_camera_switch:
                presenter.setCamSwitch(isChecked);
                break;
            case R.id.siv_pir:
                presenter.setPirDetect(isChecked);
                break;
            case R.id.siv_mic:
                presenter.setMicSwitch(isChecked);
                break;
            case R.id.siv_tf_record:
                presenter.setRecord(isChecked);
                break;
            case R.id.siv_net:
                presenter.onRecordStateChanged(isChecked);
                break;
            case R.id.siv_led:
                //设置led灯开关
                presenter.setLedSwitch(isChecked);
                break;
            case R.id.siv_mirror:
                presenter.setVideoMode(isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * The show* methods below write device state back into the toggle rows; each one only calls
     * setChecked on a single row.
     */
    @Override
    public void showCamSwitch(boolean isopen) {
        mSivCameraSwitch.setChecked(isopen);
    }

    @Override
    public void showPirDetect(boolean openPir) {
        mSivPir.setChecked(openPir);
    }

    @Override
    public void showMicSwitch(boolean isOpen) {
        mSivMic.setChecked(isOpen);
    }

    @Override
    public void showRecord(boolean isOpen) {
        mSivTfRecord.setChecked(isOpen);
    }

    @Override
    public void showLedSwitch(boolean isOpen) {
        mSivLed.setChecked(isOpen);
    }

    @Override
    public void showVideoMode(boolean isMirror) {
        mSivMirror.setChecked(isMirror);
    }

    @Override
    public void showDayNight(int RgbOrGBk, int nightVision) {

    }

    /**
     * Acts only when the device's talk type value is 2: it shows the camera section and the
     * call-mode row and refreshes the mode text, returns there when v is true, and hides the
     * camera and mic switches when v is false. For any other talk type it only hides the call-mode
     * row.
     */
    @Override
    public void setEditable(boolean v) {
        if (presenter.currentDevice.getTalkTypeSupported() == 2) {
            mLlPartCamera.setVisibility(View.VISIBLE);
            mSivCallMode.setVisibility(View.VISIBLE);
            updateCallModeText();
            if (v) {
                return;
            }
            mSivCameraSwitch.setVisibility(View.GONE);
            mSivMic.setVisibility(View.GONE);
        } else {
            mSivCallMode.setVisibility(View.GONE);
        }

    }

    /**
     * Reads full-duplex from presenter.currentDevice, shows telephone mode for true and talk-back
     * mode for false, and stores the flag in the row tag so that onClick can pass the current mode
     * to CallModeActivityCM.
     */
    public void updateCallModeText() {
        boolean flag = presenter.currentDevice.isOpenFullDuplex();
        mSivCallMode.setRightText(getString(flag ? R.string.telephone_mode : R.string.talk_back_mode));
        mSivCallMode.setTag(flag);
    }

    @Override
    public void showDevice(Device device, DevCap devCap) {

        // A null capability object is handled as a device the user does not own: showNotOwned
        // hides most sections, then share (server mode 102 only) and info are shown again and the
        // time setting row is hidden.
        if (devCap == null) {
            showNotOwned();
            if (ServerConfig.serverMode == 102) {
                mLlPartShare.setVisibility(View.VISIBLE);
            }
            mLlPartInfo.setVisibility(View.VISIBLE);
            mSivTimeSetting.setVisibility(View.GONE);
        } else {
            // Example: a device with only isSupportLullaby set shows the light section with just
            // the soothing music row, while light time and Alexa stay hidden.
            boolean isSupportSound = devCap.isSupportAlexaSkills || devCap.isSupportEhco || devCap.isSupportShow || devCap.isSupportGoogleHome;
            if (devCap.hasLightFlag || devCap.isSupportLullaby || isSupportSound) {
                mLlPartLight.setVisibility(View.VISIBLE);

                mSivLightTime.setVisibility(devCap.hasLightFlag ? View.VISIBLE : View.GONE);
                mSivSoothingMusic.setVisibility(devCap.isSupportLullaby ? View.VISIBLE : View.GONE);
                mSivAlexa.setVisibility(isSupportSound ? View.VISIBLE : View.GONE);
            } else {
                mLlPartLight.setVisibility(View.GONE);
                mSivLightTime.setVisibility(View.GONE);
                mSivSoothingMusic.setVisibility(View.GONE);
                mSivAlexa.setVisibility(View.GONE);
            }


            // The motion section appears if any of the four detection flags is set, and each row
            // follows its own flag; with none set the whole section is hidden.
            if (devCap.hasMotionDetection || devCap.hasVoiceDetection || devCap.hasPir || devCap.hasTemp) {
                mLlPartNorMotion.setVisibility(View.VISIBLE);
                mSivMoveMotion.setVisibility(devCap.hasMotionDetection ? View.VISIBLE : View.GONE);
                mSivAudioMotion.setVisibility(devCap.hasVoiceDetection ? View.VISIBLE : View.GONE);
                mSivPir.setVisibility(devCap.hasPir ? View.VISIBLE : View.GONE);

                mSivTempAlarm.setVisibility(devCap.hasTemp ? View.VISIBLE : View.GONE);

            } else {
                mLlPartNorMotion.setVisibility(View.GONE);
            }

            // setEditable(true) runs before the per-row visibility below, so the camera and mic
            // rows are still decided by isSupportCamSw and isSupportMicSw even for talk type 2.
            boolean showCall = presenter.currentDevice.getTalkTypeSupported() == 2;
            if (devCap.isSupportCamSw || devCap.isSupportMicSw || showCall) {
                setEditable(true);
                mLlPartCamera.setVisibility(View.VISIBLE);
                mSivCameraSwitch.setVisibility(devCap.isSupportCamSw ? View.VISIBLE : View.GONE);
                mSivMic.setVisibility(devCap.isSupportMicSw ? View.VISIBLE : View.GONE);
            } else {
                mLlPartCamera.setVisibility(View.GONE);
            }
            mSivTfRecord.setVisibility(devCap.hasSdCard ? View.VISIBLE : View.GONE);

            // The hardware section appears for LED or night vision support, or whenever
            // productType is not 2. The mirror row depends on productType alone, so a productType
            // 2 device with only LED support shows the section with the LED row and no mirror row.
            if (devCap.isSupportLedSw || devCap.hasNightVison || device.productType != 2) {
                mLlPartHard.setVisibility(View.VISIBLE);
                mSivLed.setVisibility(devCap.isSupportLedSw ? View.VISIBLE : View.GONE);
                mSivNight.setVisibility(devCap.hasNightVison ? View.VISIBLE : View.GONE);
                mSivMirror.setVisibility(device.productType == 2 ? View.GONE : View.VISIBLE);
            } else {
                mLlPartHard.setVisibility(View.GONE);
            }
            mSivTimeSetting.setVisibility(devCap.isSupportTimeZone ? View.VISIBLE : View.GONE);
        }

        // This runs after both branches, so it overrides the VISIBLE that showNotOwned gives the
        // cloud section.
        mLlPartCloud.setVisibility(presenter.currentDevice.isSuportCloud ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHasUpdate(boolean update) {
        // Shows or hides the update marker on the device info row.
        mSivDevInfo.setVersionTagLeftTxtVisibility(update ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotOwned() {

        // Leaves only the cloud section shown; when showDevice calls this, it then adjusts the
        // cloud, share and info sections afterwards.
        mLlPartLight.setVisibility(View.GONE);
        mLlPartCamera.setVisibility(View.GONE);
        mLlPartCloud.setVisibility(View.VISIBLE);
        mLlPartHard.setVisibility(View.GONE);
        mSivTfRecord.setVisibility(View.GONE);
        mLlPartInfo.setVisibility(View.GONE);
        mSivTfRecordClickItem.setVisibility(View.GONE);
        mLlPartShare.setVisibility(View.GONE);
        mLlPartNorMotion.setVisibility(View.GONE);
    }

    @Override
    public void showCloudStore(boolean enabled) {
        // Called by the presenter; the stored flag is read only when the cloud row is tapped.
        this.cloudOrderEnabled = enabled;
    }

    @Override
    public void showError(String str) {
        // Errors appear as the cloud row's right text and replace whatever it showed.
        mSivCloud.setRightText(str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for the CALL_MODE request, whatever its resultCode, reads full-duplex again
        // from presenter.currentDevice; other request codes are ignored.
        switch (requestCode) {
            case CALL_MODE:
                updateCallModeText();
                break;
        }
    }

    /**
     * Request code passed to CallModeActivityCM.start and matched in onActivityResult.
     */
    private static final int CALL_MODE = 101;

    @OnClick({R.id.back_img,
            R.id.siv_cloud,
            R.id.siv_time_setting,
            R.id.siv_share,
            R.id.siv_alexa,
            R.id.siv_night,
            R.id.siv_dev_info,
            R.id.siv_wifi_setting,
            R.id.siv_move_motion,
            R.id.siv_audio_motion,
            R.id.siv_soothing_music,
            R.id.siv_temp_alarm,
            R.id.siv_call_mode,
            R.id.siv_del_dev,
            R.id.siv_gallery,
            R.id.siv_light_time
    })
    public void onClick(View view) {
        // Each case opens the screen for one row with presenter.deviceId; the Alexa case starts
        // its screen without an id, and the back arrow finishes this activity.
        switch (view.getId()) {
            case R.id.siv_temp_alarm:
                TempSettingActivityCM.start(this, presenter.deviceId);
                break;
            case R.id.siv_light_time:
                SettingLightActivityCM.start(this, presenter.deviceId);
                break;
            // 声音侦测
            case R.id.siv_audio_motion:
                SettingSoundMotionActivityCM.start(this, presenter.deviceId);
                break;
            // 移动侦测
            case R.id.siv_move_motion:
                SettingMoveMotionActivityCM.start(this, presenter.deviceId);
                break;
            case R.id.siv_soothing_music:
                SoothingMusicActivityCM.start(this, presenter.deviceId);
                break;
            case R.id.siv_call_mode:
                SettingItemView callModeItem = mSivCallMode;
                // Defaults to true when the tag was never set, which is the case when setEditable
                // never reached updateCallModeText.
                boolean call = true;
                if (callModeItem.getTag() != null) {
                    call = ((boolean) mSivCallMode.getTag());
                }
                CallModeActivityCM.start(this, presenter.deviceId, CALL_MODE, call);
                break;
            // GALLERY
            case R.id.siv_gallery:
                GalleryActivityCM.startGallery(this, presenter.deviceId);
                break;
            // 设备夜视
            case R.id.siv_night:
                SettingNightActivityCM.start(this, presenter.deviceId);
                break;
            // 设备删除
            case R.id.siv_del_dev:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The wording depends on the device as cached in DeviceManager: owned devices that
                // support cloud get the cloud deletion warning, and all others get the plain
                // notice.
                Device device = DeviceManager.getInstance().findDevice(presenter.deviceId);
                if (device.isSuportCloud && device.isOwn) {
                    builder.setTitle(R.string.warning_tips);
                    builder.setMessage(R.string.sure_delete_cloud_device);
                } else {
                    builder.setTitle(R.string.notice_care);
                    builder.setMessage(R.string.sure_delete_device);
                }
                builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The device is deleted only from the positive button; cancel just closes
                        // the dialog.
                        dialog.dismiss();
                        presenter.deleteDevice();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

                break;
            case R.id.siv_wifi_setting:
                WifiSettingActivityCM.start(this, presenter.deviceId);
                break;
            case R.id.siv_cloud:
                // When cloudOrderEnabled is true the package order screen opens, otherwise the
                // cloud package screen.
                if (cloudOrderEnabled) {
                    PackageOrderActivityCM.start(this, presenter.deviceId);
                } else {
                    CloudPackageActivity.start(this, presenter.deviceId);
                }

                break;
            // 时区设置
            case R.id.siv_time_setting:
                TimeSettingActivityCM.start(this, presenter.deviceId);
                break;
            // 分享管理
            case R.id.siv_share:
                ShareActivityCM.startShareActivity(this, presenter.deviceId);
                break;
            case R.id.siv_alexa:
                AlexaActivityCM.start(this);
                break;
            case R.id.back_img:
                this.finish();
                break;
            case R.id.siv_dev_info:
                DevInfoActivityCM.startDevInfo(this, presenter.deviceId);
                break;
            default:
                break;
        }
    }
}
