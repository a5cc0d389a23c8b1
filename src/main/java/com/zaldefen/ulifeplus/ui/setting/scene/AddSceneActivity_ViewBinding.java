/*
 * Connects AddSceneActivity's annotated fields and its onClick handler to views in the inflated
 * layout. The constructor looks up each id in source, casts the view to the field's type and
 * assigns it. Four views also get a click listener that forwards to target.onClick, and those four
 * references are kept so that unbind can detach their listeners. unbind clears every field and
 * listener, and it may run only once.
 */
package com.zaldefen.ulifeplus.ui.setting.scene;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class AddSceneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AddSceneActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewRightText;

  private View viewSceneName;

  private View viewAddScene;

  private View viewAddCondition;

  @UiThread
  public AddSceneActivity_ViewBinding(final AddSceneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or has the wrong type; the string names the field in the error
    // message.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'textViewRight' and method 'onClick'");
    target.textViewRight = Utils.castView(view, R.id.right_text, "field 'textViewRight'", TextView.class);
    viewRightText = view;
    // The debouncing listener lets a rapid repeat of a click through only once before doClick
    // forwards it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvSensorList = Utils.findRequiredViewAsType(source, R.id.lv_sensor_list, "field 'lvSensorList'", ListView.class);
    target.lvConditionList = Utils.findRequiredViewAsType(source, R.id.lv_condition_list, "field 'lvConditionList'", ListView.class);
    target.tvNoSensor = Utils.findRequiredViewAsType(source, R.id.tv_no_sensor, "field 'tvNoSensor'", TextView.class);
    target.tvNoCondition = Utils.findRequiredViewAsType(source, R.id.tv_no_condition, "field 'tvNoCondition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scene_name, "field 'tvSceneName' and method 'onClick'");
    target.tvSceneName = Utils.castView(view, R.id.scene_name, "field 'tvSceneName'", SettingItemView.class);
    viewSceneName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSceneTaskDelete = Utils.findRequiredViewAsType(source, R.id.tv_scene_task_delete, "field 'tvSceneTaskDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_scene, "method 'onClick'");
    viewAddScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_condition, "method 'onClick'");
    viewAddCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSceneActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewRight = null;
    target.lvSensorList = null;
    target.lvConditionList = null;
    target.tvNoSensor = null;
    target.tvNoCondition = null;
    target.tvSceneName = null;
    target.tvSceneTaskDelete = null;

    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewSceneName.setOnClickListener(null);
    viewSceneName = null;
    viewAddScene.setOnClickListener(null);
    viewAddScene = null;
    viewAddCondition.setOnClickListener(null);
    viewAddCondition = null;
  }
}
