/*
 * Connects DevInfoActivity's annotated fields to the views of its layout. The constructor finds
 * each id inside the source view and assigns it to the matching field. unbind sets those fields
 * back to null, so it belongs after binding and may run only once.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.setting.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class DevInfoActivity_ViewBinding implements Unbinder {
  private DevInfoActivity target;

  @UiThread
  public DevInfoActivity_ViewBinding(DevInfoActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, naming the field in the message, so a layout mismatch fails here at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
    target.sivDevModel = Utils.findRequiredViewAsType(source, R.id.siv_dev_model, "field 'sivDevModel'", SettingItemView.class);
    target.sivHardwareVersion = Utils.findRequiredViewAsType(source, R.id.siv_hardware_version, "field 'sivHardwareVersion'", SettingItemView.class);
    target.sivSystemFirmware = Utils.findRequiredViewAsType(source, R.id.siv_system_firmware, "field 'sivSystemFirmware'", SettingItemView.class);
    target.sivDevId = Utils.findRequiredViewAsType(source, R.id.siv_dev_id, "field 'sivDevId'", SettingItemView.class);
    target.sivWifiName = Utils.findRequiredViewAsType(source, R.id.siv_wifi_name, "field 'sivWifiName'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevInfoActivity target = this.target;
    // A second unbind fails at once, because the first one already reset target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.sivDevModel = null;
    target.sivHardwareVersion = null;
    target.sivSystemFirmware = null;
    target.sivDevId = null;
    target.sivWifiName = null;
  }
}
