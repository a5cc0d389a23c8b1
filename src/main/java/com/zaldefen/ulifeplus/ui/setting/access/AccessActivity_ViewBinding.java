/*
 * Connects AccessActivity to its layout. The constructor finds each required view in the source
 * view by id, casts it into the activity's field, and wires every clickable view to a listener
 * that forwards to target.onViewClicked. The clickable views are also kept in this object's own
 * fields, which exist so unbind can later detach those listeners. unbind clears the activity's
 * fields and listeners, and works only once per binding.
 */
package com.zaldefen.ulifeplus.ui.setting.access;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AccessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, this field is what marks the
   * binding as active.
   */
  private AccessActivity target;

  /**
   * Each of these seven fields holds a view that got a click listener. unbind uses them to remove
   * the listener later, even for views that have no field in the activity.
   */
  private View backImgView;

  private View btnGuideAlexaView;

  private View btnJumpToAlexaView;

  private View btnGuideGoogleAssistantView;

  private View btnJumpToGoogleAssistantView;

  private View flAlexaView;

  private View flGoogleAssistantView;

  @UiThread
  public AccessActivity_ViewBinding(final AccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view. The description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has re-enabled clicks, so rapid taps do not run onViewClicked twice. Every clickable view
    // gets its own instance, and each forwards to the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only need a field and no listener, so no reference is kept here for them.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_guide_alexa, "field 'btnGuideAlexa' and method 'onViewClicked'");
    target.btnGuideAlexa = Utils.castView(view, R.id.btn_guide_alexa, "field 'btnGuideAlexa'", Button.class);
    btnGuideAlexaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump_to_alexa, "field 'btnJumpToAlexa' and method 'onViewClicked'");
    target.btnJumpToAlexa = Utils.castView(view, R.id.btn_jump_to_alexa, "field 'btnJumpToAlexa'", Button.class);
    btnJumpToAlexaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAlexa = Utils.findRequiredViewAsType(source, R.id.ll_alexa, "field 'llAlexa'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_guide_google_assistant, "field 'btnGuideGoogleAssistant' and method 'onViewClicked'");
    target.btnGuideGoogleAssistant = Utils.castView(view, R.id.btn_guide_google_assistant, "field 'btnGuideGoogleAssistant'", Button.class);
    btnGuideGoogleAssistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump_to_google_assistant, "field 'btnJumpToGoogleAssistant' and method 'onViewClicked'");
    target.btnJumpToGoogleAssistant = Utils.castView(view, R.id.btn_jump_to_google_assistant, "field 'btnJumpToGoogleAssistant'", Button.class);
    btnJumpToGoogleAssistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoogleAssistant = Utils.findRequiredViewAsType(source, R.id.ll_google_assistant, "field 'llGoogleAssistant'", LinearLayout.class);
    // fl_alexa and fl_google_assistant have no field in the activity. They are looked up only to
    // receive a listener, and the view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.fl_alexa, "method 'onViewClicked'");
    flAlexaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_google_assistant, "method 'onViewClicked'");
    flGoogleAssistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessActivity target = this.target;
    // A second unbind call, or one made after the target has been released, fails with this
    // exception instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are, so any later call sees null and throws at the
    // check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views. After this
    // point, code in AccessActivity must not use them.
    target.backImg = null;
    target.textTitle = null;
    target.btnGuideAlexa = null;
    target.btnJumpToAlexa = null;
    target.llAlexa = null;
    target.btnGuideGoogleAssistant = null;
    target.btnJumpToGoogleAssistant = null;
    target.llGoogleAssistant = null;

    // Every listener captures the target, so removing each one stops the views from calling
    // onViewClicked on an unbound activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    btnGuideAlexaView.setOnClickListener(null);
    btnGuideAlexaView = null;
    btnJumpToAlexaView.setOnClickListener(null);
    btnJumpToAlexaView = null;
    btnGuideGoogleAssistantView.setOnClickListener(null);
    btnGuideGoogleAssistantView = null;
    btnJumpToGoogleAssistantView.setOnClickListener(null);
    btnJumpToGoogleAssistantView = null;
    flAlexaView.setOnClickListener(null);
    flAlexaView = null;
    flGoogleAssistantView.setOnClickListener(null);
    flGoogleAssistantView = null;
  }
}
