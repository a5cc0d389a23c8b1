/*
 * Connects the layout's views to OnLineWebActivity fields and routes the four top-bar clicks to
 * its onClick. The constructor finds each required view and casts it to its field type. The
 * clickable views are kept so unbind can detach their listeners, and all references are cleared
 * when the binding is released.
 */
package com.zaldefen.ulifeplus.ui.onlineweb;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class OnLineWebActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind then throws.
   */
  private OnLineWebActivity target;

  private View backImgView;

  private View rightImgView;

  private View rightImgSearchView;

  private View rightImgMyView;

  @UiThread
  public OnLineWebActivity_ViewBinding(final OnLineWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a layout change surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    // Kept only so unbind can remove the listener.
    backImgView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so fast double
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and WebView get no listener, so no view reference is stored for them.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.onLineWebView, "field 'mWebView'", WebView.class);
    // The share, search and member buttons follow the same find, cast, store and listen pattern as
    // the back button.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'mRightImage' and method 'onClick'");
    target.mRightImage = Utils.castView(view, R.id.right_img, "field 'mRightImage'", ImageView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img_search, "field 'mRightImgSearch' and method 'onClick'");
    target.mRightImgSearch = Utils.castView(view, R.id.right_img_search, "field 'mRightImgSearch'", ImageView.class);
    rightImgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img_my, "field 'mRightImgMy' and method 'onClick'");
    target.mRightImgMy = Utils.castView(view, R.id.right_img_my, "field 'mRightImgMy'", ImageView.class);
    rightImgMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the target's view fields first and then detaches each listener. Calling it twice throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    OnLineWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mWebView = null;
    target.mRightImage = null;
    target.mRightImgSearch = null;
    target.mRightImgMy = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    rightImgSearchView.setOnClickListener(null);
    rightImgSearchView = null;
    rightImgMyView.setOnClickListener(null);
    rightImgMyView = null;
  }
}
