/*
 * Connects the activity's view fields to the layout and sends taps on the photo and video rows to
 * its onClick, then undoes both in unbind. The constructor looks up each view by id in source. The
 * two clickable rows are also kept here so their listeners can be removed later. unbind drops the
 * target first, so a second call throws instead of clearing twice.
 */
package com.zaldefen.ulifeplus.ui.backplay.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class BackPlayTypesActivity_ViewBinding implements Unbinder {
  private BackPlayTypesActivity target;

  private View photoView;
  private View videoView;

  @UiThread
  public BackPlayTypesActivity_ViewBinding(final BackPlayTypesActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised when the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.photo_rl, "field 'photoRl' and method 'onClick'");
    target.photoRl = Utils.castView(view, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
    photoView = view;
    photoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_rl, "field 'videoRl' and method 'onClick'");
    target.videoRl = Utils.castView(view, R.id.video_rl, "field 'videoRl'", RelativeLayout.class);
    videoView = view;
    videoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get no listener, so they are bound by type alone and not kept in a field
    // here.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackPlayTypesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoRl = null;
    target.videoRl = null;
    target.textTitle = null;
    target.rightImg = null;
    target.rightText = null;

    // Removing the listeners stops the rows from holding a path back to the activity after unbind.
    photoView.setOnClickListener(null);
    photoView = null;
    videoView.setOnClickListener(null);
    videoView = null;
  }
}
