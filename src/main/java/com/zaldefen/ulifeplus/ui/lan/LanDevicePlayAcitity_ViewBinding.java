/*
 * Binds the video view and title of LanDevicePlayAcitity from source into its fields, and clears
 * them again in unbind.
 */
package com.zaldefen.ulifeplus.ui.lan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zaldefen.ulifeplus.R;

public class LanDevicePlayAcitity_ViewBinding implements Unbinder {
  private LanDevicePlayAcitity target;

  @UiThread
  public LanDevicePlayAcitity_ViewBinding(LanDevicePlayAcitity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type.
    target.mVideoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mTextTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanDevicePlayAcitity target = this.target;
    // Unbind works once; a second call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mTextTitle = null;
  }
}
