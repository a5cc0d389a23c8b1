/*
 * Butter Knife binding for NotificationDetailActivity. The constructor finds each annotated view,
 * assigns the activity's fields and routes both button clicks to onViewClicked. unbind sets those
 * fields to null and detaches the listeners. The exit and camera views are kept only so unbind can
 * reach them.
 */
package com.zaldefen.ulifeplus.ui.notification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zaldefen.ulifeplus.R;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, so a second call is detected.
   */
  private NotificationDetailActivity target;

  private View exitView;

  private View cameraView;

  @UiThread
  public NotificationDetailActivity_ViewBinding(final NotificationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, naming the field
    // in the message.
    target.mIvPicture = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvMsgType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_msgType, "field 'mTvMsgType'", TextView.class);
    target.mTvMsgTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'mTvMsgTime'", TextView.class);
    target.mTvMsgFrom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_msgFrom, "field 'mTvMsgFrom'", TextView.class);
    target.mTvHumitureValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_humiture_value, "field 'mTvHumitureValue'",
        TextView.class);
    // The exit button is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtn_exit, "field 'mIBtnExit' and method 'onViewClicked'");
    target.mIBtnExit = butterknife.internal.Utils.castView(view, R.id.iBtn_exit, "field 'mIBtnExit'", ImageButton.class);
    exitView = view;
    // The debouncing listener drops taps that come in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The camera button follows the same pattern: one lookup, then a cast and a listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtn_camera, "field 'mIBtnCamera' and method 'onViewClicked'");
    target.mIBtnCamera = butterknife.internal.Utils.castView(view, R.id.iBtn_camera, "field 'mIBtnCamera'", ImageButton.class);
    cameraView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicture = null;
    target.mTvMsgType = null;
    target.mTvMsgTime = null;
    target.mTvMsgFrom = null;
    target.mTvHumitureValue = null;
    target.mIBtnExit = null;
    target.mIBtnCamera = null;

    // Detaching the listeners releases the anonymous classes that reference the activity.
    exitView.setOnClickListener(null);
    exitView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
