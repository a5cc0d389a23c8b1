/*
 * Connects ConfigActivity to its layout. The constructor binds the back image, title, SSID,
 * password, left text and show-password checkbox. It routes clicks on the back image and next-step
 * button to onClick, and checkbox changes to onCheckedChanged. unbind nulls every bound field and
 * detaches the three listeners through the view references kept here.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.offlineconfig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class ConfigActivity_ViewBinding implements Unbinder {
    private ConfigActivity target;

    private View viewBackImg;
    /**
     * The checkbox is kept as a plain View and cast back to CompoundButton wherever its
     * checked-change listener is set or removed.
     */
    private View viewShowPwd;
    private View viewNextStep;

    @UiThread
    public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four views are bound as fields only, with no listeners, so they never reach
        // onClick.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mEtWifiSsid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'mEtWifiSsid'", TextView.class);
        target.mEtWifiPsw = Utils.findRequiredViewAsType(source, R.id.et_wifi_psw, "field 'mEtWifiPsw'", EditText.class);
        target.mLeftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftText'", TextView.class);
        // The checkbox uses an ordinary checked-change listener with no debouncing, so every
        // toggle reaches onCheckedChanged.
        view = Utils.findRequiredView(source, R.id.cbox_showPwd, "field 'mCboxShowPwd' and method 'onCheckedChanged'");
        target.mCboxShowPwd = Utils.castView(view, R.id.cbox_showPwd, "field 'mCboxShowPwd'", CheckBox.class);
        viewShowPwd = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        // The next-step button has no field in the activity; it exists here only as a click source
        // and for unbind.
        view = Utils.findRequiredView(source, R.id.btn_add_dev_next_step, "method 'onClick'");
        viewNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfigActivity target = this.target;
        // A second unbind call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImg = null;
        target.mTextTitle = null;
        target.mEtWifiSsid = null;
        target.mEtWifiPsw = null;
        target.mLeftText = null;
        target.mCboxShowPwd = null;

        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        ((CompoundButton) viewShowPwd).setOnCheckedChangeListener(null);
        viewShowPwd = null;
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
    }
}
