/*
 * Wires the settings screen's views into the activity's fields and its back-image click to
 * onViewClicked, and undoes this on unbind. Each lookup fails with the given field description if
 * the view is missing from the layout.
 */
package com.zaldefen.ulifeplus.ui.message.settingsnew;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class MessageSettingsNewActivity_ViewBinding implements Unbinder {
  private MessageSettingsNewActivity target;

  private View backImgView;

  @UiThread
  public MessageSettingsNewActivity_ViewBinding(final MessageSettingsNewActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    // Kept so unbind can detach the click listener after the field is cleared.
    backImgView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap triggers one back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override public void unbind() {
    MessageSettingsNewActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRecyclerView = null;
    target.divider = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
