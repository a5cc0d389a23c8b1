/*
 * Binds NvrDevActivity's six setting items from the inflated layout. The three tappable items
 * (name, application software, system software) are stored and given debouncing click listeners
 * that call onViewClicked, while type, id and wifi name are only assigned. unbind clears every
 * field and listener once and throws if called again.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class NvrDevActivity_ViewBinding implements Unbinder {
  private NvrDevActivity target;

  /**
   * Holds the system software view so unbind can detach its listener.
   */
  private View xtSoftView;

  private View devNameView;

  private View yySoftView;

  @UiThread
  public NvrDevActivity_ViewBinding(final NvrDevActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception if the id is absent, naming both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.siv_dev_name, "field 'mSivDevName' and method 'onViewClicked'");
    // castView throws if the found view is not a SettingItemView.
    target.mSivDevName = Utils.castView(view, R.id.siv_dev_name, "field 'mSivDevName'", SettingItemView.class);
    devNameView = view;
    // Each listener passes on the clicked view, so onViewClicked can tell the items apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_yy_soft, "field 'mSivYySoft' and method 'onViewClicked'");
    target.mSivYySoft = Utils.castView(view, R.id.siv_yy_soft, "field 'mSivYySoft'", SettingItemView.class);
    yySoftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_xt_soft, "field 'mSivXtSoft' and method 'onViewClicked'");
    target.mSivXtSoft = Utils.castView(view, R.id.siv_xt_soft, "field 'mSivXtSoft'", SettingItemView.class);
    xtSoftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSivDevType = Utils.findRequiredViewAsType(source, R.id.siv_dev_type, "field 'mSivDevType'", SettingItemView.class);
    target.mSivDevId = Utils.findRequiredViewAsType(source, R.id.siv_dev_id, "field 'mSivDevId'", SettingItemView.class);
    target.mSivWifiName = Utils.findRequiredViewAsType(source, R.id.siv_wifi_name, "field 'mSivWifiName'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NvrDevActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind fail the check above and
    // throw.
    this.target = null;

    target.mSivDevName = null;
    target.mSivYySoft = null;
    target.mSivXtSoft = null;
    target.mSivDevType = null;
    target.mSivDevId = null;
    target.mSivWifiName = null;

    // Removing the listeners drops the views' references to the listeners, which capture the
    // activity.
    devNameView.setOnClickListener(null);
    devNameView = null;
    yySoftView.setOnClickListener(null);
    yySoftView = null;
    xtSoftView.setOnClickListener(null);
    xtSoftView = null;
  }
}
