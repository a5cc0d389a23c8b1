/*
 * Connects TimeSettingActivity to its layout. The constructor binds the title view and attaches
 * click listeners to the back image and the reset button, and each listener forwards to
 * onViewClicked. unbind later clears the field and detaches both listeners, using the two view
 * references kept here so the layout need not be searched again.
 */
package com.zaldefen.ulifeplus.ui.setting.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class TimeSettingActivity_ViewBinding implements Unbinder {
    private TimeSettingActivity target;

    private View viewBackImg;
    private View viewResetTime;

    @UiThread
    public TimeSettingActivity_ViewBinding(final TimeSettingActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is absent from source or the view has the wrong
        // type, so a broken layout fails at bind time rather than on the first click.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        viewBackImg = view;
        // The debouncing listener collapses rapid repeat taps, so a double tap on reset does not
        // send two reset requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset_time, "method 'onViewClicked'");
        viewResetTime = view;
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
        TimeSettingActivity target = this.target;
        // Because target is nulled just below, a second unbind call throws here instead of
        // touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextTitle = null;

        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewResetTime.setOnClickListener(null);
        viewResetTime = null;
    }
}
