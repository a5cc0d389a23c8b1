/*
 * Binds BackListActivity's six view fields: the constructor looks up each required view by id and
 * casts it to the field's type, and unbind clears them again.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class BackListActivity_ViewBinding implements Unbinder {
  private BackListActivity target;

  /**
   * Utils throws when a required view is missing or has the wrong type, naming the quoted field in
   * its message.
   */
  @UiThread
  public BackListActivity_ViewBinding(BackListActivity paramBackListActivity, View paramView) {
    this.target = paramBackListActivity;
    paramBackListActivity.mListView = Utils.findRequiredViewAsType(paramView, R.id.list_view, "field 'mListView'", ListView.class);
    paramBackListActivity.mEmptyview = Utils.findRequiredViewAsType(paramView, R.id.emptyview, "field 'mEmptyview'", TextView.class);
    paramBackListActivity.mBtnRetry = Utils.findRequiredViewAsType(paramView, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    paramBackListActivity.mPbLoading = Utils.findRequiredViewAsType(paramView, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    paramBackListActivity.mEmptyLayout = Utils.findRequiredViewAsType(paramView, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    paramBackListActivity.mNumberTv = Utils.findRequiredViewAsType(paramView, R.id.number_tv, "field 'mNumberTv'", TextView.class);
  }

  /**
   * unbind may run only once: a second call finds target null and throws IllegalStateException.
   * The first clears target and sets every bound field to null, so the activity no longer holds
   * its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BackListActivity localBackListActivity = this.target;
    if (localBackListActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localBackListActivity.mListView = null;
    localBackListActivity.mEmptyview = null;
    localBackListActivity.mBtnRetry = null;
    localBackListActivity.mPbLoading = null;
    localBackListActivity.mEmptyLayout = null;
    localBackListActivity.mNumberTv = null;
  }
}
