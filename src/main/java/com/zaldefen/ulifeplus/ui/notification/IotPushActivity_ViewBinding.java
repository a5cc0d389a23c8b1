/*
 * Butter Knife binding for IotPushActivity. The constructor finds each annotated view in the
 * inflated layout, stores it in the activity's fields and wires the three click listeners to
 * onClick or onViewClicked. unbind clears the same fields and listeners. The clicked views are
 * kept so unbind can detach their listeners, and a second unbind throws.
 */
package com.zaldefen.ulifeplus.ui.notification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zaldefen.ulifeplus.R;

public class IotPushActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private IotPushActivity target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View closeView;

  private View cameraView;

  private View soundSpeakerView;

  @UiThread
  public IotPushActivity_ViewBinding(final IotPushActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // the layout and these fields must stay in step.
    target.ivSensor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_sensor, "field 'ivSensor'", ImageView.class);
    target.tvCause = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
    target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPosition = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.ivSound = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    // The speaker view is both a field and a click target, so it is looked up once and then cast.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_sound_speaker, "field 'ivSoundSpeaker' and method 'onClick'");
    target.ivSoundSpeaker = butterknife.internal.Utils.castView(view, R.id.iv_sound_speaker, "field 'ivSoundSpeaker'",
        ImageView.class);
    soundSpeakerView = view;
    // Butter Knife's debouncing listener drops clicks that come in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close and camera views are not fields; only their click handlers are bound, and both go
    // to onViewClicked, which switches on the view id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
    cameraView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IotPushActivity target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSensor = null;
    target.tvCause = null;
    target.tvTime = null;
    target.tvPosition = null;
    target.ivSound = null;
    target.ivSoundSpeaker = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    soundSpeakerView.setOnClickListener(null);
    soundSpeakerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
