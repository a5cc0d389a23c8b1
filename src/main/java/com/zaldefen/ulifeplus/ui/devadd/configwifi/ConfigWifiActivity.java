/*
 * Screen where the user sees the phone's current Wi-Fi SSID and types a password before adding a
 * device. Each onResume reads the network type and hands it to ConfigWifiPresenter, which fills
 * the SSID field through showSsid. The TextWatcher on that field enables the next button only
 * while the SSID is non-empty. The next button passes the trimmed SSID and password to
 * presenter.checkAndSaveWifi, which validates them and then calls back onNetTypeChanged to open
 * the following screen. A clickable part of the notice text opens the system Wi-Fi settings, and
 * coming back from there runs onResume again.
 */
package com.zaldefen.ulifeplus.ui.devadd.configwifi;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.qrscan.ScanDevInfoActivityCM;
import com.zaldefen.ulifeplus.util.NetworkUtils;

/**
 * 配置wifi
 *
 */

public class ConfigWifiActivity extends BaseActivity<ConfigWifiPresenter> implements TextWatcher,ConfigWifiContract.View2 {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;

    @BindView(R.id.et_wifi_ssid)
    TextView mEtWifiSsid;
    @BindView(R.id.ibtn_wifi_ssid)
    ImageButton mIbtnWifiSsid;
    @BindView(R.id.et_wifi_psw)
    EditText mEtWifiPsw;
    @BindView(R.id.btn_add_dev_next_step)
    Button mBtnAddDevNextStep;
    @BindView(R.id.tv_wifi_notice)
    TextView mTvWifiNotice;
    @BindView(R.id.cbox_showPwd)
    CheckBox mCboxShowPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_wifi;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        int visibility = View.INVISIBLE;
        mRightImg.setVisibility(visibility);
        mTextTitle.setText(R.string.wifi_setting);
        // Registered here so that later showSsid calls, including showSsid(null), re-decide the
        // next button through afterTextChanged.
        mEtWifiSsid.addTextChangedListener(this);
        setupWifiNotice();
        mCboxShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it.
                mEtWifiPsw.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                String text = mEtWifiPsw.getText().toString().trim();
                // Puts the caret at the end after the switch. The trimmed length is never larger
                // than the real text, so with trailing spaces the caret lands before them rather
                // than out of range.
                mEtWifiPsw.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
            }
        });
        mEtWifiPsw.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the Wi-Fi settings page refreshes the SSID.
        int netType = NetworkUtils.getNetworkType(this);
        presenter.handleNetType(netType);
    }

    @Override
    public void onNetTypeChanged(int netType) {
        // Only 1 or 2 open the next screen. checkAndSaveWifi passes the add type here, so any
        // other add type leaves the user on this screen.
        if (1 == netType
                || 2 == netType) {
            openActivity(ScanDevInfoActivityCM.class);
        }
    }

    public void applyLinkStyle(TextPaint ds) {
        // Called from the notice span's updateDrawState; turning the underline off replaces
        // ClickableSpan's default underlined look.
        ds.setTextSize(getResources().getDimensionPixelSize(R.dimen.w_36px));
        ds.setColor(getResources().getColor(R.color._736d90));
        ds.setUnderlineText(false);
    }

    @Override
    public void showSsid(String ssid) {
        mEtWifiSsid.setText(ssid);
    }

    @OnClick({2131296320, 2131296621, 2131296341})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_add_dev_next_step:
                String ssid = mEtWifiSsid.getText().toString().trim();
                // Both values are trimmed, so the presenter's 8 to 64 length check does not count
                // leading or trailing spaces.
                String psw = mEtWifiPsw.getText().toString().trim();
                presenter.checkAndSaveWifi(ssid, psw);
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String ssid = mEtWifiSsid.getText().toString().trim();
        // Any SSID change, including clearing it, re-decides the button; an SSID of only spaces
        // counts as empty.
        mBtnAddDevNextStep.setEnabled(!TextUtils.isEmpty(ssid));
    }

    public void setupWifiNotice() {
        String summary = getString(R.string.add_dev_config_wifi);
        String clickText = getString(R.string.add_dev_config_wifi_click);
        int length = clickText.length();
        // clickText must occur in summary, or start is -1 and setSpan rejects the range. For a
        // 30-character summary ending in a 4-character clickText, start is 26 and the span covers
        // 26 to 30.
        int start = summary.lastIndexOf(clickText);
        SpannableString spanStr = new SpannableString(summary);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                applyLinkStyle(ds);
            }
        }, start, start + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // append keeps any text the view already holds and adds the styled summary after it.
        mTvWifiNotice.append(spanStr);
        // Without LinkMovementMethod the ClickableSpan never receives clicks.
        mTvWifiNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
