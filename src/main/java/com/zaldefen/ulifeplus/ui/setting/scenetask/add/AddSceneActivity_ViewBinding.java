/*
 * Binds the activity's view fields and click handlers from the inflated layout. The constructor
 * looks up each required view by id and writes it into the activity's package-visible field. Four
 * clickable views also get a listener forwarding to the activity's onClick, and these views are
 * kept in private fields so unbind can detach the listeners. unbind clears every field and
 * listener and may be called only once.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask.add;

import android.support.annotation.CallSuper;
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
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddSceneActivity target;

  /**
   * This and the three view fields below exist only so unbind can remove their listeners.
   */
  private View viewRightText;

  private View viewSceneName;

  private View viewAddScene;

  private View viewAddCondition;

  @UiThread
  public AddSceneActivity_ViewBinding(final AddSceneActivity target, View source) {
    this.target = target;

    View view;
    // The string describes the field in the failure raised when the id is missing or the view has
    // another type.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViewTitle'", TextView.class);
    // Looked up once, then cast into the field and given a listener, because the same view is both
    // a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'textViewRight' and method 'onClick'");
    target.textViewRight = Utils.castView(view, R.id.right_text, "field 'textViewRight'", TextView.class);
    viewRightText = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops a click arriving too soon
    // after another, before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete view is bound without a listener; onDeleteClick is not wired by this class.
    target.tvSceneTaskDelete = Utils.findRequiredViewAsType(source, R.id.tv_scene_task_delete, "field 'tvSceneTaskDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_scene, "field 'sivAddScene' and method 'onClick'");
    target.sivAddScene = Utils.castView(view, R.id.add_scene, "field 'sivAddScene'", SettingItemView.class);
    viewAddScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_condition, "field 'sivAddCondition' and method 'onClick'");
    target.sivAddCondition = Utils.castView(view, R.id.add_condition, "field 'sivAddCondition'", SettingItemView.class);
    viewAddCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSceneActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer references the views after unbinding.
    target.textViewTitle = null;
    target.textViewRight = null;
    target.lvSensorList = null;
    target.lvConditionList = null;
    target.tvNoSensor = null;
    target.tvNoCondition = null;
    target.tvSceneName = null;
    target.tvSceneTaskDelete = null;
    target.sivAddScene = null;
    target.sivAddCondition = null;

    // Each listener is removed before its view reference is dropped.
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
