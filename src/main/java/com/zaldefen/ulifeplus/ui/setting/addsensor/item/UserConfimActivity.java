/*
 * Asks the user to confirm that a type 1 sensor paired. On creation it shows a prompt with a
 * highlighted word and starts pairing through UserConfirmPresenter, which supplies the paired
 * sensor id through onName. Yes reopens AddSensorActivity with a success status; No first requests
 * deletion of the sensor by the stored id, then reopens it with a failure status.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor.item;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.addsensor.AddSensorActivity;

public class UserConfimActivity extends BaseActivity<UserConfirmPresenter> implements SensorCallbacks.SensorCallback {

    @BindView(R.id.tv_toast)
    TextView tvToast;
    /**
     * Passed on unchanged in every intent this screen starts.
     */
    String deviceId;
    /**
     * Sensor id from onName; it stays null if No is pressed before pairing reports back.
     */
    String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_confirm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String text = getResources().getString(R.string.ti_shi_3_4);
        // The prompt string holds a format placeholder that receives the highlighted word wrapped
        // in an HTML font tag, which Html.fromHtml then renders.
        String format = String.format(text, "<font color=#1FBCD2>" + getString(R.string.ti_shi_di) + "</font>");
        tvToast.setText(Html.fromHtml(format));
        // Pairing starts as soon as the screen is set up, with device id 0 and type 1.
        presenter.startAdd(0, 1);
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
    }

    @Override
    public void onName(String name) {
        this.name = name;
    }

    @Override
    public void onCancel() {

    }

    @OnClick({R.id.btn_yes, R.id.btn_no})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes: {
                Intent intent = new Intent(this, AddSensorActivity.class);
                intent.putExtra("addStatus", "success");
                // Only the success path asks AddSensorActivity to show the list from the device.
                intent.putExtra("showListFromDev", true);
                intent.putExtra("EXTRA_DEVICE_ID", deviceId);
                startActivity(intent);
                finish();
            }
            break;
            case R.id.btn_no: {
                //删除
                presenter.sendCommandWithId(0, name);
                Intent intent = new Intent(this, AddSensorActivity.class);
                intent.putExtra("addStatus", "fail");
                intent.putExtra("EXTRA_DEVICE_ID", deviceId);
                startActivity(intent);
                finish();
            }
            break;
        }
    }
}
