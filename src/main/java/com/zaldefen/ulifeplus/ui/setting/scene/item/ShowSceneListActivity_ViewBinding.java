/*
 * Binds and clears the title TextView and scene ListView of ShowSceneListActivity. The constructor
 * looks up each view by id in the source view and requires it to exist with the given type, and
 * unbind nulls both fields.
 */
package com.zaldefen.ulifeplus.ui.setting.scene.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class ShowSceneListActivity_ViewBinding implements Unbinder {
  private ShowSceneListActivity target;

  @UiThread
  public ShowSceneListActivity_ViewBinding(ShowSceneListActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViewTitle'", TextView.class);
    target.lvScene = Utils.findRequiredViewAsType(source, R.id.lv_scene, "field 'lvScene'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowSceneListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.lvScene = null;
  }
}
