/*
 * Connects the light settings screen's fields to views looked up by id in a given root, and routes
 * clicks on the back image, the save text and both time rows to its onViewClicked. The constructor
 * does all binding at once, and unbind reverses it by clearing every field and click listener. The
 * instance is single use: unbind may run only once.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.suke.widget.SwitchButton;

public class SettingLightActivity_ViewBinding implements Unbinder {
    private SettingLightActivity target;

    /**
     * Kept only so unbind can remove the click listeners installed here.
     */
    private View viewBackImg;
    private View viewRightText;
    private View viewBtnTurnOn;
    private View viewBtnTurnOff;

    @UiThread
    public SettingLightActivity_ViewBinding(final SettingLightActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once, with the quoted description, if the id is absent,
        // rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        viewBackImg = view;
        // Debouncing ignores further clicks on any debounced view until the main thread posts the
        // re-enable, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling only need the type-checked lookup.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onViewClicked'");
        target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
        viewRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The switch and the day list get no listener here; showTimeInfo wires them once data has
        // loaded.
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
        target.mTvTurnOnLeft = Utils.findRequiredViewAsType(source, R.id.tv_turn_on_left, "field 'mTvTurnOnLeft'", TextView.class);
        target.mIvTurnOnRight = Utils.findRequiredViewAsType(source, R.id.iv_turn_on_right, "field 'mIvTurnOnRight'", ImageView.class);
        target.mTvTurnOnRight = Utils.findRequiredViewAsType(source, R.id.tv_turn_on_right, "field 'mTvTurnOnRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_turn_on, "field 'mBtnTurnOn' and method 'onViewClicked'");
        target.mBtnTurnOn = Utils.castView(view, R.id.btn_turn_on, "field 'mBtnTurnOn'", RelativeLayout.class);
        viewBtnTurnOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTurnOffLeft = Utils.findRequiredViewAsType(source, R.id.tv_turn_off_left, "field 'mTvTurnOffLeft'", TextView.class);
        target.mIvTurnOffRight = Utils.findRequiredViewAsType(source, R.id.iv_turn_off_right, "field 'mIvTurnOffRight'", ImageView.class);
        target.mTvTurnOffRight = Utils.findRequiredViewAsType(source, R.id.tv_turn_off_right, "field 'mTvTurnOffRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_turn_off, "field 'mBtnTurnOff' and method 'onViewClicked'");
        target.mBtnTurnOff = Utils.castView(view, R.id.btn_turn_off, "field 'mBtnTurnOff'", RelativeLayout.class);
        viewBtnTurnOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'mTvRepeat'", TextView.class);
        // The list must exist in the layout, as showTimeInfo sets its layout manager and adapter
        // on it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingLightActivity target = this.target;
        // A second unbind throws, since the target reference is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so this object no longer holds the screen after
        // unbinding.
        this.target = null;

        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightText = null;
        target.mSwitchButton = null;
        target.mTvTurnOnLeft = null;
        target.mIvTurnOnRight = null;
        target.mTvTurnOnRight = null;
        target.mBtnTurnOn = null;
        target.mTvTurnOffLeft = null;
        target.mIvTurnOffRight = null;
        target.mTvTurnOffRight = null;
        target.mBtnTurnOff = null;
        target.mTvRepeat = null;
        target.mRecyclerView = null;

        // The listeners are removed because the anonymous ones hold the screen as target and would
        // keep it reachable from the views.
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewRightText.setOnClickListener(null);
        viewRightText = null;
        viewBtnTurnOn.setOnClickListener(null);
        viewBtnTurnOn = null;
        viewBtnTurnOff.setOnClickListener(null);
        viewBtnTurnOff = null;
    }
}
