/*
 * Binds UserConfimActivity's prompt text field and routes debounced clicks on the yes and no
 * buttons to onclick. The buttons have no fields on the activity, so their views are kept here for
 * unbind, which clears the text field, detaches both listeners and throws if called twice.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor.item;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class UserConfimActivity_ViewBinding implements Unbinder {
    private UserConfimActivity target;

    private View viewBtnYes;
    private View viewBtnNo;

    @UiThread
    public UserConfimActivity_ViewBinding(final UserConfimActivity target, View source) {
        this.target = target;

        View view;
        target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
        // The error text names only the method, since no field is bound for this button.
        view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onclick'");
        viewBtnYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no, "method 'onclick'");
        viewBtnNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
    }

  @Override
  public void unbind() {
    UserConfimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToast = null;

    viewBtnYes.setOnClickListener(null);
    viewBtnYes = null;
    viewBtnNo.setOnClickListener(null);
    viewBtnNo = null;
  }
}
