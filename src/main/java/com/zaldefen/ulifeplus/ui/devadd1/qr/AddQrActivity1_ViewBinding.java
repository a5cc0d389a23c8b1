/*
 * Binds AddQrActivity1's six annotated view fields to views found under a given root. Clicks on
 * the back button and the two answer buttons are routed to its onClick. Each of those three views
 * gets a debounced listener and is stored in a field, so unbind can later detach the listeners and
 * null every view reference.
 */
package com.zaldefen.ulifeplus.ui.devadd1.qr;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AddQrActivity1_ViewBinding implements Unbinder {
    private AddQrActivity1 target;
    private View view2131296320;
    private View view2131296350;
    private View view2131296389;

    @UiThread
    public AddQrActivity1_ViewBinding(final AddQrActivity1 target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with its description string when the id is absent, so the
        // layout must contain every one of these ids.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        view2131296320 = view;
        // The debounced listener drops repeated taps that arrive before the first one has been
        // handled, so onClick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are found and cast in a single call.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_can_listen, "field 'mBtnCanListen' and method 'onClick'");
        target.mBtnCanListen = Utils.castView(view, R.id.btn_can_listen, "field 'mBtnCanListen'", Button.class);
        view2131296350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no_noise, "field 'mBtnNoNoise' and method 'onClick'");
        target.mBtnNoNoise = Utils.castView(view, R.id.btn_no_noise, "field 'mBtnNoNoise'", Button.class);
        view2131296389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        AddQrActivity1 target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightImg = null;
        target.mIvQrcode = null;
        target.mBtnCanListen = null;
        target.mBtnNoNoise = null;

        // Listeners are removed from the stored views so they stop referring to the activity after
        // unbinding.
        view2131296320.setOnClickListener(null);
        view2131296320 = null;
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
    }
}
