/*
 * Connects CloudStatusListActivity's annotated fields and its back-button click handler to views
 * in the inflated layout, and undoes both in unbind. findRequiredView throws, using the given
 * description, when a view is missing.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class CloudStatusListActivity_ViewBinding implements Unbinder {
  private CloudStatusListActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener after clearing
   * that field.
   */
  private View backImgView;

  @UiThread
  public CloudStatusListActivity_ViewBinding(final CloudStatusListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks, and then
    // reach the activity's onClick.
    backImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudStatusListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRecyclerView = null;

    // Detaching the listener drops the view's reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
