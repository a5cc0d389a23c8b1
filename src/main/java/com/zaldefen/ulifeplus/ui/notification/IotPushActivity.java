/*
 * Shows one IoT sensor alarm from a PushMessage passed in the launching intent. handleIntent fills
 * the icon, cause, source and time views. initData asks IotPushPresenter to look for enabled scene
 * tasks that include the pushed sensor, and the presenter's onDismiss callback then reveals the
 * sound icons. The camera button looks up the push's uid in DeviceManager, opens the player that
 * matches the device type, then closes this screen. pushMessage and deviceUid are set in
 * handleIntent and read by every later step, so handleIntent has to run before initData and the
 * click handlers.
 */
package com.zaldefen.ulifeplus.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivityCM;
import com.zaldefen.ulifeplus.ui.nvr.NvrFourActivityCM;
import com.zaldefen.ulifeplus.ui.play.PlayActivityCM;
import com.zaldefen.ulifeplus.ui.vr.VrPlayActivityCM;
import com.zaldefen.ulifeplus.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>功能描述: Iot设备的推送详情页面</p>
 */
public class IotPushActivity extends BaseActivity<IotPushPresenter> implements NotificationCallbacks.Callback {

    @BindView(R.id.iv_sensor)
    ImageView ivSensor;
    @BindView(R.id.tv_cause)
    TextView tvCause;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.iv_sound_speaker)
    ImageView ivSoundSpeaker;

    /**
     * Message read from EXTRA_PUSH_MSG; every view update and presenter call below reads it.
     */
    PushMessage pushMessage;

    /**
     * Copy of pushMessage.uid; when empty or null, the camera button shows a toast instead of
     * looking up a device.
     */
    private String deviceUid;

    /**
     * Any exception from packing the extra or starting the activity is printed and swallowed, so
     * the caller gets no signal that the screen did not open.
     */
    public static void start(Context context, PushMessage pushMessage){
        Intent starter = new Intent(context, IotPushActivity.class);
        try {
            starter.putExtra("EXTRA_PUSH_MSG", pushMessage);
            context.startActivity(starter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_alarm;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Requires the extra; if it is absent, the uid read on the next line throws.
        pushMessage = (PushMessage) intent.getSerializableExtra("EXTRA_PUSH_MSG");
        deviceUid = pushMessage.uid;

        // url carries a number that picks the icon: 1 gives ic_alarm, 2 ic_door, 3 ic_pir, and 4
        // gives ic_sos unless alarmType is 59, where ic_alarm is used. For example url "4" with
        // alarmType 59 shows ic_alarm. Any other number leaves res at 0, and a non-numeric url
        // throws inside parseInt, so the catch leaves the icon untouched.
        if (pushMessage.url != null){
            try {
                int i = Integer.parseInt(pushMessage.url);
                int res = 0;
                if(i == 1){
                    res = R.drawable.ic_alarm;
                }else if(i == 2){
                    res = R.drawable.ic_door;
                } else if (i == 3) {
                    res = R.drawable.ic_pir;
                }else if(i == 4){
                    res = pushMessage.alarmType != 59 ? R.drawable.ic_sos : R.drawable.ic_alarm;
                }
                ivSensor.setImageResource(res);
            } catch (Exception e) {
                // 传感器类型无法解析时不显示图标
            }
        }

        // alarmType values 54, 53, 52, 51, 56 and 59 each select one cause string; any other value
        // leaves tvCause with its layout text.
        if (pushMessage.alarmType == 54){
            tvCause.setText(getResources().getString(R.string.iot_alarm_door_break));
        }else if (pushMessage.alarmType == 53){
            tvCause.setText(getResources().getString(R.string.iot_alarm_door_close));
        }else if (pushMessage.alarmType == 52){
            tvCause.setText(getResources().getString(R.string.iot_alarm_door_open));
        }else if (pushMessage.alarmType == 51){
            tvCause.setText(getResources().getString(R.string.iot_alarm_low_battery));
        }else if (pushMessage.alarmType == 56){
            tvCause.setText(getResources().getString(R.string.iot_alarm_pir_alarm));
        } else if (pushMessage.alarmType == 59) {
            tvCause.setText(getResources().getString(R.string.iot_alarm_sos_alarm));
        }
        // come_from is a format string whose placeholder receives pushMessage.detail.
        tvPosition.setText(String.format(getResources().getText(R.string.come_from).toString(),pushMessage.detail));
        // tsDisplay is taken as milliseconds since the epoch and formatted in the device's default
        // time zone, with a hyphen between the date and the time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        tvTime.setText(sdf.format(new Date(pushMessage.tsDisplay)));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads pushMessage, so handleIntent must already have run. subId goes in as the id the
        // presenter matches against scene sensors, and uid as the second argument of the task-list
        // request.
        String userName = UlifeplusApp.instance.userInfo.userName;
        presenter.loadPush(pushMessage.subId, userName, pushMessage.uid);
    }

    /**
     * Both buttons end in finish() unless the camera branch returns early; iv_close does nothing
     * else.
     */
    @OnClick({R.id.iv_close, R.id.iv_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                break;
            case R.id.iv_camera:
                // 播放视频
                if (TextUtils.isEmpty(deviceUid)) {
                    // 推送没有携带更多数据过来，弹toast提示
                    showToast(getString(R.string.this_device_is_not_detected) + pushMessage.name);
                    // Returns without finish, so the screen stays open under the toast.
                    return;
                }
                DeviceManager m = DeviceManager.getInstance();
                m.getDevices();
                // A null result means the uid is not in DeviceManager's list, and the screen again
                // stays open.
                Device device = m.findDevice(deviceUid);
                if (device == null) {
                    ToastUtils.show(this, getString(R.string.error_code_10093), Toast.LENGTH_SHORT);
                    return;
                }
                // Types 2, 3 and 4 are checked before cloud support, so a cloud-capable device of
                // those types still opens its own player; only other types reach the cloud or
                // plain player.
                if (device.deviceType == 2) {
                    // 如果是nvr的设备
                    NvrFourActivityCM.launch(this, device.deviceUid, device.deviceName, device.isPlatDevOnline());
                } else if (device.deviceType == 3 || device.deviceType == 3) {
                    // VR设备
                    VrPlayActivityCM.start(this, device.deviceUid, device.deviceName, 1, device.isPlatDevOnline());
                } else if (device.deviceType == 4) {
                    // Same player as type 3, but with 0 instead of 1 as the fourth argument.
                    VrPlayActivityCM.start(this, device.deviceUid, device.deviceName, 0, device.isPlatDevOnline());
                } else if (UlifeplusApp.instance.accessCloud && device.isSuportCloud) {
                    // 如果是云存储版本的app (并且设备也支持云存储)
                    CloudPlayActivityCM.startPlay(this, pushMessage.uid, pushMessage.channel, 2,
                            0, false, false, pushMessage.tsDisplay / 1000L);
                } else {
                    // 执行普通的ipc的播放
                    PlayActivityCM.start(this, device.deviceUid);
                }
                // Breaks to the finish call, so this screen closes once a player has been started.
                break;
            default:
                // Any other view id leaves the screen open.
                return;
        }
        finish();
    }

    /**
     * Switches the speaker icon to its closed image and sends sound state 0 through the presenter;
     * nothing here switches the icon back.
     */
    @OnClick(R.id.iv_sound_speaker)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sound_speaker:
                ivSoundSpeaker.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_speaker_close));
                presenter.checkStatus(0);
                break;
        }
    }

    /**
     * Called by IotPushPresenter when a scene containing the pushed sensor is found; both sound
     * icons become visible. It may run more than once, which is harmless since it only sets
     * visibility.
     */
    @Override
    public void onDismiss() {
        ivSound.setVisibility(View.VISIBLE);
        ivSoundSpeaker.setVisibility(View.VISIBLE);
    }
}
