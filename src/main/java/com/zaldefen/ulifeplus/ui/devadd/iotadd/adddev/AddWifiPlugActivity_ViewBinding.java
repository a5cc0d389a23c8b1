/*
 * Binds the plug screen's views to the activity's fields and sends clicks from five views to its
 * onClick, and unbind undoes all of it. The constructor looks up each view in source and fails if
 * a required view is missing or has the wrong type. It keeps its own reference to every view that
 * gets a listener, so unbind can clear those listeners later. unbind may run only once, because a
 * second call throws after target has been cleared.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.adddev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

/**
 * 插座添加界面
 */

public class AddWifiPlugActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets target to null, so this field also serves as the already-unbound flag.
     */
    private AddWifiPlugActivity target;

    /**
     * These hold the views that have click listeners. That includes btn_ok, tv_cancel and
     * btn_confirm_conn, which have no field on the activity.
     */
    private View viewTvHelp;
    private View viewBtnOk;
    private View viewTvCancel;
    private View viewBtnConfirmConn;
    private View viewTvWifiSettingSsid;

    @UiThread
    public AddWifiPlugActivity_ViewBinding(final AddWifiPlugActivity target, View source) {
        this.target = target;

        View view;
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
        target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
        viewTvHelp = view;
        // Each listener is a DebouncingOnClickListener, which drops a click that arrives before
        // the previous one has been handled. Every listener forwards to the same onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llTopLayer = Utils.findRequiredView(source, R.id.ll_top_layer, "field 'llTopLayer'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
        target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tvSsid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wifi_setting_ssid, "field 'tvWifiSettingSsid' and method 'onClick'");
        target.tvWifiSettingSsid = Utils.castView(view, R.id.tv_wifi_setting_ssid, "field 'tvWifiSettingSsid'", TextView.class);
        viewTvWifiSettingSsid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // Only a listener is bound here. The description string names the method for the error
        // raised if btn_ok is missing.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_conn, "method 'onClick'");
        viewBtnConfirmConn = view;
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
        AddWifiPlugActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAnim = null;
        target.tvHelp = null;
        target.llTopLayer = null;
        target.mTvTitle = null;
        target.tvSsid = null;
        target.tvWifiSettingSsid = null;
        target.etPassword = null;

        // Listeners are removed so that, after unbind, the views no longer hold references back to
        // the activity.
        viewTvHelp.setOnClickListener(null);
        viewTvHelp = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewBtnConfirmConn.setOnClickListener(null);
        viewBtnConfirmConn = null;
        viewTvWifiSettingSsid.setOnClickListener(null);
        viewTvWifiSettingSsid = null;
    }
}
