/*
 * Sets a DevTypeActivity's list and title fields from its layout, and unbind clears them again.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.type.dev;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class DevTypeActivity_ViewBinding implements Unbinder {
  private DevTypeActivity target;

  @UiThread
  public DevTypeActivity_ViewBinding(DevTypeActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type, naming the field in the message.
    target.lvDev = Utils.findRequiredViewAsType(source, R.id.lv_dev, "field 'lvDev'", ListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DevTypeActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDev = null;
    target.mTvTitle = null;
  }
}
