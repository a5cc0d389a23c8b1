/*
 * initData sets up two pickers and asks the presenter for the plug's current countdown.
 * showCountdown fills the pickers when the plug answers. The save button sends the chosen hours
 * and minutes back as seconds.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.countdown;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

/**
 * Sets after how long the plug's switch turns over: hours and minutes, saved to the plug.
 */
public class CountDownActivity extends BaseActivity<CountDownPresenter> implements View.OnClickListener {

    private NumberPicker npHour;
    private NumberPicker npMinute;

    /**
     * BasePresenter.attach reads EXTRA_DEVICE_ID to open the device connection.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, CountDownActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_countdown;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.text_title)).setText(R.string.iot_countdown);
        TextView save = (TextView) findViewById(R.id.right_text);
        save.setText(R.string.save);
        save.setOnClickListener(this);
        findViewById(R.id.back_img).setOnClickListener(this);
        npHour = (NumberPicker) findViewById(R.id.np_hour);
        // The minimums stay at NumberPicker's default of 0, giving 0 to 23 hours and 0 to 59
        // minutes.
        npHour.setMaxValue(23);
        npMinute = (NumberPicker) findViewById(R.id.np_minute);
        npMinute.setMaxValue(59);
        // The answer arrives later, through CountDownPresenter.onDeviceResult.
        presenter.loadCountdown();
    }

    /** Shows the countdown the plug reports, in seconds. */
    public void showCountdown(int seconds) {
        // 5430 seconds shows as 1 hour and 30 minutes; the remaining 30 seconds are dropped.
        npHour.setValue(seconds / 3600);
        npMinute.setValue(seconds % 3600 / 60);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_text) {
            // For example, 1 hour and 30 minutes sends 5400.
            presenter.saveCountdown(npHour.getValue() * 3600 + npMinute.getValue() * 60);
        } else {
            // The back image is the only other view with this listener, so any other click goes
            // back.
            onBackPressed();
        }
    }
}
