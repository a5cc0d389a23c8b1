/*
 * Shows and toggles the on/off state of one device pin and its countdown, and links to the timing,
 * countdown and settings screens. On every resume it asks the presenter for pin 0's state and
 * countdown, and the answers come back through showSwitchState and showCountdown. A tap on the
 * power button sends the opposite of the last reported state. When that set succeeds, the
 * presenter calls refreshState, which asks for the state again. The switchState field links these
 * steps: only showSwitchState writes it, and both the toggle and showCountdown read it.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.onoff;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.device.model.SwitchState;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.countdown.CountDownActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.setting.SettingActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.timing.TimingActivity;
import com.zaldefen.ulifeplus.util.LoadingDialogs;

public class OnOffActivity extends BaseActivity<OnOffPresenter> implements OnOffContract.OnOffView {

    @BindView(R.id.iv_timing)
    ImageView ivTiming;
    @BindView(R.id.iv_countdown)
    ImageView ivCountDown;
    @BindView(R.id.iv_on_off)
    ImageView ivOnOff;
    @BindView(R.id.text_title)
    TextView mTvTitle;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.iv_switch_state)
    ImageView ivSwitchState;
    @BindView(R.id.tv_switch_state)
    TextView tvSwitchState;
    @BindView(R.id.tv_countdown_time)
    TextView tvCountdownTime;
    /**
     * Last on/off value the device reported, where 1 means on. It stays 0 until the first state
     * response, so a tap before then sends 1.
     */
    private int switchState;

    /**
     * The device id goes under EXTRA_DEVICE_ID, the same key that SettingActivity.start uses.
     */
    public static void start(Context context, String deviceId, String deviceName, boolean isPlatDevOnline) {
        Intent intent = new Intent(context, OnOffActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("isPlatDevOnline", isPlatDevOnline);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_on_off;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StateListDrawable stateListDrawable = (StateListDrawable) getResources().getDrawable(R.drawable.selector_title_right_img);
        ivRight.setImageDrawable(stateListDrawable);
        ivRight.setVisibility(View.VISIBLE);
        // The title comes from DeviceManager's stored record for the presenter's device id, not
        // from the deviceName extra.
        Device device = DeviceManager.getInstance().findDevice(presenter.deviceId);
        mTvTitle.setText(device.deviceName);
    }

    @Override
    public void refreshState() {
        presenter.requestState(0, 1);
    }

    @OnClick({R.id.iv_timing, R.id.iv_countdown, R.id.iv_on_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_timing:
                TimingActivity.start(this, presenter.deviceId);
                break;
            case R.id.iv_countdown:
                CountDownActivity.start(this, presenter.deviceId);
                break;
            case R.id.iv_on_off:
                // The dialog stays up until showSwitchState reports the state read back after the
                // set.
                LoadingDialogs.showLoadingDialog(this);
                // Sends the inverse of the cached state to pin 0 with type 1: a cached 1 sends 0,
                // and any other value sends 1.
                if (switchState == 1) {
                    presenter.requestSwitch(0, 1, 0);
                } else {
                    presenter.requestSwitch(0, 1, 1);

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both values are requested on every resume, so they are re-read after returning from the
        // timing or countdown screens.
        presenter.requestState(0, 1);
        presenter.requestCountdown(0, 1);
    }

    public void rightClick(View view) {
        SettingActivity.start(this, presenter.deviceId);
    }

    /**
     * @param state   开关状态
     */
    @Override
    public void showSwitchState(int pinPort, SwitchState state) {
        // The cached onOff value decides what the next toggle sends and which wording
        // showCountdown uses.
        switchState = state.onOff;
        if (switchState == 1) {
            tvSwitchState.setText(getResources().getString(R.string.on_off_on));
            ivSwitchState.setImageDrawable(getResources().getDrawable(R.drawable.on_large));
        } else {
            tvSwitchState.setText(getResources().getString(R.string.on_off_off));
            ivSwitchState.setImageDrawable(getResources().getDrawable(R.drawable.off_large));
        }
        LoadingDialogs.dismissLoadingDialog();
    }

    @Override
    public void showCountdown(int pinPort, int time) {
        StringBuilder builder = new StringBuilder();
        // Splits the seconds into hours and whole minutes and drops the leftover seconds. For
        // example, 3725 gives 1 hour with 125 left, which is 2 minutes, shown as "1H 2M". A value
        // of 59 gives "0M" because the hour part is left out when it is zero.
        int hour = time / 3600;
        int mmm = (time % 3600);
        int min = mmm / 60;
        if (hour != 0) {
            builder.append(hour+"H ");
        }
        builder.append(min + "M");
        // Overwrites the label that showSwitchState set and picks its wording from the state
        // cached last. A countdown that arrives before the first state response therefore uses the
        // off wording.
        if (switchState == 1) {
            tvSwitchState.setText(getResources().getString(R.string.countdown_on));
            tvCountdownTime.setText(builder.toString() + getString(R.string.countdown_close));
        } else {
            tvSwitchState.setText(getResources().getString(R.string.countdown_off));
            tvCountdownTime.setText(builder.toString() + getString(R.string.countdown_open));
        }
    }
}
