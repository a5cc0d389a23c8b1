/*
 * Lets the user choose between two call modes for one device using a radio group. start opens the
 * CallModeActivityCM subclass for a result, passing the device id and the current full-duplex
 * flag. handleIntent reads them back, and initData checks the matching button. Each later change
 * is written at once through Device.setFullDuplex, with telephone mode meaning full duplex.
 */
package com.zaldefen.ulifeplus.ui.setting.callmode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.views.RadioGroup;
import ulife.zaldefen.com.loglib.AppLogger;

public class CallModeActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.radioBtn_talk_back_mode)
    RadioButton mRadioBtnTalkBackMode;
    @BindView(R.id.radioBtn_telephone_mode)
    RadioButton mRadioBtnTelephoneMode;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    protected String deviceId;
    protected boolean fullDuplex;

    public static void start(Activity activity, String deviceId, int requestCode, boolean fullDuplex) {
        Intent intent = new Intent(activity, CallModeActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        // The extra keys are plain strings that must match handleIntent character for character.
        intent.putExtra("EXTRA_FUll_DUPLEX", fullDuplex);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        // A missing flag defaults to true, which preselects telephone mode.
        fullDuplex = intent.getBooleanExtra("EXTRA_FUll_DUPLEX", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_mode;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The result is set before any choice is made, so leaving the screen reports
        // RESULT_FIRST_USER unless something later sets another result.
        setResult(Activity.RESULT_FIRST_USER);
        mTextTitle.setText(R.string.setting_call_mode);
        mRadioGroup.check(fullDuplex ? R.id.radioBtn_telephone_mode : R.id.radioBtn_talk_back_mode);
        // The listener is attached after the initial check, so preselecting the current mode does
        // not write it back through Device.setFullDuplex.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                AppLogger.log("CallModeActivity", "checkedId=" + checkedId);
                Device.setFullDuplex(deviceId, checkedId == R.id.radioBtn_telephone_mode);
            }
        });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        onBackPressed();
    }
}
