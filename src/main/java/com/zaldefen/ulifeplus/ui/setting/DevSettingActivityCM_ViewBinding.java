/*
 * Binds the two rows added by DevSettingActivityCM on top of the parent binding and routes their
 * taps to target.onClick through Butter Knife's DebouncingOnClickListener. It keeps both views so
 * that unbind can detach their listeners before clearing the parent bindings.
 */
package com.zaldefen.ulifeplus.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class DevSettingActivityCM_ViewBinding extends DevSettingActivity_ViewBinding {
  private DevSettingActivityCM target;

  private View addSensorView;

  private View sceneView;

  @UiThread
  public DevSettingActivityCM_ViewBinding(final DevSettingActivityCM target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, and its message names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.siv_add_sensor, "field 'mSivAddSensor' and method 'onClick'");
    target.mSivAddSensor = Utils.castView(view, R.id.siv_add_sensor, "field 'mSivAddSensor'", SettingItemView.class);
    addSensorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_scene, "field 'mSivScene' and method 'onClick'");
    target.mSivScene = Utils.castView(view, R.id.siv_scene, "field 'mSivScene'", SettingItemView.class);
    sceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevSettingActivityCM target = this.target;
    // A second unbind throws, because the first sets target to null before it clears the fields,
    // the listeners and the parent bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSivAddSensor = null;
    target.mSivScene = null;

    addSensorView.setOnClickListener(null);
    addSensorView = null;
    sceneView.setOnClickListener(null);
    sceneView = null;

    super.unbind();
  }
}
