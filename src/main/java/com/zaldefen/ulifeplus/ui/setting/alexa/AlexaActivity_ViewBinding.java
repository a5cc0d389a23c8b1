/*
 * Butter Knife binder that looks up the title text and button by id and stores them in the
 * activity's fields, then clears them on unbind.
 */
package com.zaldefen.ulifeplus.ui.setting.alexa;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AlexaActivity_ViewBinding implements Unbinder {
  private AlexaActivity target;

  @UiThread
  public AlexaActivity_ViewBinding(AlexaActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws here instead of leaving a null field.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mJumpAlexa = Utils.findRequiredViewAsType(source, R.id.jump_alexa, "field 'mJumpAlexa'", Button.class);
  }

  @Override
  public void unbind() {
    AlexaActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mJumpAlexa = null;
  }
}
