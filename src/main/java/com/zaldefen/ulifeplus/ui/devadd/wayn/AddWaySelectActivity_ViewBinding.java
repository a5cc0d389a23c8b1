/*
 * Fills the ten view fields of this AddWaySelectActivity from the inflated layout and routes the
 * five add buttons to its onClick(View) through debouncing listeners. The buttons have no activity
 * fields and are kept only here, so unbind can detach them. A second unbind throws
 * IllegalStateException.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AddWaySelectActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is what the double-unbind check tests.
     */
    private AddWaySelectActivity target;

    /**
     * Kept only so unbind can remove the listeners; the activity never reads these.
     */
    private View qrScanView;
    private View wifiSmartView;
    private View lanView;
    private View voiceView;
    private View apView;

    @UiThread
    public AddWaySelectActivity_ViewBinding(AddWaySelectActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has a different type, so a layout
        // change fails at bind time.
        target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);

        target.mLlQrScan = Utils.findRequiredViewAsType(source, R.id.ll_qr_scan, "field 'mLlQrScan'", LinearLayout.class);
        target.mLlWifiSmart = Utils.findRequiredViewAsType(source, R.id.ll_wifi_smart, "field 'mLlWifiSmart'", LinearLayout.class);
        target.mLlAddLan = Utils.findRequiredViewAsType(source, R.id.ll_add_lan, "field 'mLlAddLan'", LinearLayout.class);
        target.mLlAddVoice = Utils.findRequiredViewAsType(source, R.id.ll_add_voice, "field 'mLlAddVoice'", LinearLayout.class);
        target.mLlAddAp = Utils.findRequiredViewAsType(source, R.id.ll_add_ap, "field 'mLlAddAp'", LinearLayout.class);
        target.mTvAddVoiceTag = Utils.findRequiredViewAsType(source, R.id.tv_add_voice_tag, "field 'mTvAddVoiceTag'", TextView.class);
        target.mIvAddWay = Utils.findRequiredViewAsType(source, R.id.iv_add_way, "field 'mIvAddWay'", ImageView.class);

        // The description names only the method because this button has no field.
        qrScanView = Utils.findRequiredView(source, R.id.btn_add_dev_qr_scan, "method 'onClick'");
        // Debouncing ignores a second tap that arrives before its reset runs, so one press opens
        // one follow-up screen.
        qrScanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The view is passed on because onClick chooses the type code from its id.
                target.onClick(clickedView);
            }
        });
        wifiSmartView = Utils.findRequiredView(source, R.id.btn_add_dev_wifi_smart, "method 'onClick'");
        wifiSmartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        lanView = Utils.findRequiredView(source, R.id.btn_add_dev_lan, "method 'onClick'");
        lanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        voiceView = Utils.findRequiredView(source, R.id.btn_add_dev_voice, "method 'onClick'");
        voiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        apView = Utils.findRequiredView(source, R.id.btn_add_dev_ap, "method 'onClick'");
        apView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddWaySelectActivity target = this.target;
        // The field is nulled before any clearing, so a repeated unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, leaving the activity with no view references.
        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightImg = null;

        target.mLlQrScan = null;
        target.mLlWifiSmart = null;
        target.mLlAddLan = null;
        target.mLlAddVoice = null;
        target.mLlAddAp = null;
        target.mTvAddVoiceTag = null;
        target.mIvAddWay = null;

        // Each listener captures the activity, so detaching them lets it be released after
        // unbinding.
        this.qrScanView.setOnClickListener(null);
        this.qrScanView = null;
        this.wifiSmartView.setOnClickListener(null);
        this.wifiSmartView = null;
        this.lanView.setOnClickListener(null);
        this.lanView = null;
        this.voiceView.setOnClickListener(null);
        this.voiceView = null;
        this.apView.setOnClickListener(null);
        this.apView = null;
    }
}
