/*
 * Sets an IotTypeActivity's title and Wi-Fi plug fields and sends clicks on the plug item to its
 * onClick through a debouncing listener. The plug view is also held here so unbind can detach that
 * listener after the target is released.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.type.iot;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class IotTypeActivity_ViewBinding implements Unbinder {
  private IotTypeActivity target;

  private View wifiPlugView;

  @UiThread
  public IotTypeActivity_ViewBinding(final IotTypeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.wifi_plug, "field 'sivWifiPlug' and method 'onClick'");
    target.sivWifiPlug = Utils.castView(view, R.id.wifi_plug, "field 'sivWifiPlug'", SettingItemView.class);
    wifiPlugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    IotTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivWifiPlug = null;
    target.mTvTitle = null;

    // The anonymous listener holds the activity, so it is removed along with the fields.
    wifiPlugView.setOnClickListener(null);
    wifiPlugView = null;
  }
}
