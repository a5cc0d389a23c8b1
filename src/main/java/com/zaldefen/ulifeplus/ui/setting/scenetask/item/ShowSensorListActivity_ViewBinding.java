/*
 * Fills ShowSensorListActivity's title and list fields from views found under the given root. A
 * missing view or one of the wrong type fails at once. unbind clears both fields.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class ShowSensorListActivity_ViewBinding implements Unbinder {
  private ShowSensorListActivity target;

  @UiThread
  public ShowSensorListActivity_ViewBinding(ShowSensorListActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViewTitle'", TextView.class);
    target.lvScene = Utils.findRequiredViewAsType(source, R.id.lv_scene, "field 'lvScene'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowSensorListActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.lvScene = null;
  }
}
