/*
 * Binds AddDevActivity's views. The constructor looks up four required views, keeps the two
 * clickable ones, and routes their clicks to onViewClicked through debouncing listeners. unbind
 * reverses this exactly once, clearing the fields and listeners.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AddDevActivity_ViewBinding implements Unbinder {
  private AddDevActivity target;

  /**
   * Holds the heard_tv view so unbind can remove its listener.
   */
  private View view2131296595;

  /**
   * Holds the voice_tv view so unbind can remove its listener.
   */
  private View view2131297476;

  @UiThread
  public AddDevActivity_ViewBinding(final AddDevActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is missing from the inflated
    // layout.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heard_tv, "field 'mHeardTv' and method 'onViewClicked'");
    target.mHeardTv = Utils.castView(view, R.id.heard_tv, "field 'mHeardTv'", Button.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_tv, "field 'mVoiceTv' and method 'onViewClicked'");
    target.mVoiceTv = Utils.castView(view, R.id.voice_tv, "field 'mVoiceTv'", TextView.class);
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mGifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'mGifView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDevActivity target = this.target;
    // Clearing target first makes any second call throw here instead of reaching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mHeardTv = null;
    target.mVoiceTv = null;
    target.mGifView = null;

    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
  }
}
