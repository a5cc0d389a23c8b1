/*
 * Binds LanDevicesActivity's list and pull-to-refresh views. The constructor looks up both
 * required views in source and assigns them to the activity's fields, and unbind sets those fields
 * back to null.
 */
package com.zaldefen.ulifeplus.ui.lan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.zaldefen.ulifeplus.R;

public class LanDevicesActivity_ViewBinding implements Unbinder {
  private LanDevicesActivity target;

  @UiThread
  public LanDevicesActivity_ViewBinding(LanDevicesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view found there has
    // another type.
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_refresh_lay, "field 'mSwipeRefreshLay'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanDevicesActivity target = this.target;
    // Unbind works only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLay = null;
  }
}
