/*
 * Binds the views of the temperature settings screen into fields of a TempSettingActivity and
 * routes clicks on the back image, the right-hand title text and the upper- and lower-limit rows
 * to the activity's single onViewClicked(View) handler. The constructor takes the activity and the
 * inflated root view, looks up each id under that root and casts it to the field's type. unbind()
 * reverses this: it nulls the activity fields and detaches the four click listeners. The
 * constructor must run after the layout is inflated, and unbind() may run only once per binding.
 */
package com.zaldefen.ulifeplus.ui.setting.temp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.RadioGroup;
import com.suke.widget.SwitchButton;

/**
 * Holds the bound activity until unbind(); a null target marks the binding as already cleared.
 */
public class TempSettingActivity_ViewBinding implements Unbinder {
    private TempSettingActivity target;

    /**
     * Views that got a click listener are kept here so unbind() can remove the listeners after the
     * activity's fields are nulled.
     */
    private View viewBackImg;
    private View viewUpperLimit;
    private View viewRightText;
    private View viewLowerLimit;

    /**
     * Every lookup is "required": if an id is missing under source, ButterKnife throws, and the
     * quoted description names the field in the message.
     */
    @UiThread
    public TempSettingActivity_ViewBinding(final TempSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        viewBackImg = view;
        // Each click listener passes the clicked view on, so onViewClicked has to tell the four
        // sources apart by view id; the debouncing base class filters rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onViewClicked'");
        target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
        viewRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two radio groups use the app's own RadioGroup class from the views package, not the
        // platform widget.
        target.mRadioGroupUnit = Utils.findRequiredViewAsType(source, R.id.radioGroup_unit, "field 'mRadioGroupUnit'", RadioGroup.class);
        target.mTvUpperLimit = Utils.findRequiredViewAsType(source, R.id.tv_upper_limit, "field 'mTvUpperLimit'", TextView.class);
        target.mSwitchButtonUpperLimit = Utils.findRequiredViewAsType(source, R.id.switch_button_upper_limit, "field 'mSwitchButtonUpperLimit'", SwitchButton.class);
        target.mTvLowerLimit = Utils.findRequiredViewAsType(source, R.id.tv_lower_limit, "field 'mTvLowerLimit'", TextView.class);
        target.mSwitchButtonLowerLimit = Utils.findRequiredViewAsType(source, R.id.switch_button_lower_limit, "field 'mSwitchButtonLowerLimit'", SwitchButton.class);
        target.mTvSetTempTip = Utils.findRequiredViewAsType(source, R.id.tv_set_temp_tip, "field 'mTvSetTempTip'", TextView.class);
        target.mWheelPicker = Utils.findRequiredViewAsType(source, R.id.wheelPicker, "field 'mWheelPicker'", WheelPicker.class);
        target.mPickerLayout = Utils.findRequiredViewAsType(source, R.id.pickerLayout, "field 'mPickerLayout'", LinearLayout.class);
        target.mRadioBtnUpperLimit = Utils.findRequiredViewAsType(source, R.id.radioBtn_upperLimit, "field 'mRadioBtnUpperLimit'", RadioButton.class);
        target.mRadioBtnLowerLimit = Utils.findRequiredViewAsType(source, R.id.radioBtn_lowerLimit, "field 'mRadioBtnLowerLimit'", RadioButton.class);
        target.mRadioGroupTempLimitSet = Utils.findRequiredViewAsType(source, R.id.radioGroup_tempLimitSet, "field 'mRadioGroupTempLimitSet'", RadioGroup.class);
        target.mTvCurrentUpperLimit = Utils.findRequiredViewAsType(source, R.id.tv_currentUpperLimit, "field 'mTvCurrentUpperLimit'", TextView.class);
        target.mTvCurrentLowerLimit = Utils.findRequiredViewAsType(source, R.id.tv_currentLowerLimit, "field 'mTvCurrentLowerLimit'", TextView.class);
        target.mLlCurrentTemp = Utils.findRequiredViewAsType(source, R.id.ll_currentTemp, "field 'mLlCurrentTemp'", LinearLayout.class);
        target.mRadioBtnTempC = Utils.findRequiredViewAsType(source, R.id.radioBtn_temp_c, "field 'mRadioBtnTempC'", RadioButton.class);
        target.mRadioBtnTempF = Utils.findRequiredViewAsType(source, R.id.radioBtn_temp_f, "field 'mRadioBtnTempF'", RadioButton.class);
        // The upper- and lower-limit rows are both stored in fields and used as click targets, so
        // they take the find-then-cast path instead of findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.ll_upperLimit, "field 'mLlUpperLimit' and method 'onViewClicked'");
        target.mLlUpperLimit = Utils.castView(view, R.id.ll_upperLimit, "field 'mLlUpperLimit'", LinearLayout.class);
        viewUpperLimit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lowerLimit, "field 'mLlLowerLimit' and method 'onViewClicked'");
        target.mLlLowerLimit = Utils.castView(view, R.id.ll_lowerLimit, "field 'mLlLowerLimit'", LinearLayout.class);
        viewLowerLimit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlTempSet = Utils.findRequiredViewAsType(source, R.id.ll_tempSet, "field 'mLlTempSet'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TempSettingActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind() call fail fast.
        this.target = null;

        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightText = null;
        target.mRadioGroupUnit = null;
        target.mTvUpperLimit = null;
        target.mSwitchButtonUpperLimit = null;
        target.mTvLowerLimit = null;
        target.mSwitchButtonLowerLimit = null;
        target.mTvSetTempTip = null;
        target.mWheelPicker = null;
        target.mPickerLayout = null;
        target.mRadioBtnUpperLimit = null;
        target.mRadioBtnLowerLimit = null;
        target.mRadioGroupTempLimitSet = null;
        target.mTvCurrentUpperLimit = null;
        target.mTvCurrentLowerLimit = null;
        target.mLlCurrentTemp = null;
        target.mRadioBtnTempC = null;
        target.mRadioBtnTempF = null;
        target.mLlUpperLimit = null;
        target.mLlLowerLimit = null;
        target.mLlTempSet = null;

        // Removing the listeners stops the views from calling back into the activity once the
        // activity's fields are gone.
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewRightText.setOnClickListener(null);
        viewRightText = null;
        viewUpperLimit.setOnClickListener(null);
        viewUpperLimit = null;
        viewLowerLimit.setOnClickListener(null);
        viewLowerLimit = null;
    }
}
