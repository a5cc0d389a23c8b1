/*
 * Butter Knife binding that finds iv_splash in the source view and stores it in mIvSplash; unbind
 * clears both the field and the target, so a second unbind returns at once.
 */
package com.zaldefen.ulifeplus.ui.splash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mIvSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mIvSplash'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) return;
    this.target = null;

    target.mIvSplash = null;
  }

}
