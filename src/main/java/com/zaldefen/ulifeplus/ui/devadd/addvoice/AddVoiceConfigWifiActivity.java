/*
 * Collects the Wi-Fi name, the password and a tone choice for adding a device by sound, then
 * passes them to the presenter's submitWifiConfig when the next-step button is tapped. initData
 * wires up the screen: a checkbox switches password masking, a text watcher keeps the button
 * enabled only while the trimmed SSID is non-empty, and the notice gets a tappable phrase that
 * opens the system Wi-Fi settings. showMessage fills the SSID field with the network name the
 * presenter reports, and that edit runs the watcher, which updates the button.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

public class AddVoiceConfigWifiActivity extends BaseActivity<AddVoiceConfigWifiPresenter> implements AddVoiceCallbacks.MessageListener {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.et_wifi_ssid)
    EditText mEtWifiSsid;
    @BindView(R.id.et_wifi_psw)
    EditText mEtWifiPsw;
    @BindView(R.id.cbox_showPwd)
    CheckBox mCboxShowPwd;
    @BindView(R.id.rg_hz)
    RadioGroup mRgHz;
    @BindView(R.id.btn_add_dev_next_step)
    Button mBtnAddDevNextStep;

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_voice_config_wifi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_dev_by_voice);

        setupNoticeText();

        // 是否显示WiFi密码
        mCboxShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After the switch, the cursor is placed at the end of the trimmed password; with
                // "abc " it sits at index 3, before the trailing space.
                mEtWifiPsw.setTransformationMethod(isChecked?
                        HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());

                //光标位置
                String wifiPwd = mEtWifiPsw.getText().toString().trim();
                mEtWifiPsw.setSelection(TextUtils.isEmpty(wifiPwd)? 0 : wifiPwd.length());
            }
        });

        // 验证WiFi账号是否为空。非空，则允许点击下一步
        mEtWifiSsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String ssid = mEtWifiSsid.getText().toString().trim();
                // Runs after every edit, including the setText in showMessage; a name made only of
                // spaces trims to empty and keeps the button disabled.
                mBtnAddDevNextStep.setEnabled(!TextUtils.isEmpty(ssid));
            }
        });

        // 默认频率选择最高频
        mRgHz.check(R.id.rbtn_hz_max);
    }

    /**
     * Receives the name that refreshWifiInfo reads, or null; setText treats null as empty, so the
     * watcher then disables the button. For a non-empty name such as "HomeNet", the cursor is
     * moved to index 7.
     */
    @Override
    public void showMessage(String msg) {
        // WiFi账号
        mEtWifiSsid.setText(msg);

        if (!TextUtils.isEmpty(msg)) {
            mEtWifiSsid.setSelection(msg.length());
        }
    }

    /**
     * 设置提醒文字，并加点击事件处理：点击连接WiFi，跳转到手机wifi列表
     */
    public void setupNoticeText() {
        String text = getString(R.string.add_dev_config_wifi);
        String click = getString(R.string.add_dev_config_wifi_click);

        // Only the last occurrence of the click phrase becomes tappable, and the span covers
        // exactly its length, from start to start + len.
        int len = click.length();
        int start = text.lastIndexOf(click);

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 打开WiFi列表
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(getResources().getDimensionPixelSize(R.dimen.w_36px));
                ds.setColor(getResources().getColor(R.color._736d90));
                ds.setUnderlineText(false);
            }
        }, start, start + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // append adds the styled text after any text already in the view, and LinkMovementMethod
        // is what lets the span receive taps.
        mTvNotice.append(spannableString);
        mTvNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.btn_add_dev_next_step)
    public void onClick() {
        // Both values are trimmed before validation, so spaces around a password are dropped and
        // do not count toward the minimum length.
        String ssid = mEtWifiSsid.getText().toString().trim();
        String wifiPsw = mEtWifiPsw.getText().toString().trim();
        // Only rbtn_hz_max gives 12000; any other checked button, or none at all, gives 1000.
        int voiceHz;
        if (mRgHz.getCheckedRadioButtonId() == R.id.rbtn_hz_max){
            voiceHz = 12000;
        }else {
            voiceHz = 1000;
        }
        presenter.submitWifiConfig(ssid,wifiPsw,voiceHz);
    }
}
