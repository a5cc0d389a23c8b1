/*
 * Butter Knife binder that fills the activity's view fields by id and wires the back image to
 * onViewClicked. unbind nulls every field, detaches the click listener, drops the kept view, and
 * throws if called a second time.
 */
package com.zaldefen.ulifeplus.ui.setting.callmode;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.RadioGroup;

public class CallModeActivity_ViewBinding implements Unbinder {
  private CallModeActivity target;

  private View backImgView;

  @UiThread
  public CallModeActivity_ViewBinding(CallModeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    // The back image is kept in a field so unbind can later remove the listener set on it.
    backImgView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick burst of taps calls
    // onViewClicked only once.
    backImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRadioBtnTalkBackMode = Utils.findRequiredViewAsType(source, R.id.radioBtn_talk_back_mode, "field 'mRadioBtnTalkBackMode'", RadioButton.class);
    target.mRadioBtnTelephoneMode = Utils.findRequiredViewAsType(source, R.id.radioBtn_telephone_mode, "field 'mRadioBtnTelephoneMode'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CallModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRadioBtnTalkBackMode = null;
    target.mRadioBtnTelephoneMode = null;
    target.mRadioGroup = null;

    // The listener captures target, so clearing it stops the view from keeping the unbound
    // activity reachable.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
