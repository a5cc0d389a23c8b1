/*
 * Binds AddVoiceNoticeActivity's title field and sends taps on the next-step button and the help
 * text to its onClick(View), which branches on the view id. A lookup fails if its view is missing,
 * and unbind, which may run only once, clears the field and detaches both listeners.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AddVoiceNoticeActivity_ViewBinding implements Unbinder {
  private AddVoiceNoticeActivity target;

  private View nextStepView;

  private View voiceQuestView;

  @UiThread
  public AddVoiceNoticeActivity_ViewBinding(final AddVoiceNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    // The two clickable views are looked up but not stored on the activity; their references are
    // kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_dev_next_step, "method 'onClick'");
    nextStepView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_quest, "method 'onClick'");
    voiceQuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddVoiceNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
    voiceQuestView.setOnClickListener(null);
    voiceQuestView = null;
  }
}
