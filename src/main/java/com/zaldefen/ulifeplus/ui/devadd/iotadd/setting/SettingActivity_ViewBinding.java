/*
 * Connects SettingActivity's rename, info, delete and title views, and sends clicks on the rename,
 * info, delete and Wi-Fi rows to its onClick. Each clickable view is looked up as required, given
 * a debouncing listener and kept in a field so unbind can remove that listener. unbind nulls the
 * four bound fields and the four listeners, and throws if called a second time.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewRename;

  private View viewDevInfo;

  private View viewDelDev;

  /**
   * The Wi-Fi row is kept only here, because SettingActivity has no field for it.
   */
  private View viewWifiSetting;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.siv_rename, "field 'sivRename' and method 'onClick'");
    target.sivRename = Utils.castView(view, R.id.siv_rename, "field 'sivRename'", SettingItemView.class);
    viewRename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_dev_info, "field 'sivDevInfo' and method 'onClick'");
    target.sivDevInfo = Utils.castView(view, R.id.siv_dev_info, "field 'sivDevInfo'", SettingItemView.class);
    viewDevInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_del_dev, "field 'sivDelDev' and method 'onClick'");
    target.sivDelDev = Utils.castView(view, R.id.siv_del_dev, "field 'sivDelDev'", SettingItemView.class);
    viewDelDev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
    // Looked up without a cast because only the click is bound, not a field. A layout without
    // siv_wifi_setting still fails here.
    view = Utils.findRequiredView(source, R.id.siv_wifi_setting, "method 'onClick'");
    viewWifiSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target also serves as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivRename = null;
    target.sivDevInfo = null;
    target.sivDelDev = null;
    target.mTvTitle = null;

    viewRename.setOnClickListener(null);
    viewRename = null;
    viewDevInfo.setOnClickListener(null);
    viewDevInfo = null;
    viewDelDev.setOnClickListener(null);
    viewDelDev = null;
    // Detaching the listeners keeps these views from holding the activity through the anonymous
    // listener classes.
    viewWifiSetting.setOnClickListener(null);
    viewWifiSetting = null;
  }
}
