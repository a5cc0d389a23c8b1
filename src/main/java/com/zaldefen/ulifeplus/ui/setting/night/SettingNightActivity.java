/*
 * Shows a night vision settings screen with two switches, a manual night switch and an automatic
 * mode, kept opposite to each other. On creation it wires both switches to onItemChecked and asks
 * the presenter to load the device state. The presenter answers through the three view setters.
 * Each user toggle flips the other switch and sends both states to the presenter for saving.
 */
package com.zaldefen.ulifeplus.ui.setting.night;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class SettingNightActivity extends BaseActivity<SettingNightPresenter>
        implements SettingNightContract.SettingNightView, SettingItemView.OnSettingItemCheckedListener {

    /**
     * Puts the device id in the intent under "EXTRA_DEVICE_ID" and starts SettingNightActivityCM,
     * the class named in the intent, from the given activity.
     */
    public static void start(Activity activity, String mDeviceId) {
        Intent intent = new Intent(activity, SettingNightActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", mDeviceId);
        activity.startActivity(intent);
    }

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.siv_night_switch)
    SettingItemView mSivNightSwitch;
    @BindView(R.id.siv_night_auto)
    SettingItemView mSivNightAuto;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_night;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Hides both right-hand toolbar items. The save text shows again only when a switch is
        // toggled or when the presenter calls setRightTextHidden(false).
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.setting_night);
        mRightImg.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
        mSivNightAuto.setOnCheckedChangeListener(this);
        mSivNightSwitch.setOnCheckedChangeListener(this);
        presenter.loadNightSetting();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    /**
     * The back arrow closes the screen without a save step, because values are already sent on
     * each toggle.
     */
    @OnClick({R.id.back_img, R.id.right_text})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void onItemChecked(SettingItemView settingItem, boolean isChecked) {
        // Example: checking the night switch (true) unchecks auto and then saves (true, false).
        // Any item other than the two switches returns before saving.
        mRightText.setVisibility(View.VISIBLE);
        // The two switches are mutually exclusive
        switch (settingItem.getId()){
            case R.id.siv_night_switch:
                mSivNightAuto.setChecked(!isChecked);
                break;
            case R.id.siv_night_auto:
                mSivNightSwitch.setChecked(!isChecked);
                break;
            default:
                return;
        }

        // Reads both switches after the flip, so the presenter receives the pair as it is now
        // shown.
        presenter.saveNightSetting(mSivNightSwitch.isSwitchChecked(),mSivNightAuto.isSwitchChecked());
    }

    /**
     * Called by the presenter after a load and to roll back a failed save.
     */
    @Override
    public void setNightSwitch(boolean isChecked) {
        mSivNightSwitch.setChecked(isChecked);
    }


    @Override
    public void setAutoChecked(boolean isChecked) {
        mSivNightAuto.setChecked(isChecked);
    }

    @Override
    public void setRightTextHidden(boolean isHidden) {
        mRightText.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }
}
