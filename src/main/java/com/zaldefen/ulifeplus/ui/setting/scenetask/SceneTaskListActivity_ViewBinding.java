/*
 * Binds the title TextView, add-button ImageView and scene ListView of SceneTaskListActivity. The
 * constructor finds each required view by id in the source view and casts it to its type. unbind
 * clears the target and all three fields.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask;

import android.support.annotation.CallSuper;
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
  @CallSuper
  public void unbind() {
    SceneTaskListActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.rightImg = null;
    target.lvSceneList = null;
  }
}
