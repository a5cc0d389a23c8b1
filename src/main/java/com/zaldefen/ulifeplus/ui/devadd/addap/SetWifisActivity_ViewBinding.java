/*
 * Connects SetWifisActivity's title, right-hand text and list fields to views in source. Debounced
 * clicks on the right-hand text go to onViewClicked. unbind clears those fields and the listener
 * once; calling it again throws IllegalStateException.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class SetWifisActivity_ViewBinding implements Unbinder {
  private SetWifisActivity target;

  /**
   * Held separately so the listener can be removed after mRightText is nulled.
   */
  private View viewRightText;

  @UiThread
  public SetWifisActivity_ViewBinding(final SetWifisActivity target, View source) {
    this.target = target;

    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onViewClicked'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWifisActivity target = this.target;
    // Fails fast when bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mRightText = null;
    target.mRecyclerView = null;

    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
