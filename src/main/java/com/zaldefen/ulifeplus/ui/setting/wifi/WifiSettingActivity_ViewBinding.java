/*
 * Connects WifiSettingActivity to its layout. The constructor binds the back image, title and the
 * two option rows, and attaches click listeners to the back image and both rows. Each listener
 * forwards to onViewClicked, which tells them apart by view id. unbind nulls the activity's fields
 * and detaches the listeners through the view references kept in this object.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class WifiSettingActivity_ViewBinding implements Unbinder {
    private WifiSettingActivity target;

    /**
     * These three references exist so unbind can remove listeners after the activity's own fields
     * have been cleared.
     */
    private View viewBackImg;
    private View viewWifiSettingOffline;
    private View viewWifiSettingOnline;

    @UiThread
    public WifiSettingActivity_ViewBinding(final WifiSettingActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. The same view is cast for
        // mBackImg and kept for unbind.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so a layout type change shows up
        // at bind time.
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title is bound as a field only and gets no listener.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_wifi_setting_offline, "field 'mBtnWifiSettingOffline' and method 'onViewClicked'");
        // Each option row is a whole RelativeLayout, so a tap anywhere in the row counts as a
        // click.
        target.mBtnWifiSettingOffline = Utils.castView(view, R.id.btn_wifi_setting_offline, "field 'mBtnWifiSettingOffline'", RelativeLayout.class);
        viewWifiSettingOffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wifi_setting_online, "field 'mBtnWifiSettingOnline' and method 'onViewClicked'");
        target.mBtnWifiSettingOnline = Utils.castView(view, R.id.btn_wifi_setting_online, "field 'mBtnWifiSettingOnline'", RelativeLayout.class);
        viewWifiSettingOnline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiSettingActivity target = this.target;
        // A second unbind call throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first and listeners second; the held view references keep the second
        // step working after the fields are gone.
        target.mBackImg = null;
        target.mTextTitle = null;
        target.mBtnWifiSettingOffline = null;
        target.mBtnWifiSettingOnline = null;

        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewWifiSettingOffline.setOnClickListener(null);
        viewWifiSettingOffline = null;
        viewWifiSettingOnline.setOnClickListener(null);
        viewWifiSettingOnline = null;
    }
}
