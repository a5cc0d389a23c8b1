/*
 * Binds SceneTaskListActivity's title, add icon and scene list fields to views in the inflated
 * layout, throwing if any required id is missing. No click listeners are attached here. unbind
 * nulls the three fields and throws if the bindings were already cleared.
 */
package com.zaldefen.ulifeplus.ui.setting.scene;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class SceneTaskListActivity_ViewBinding implements Unbinder {
  private SceneTaskListActivity target;

  @UiThread
  public SceneTaskListActivity_ViewBinding(SceneTaskListActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViewTitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.lvSceneList = Utils.findRequiredViewAsType(source, R.id.lv_scene, "field 'lvSceneList'", ListView.class);
  }

  @Override
  public void unbind() {
    SceneTaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.rightImg = null;
    target.lvSceneList = null;
  }
}
