/*
 * Binds the title field and wires the next-step button to the activity's no-argument onClick
 * through a debouncing listener. unbind clears both, and a second unbind throws
 * IllegalStateException.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AddDevNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a repeated unbind is detected.
     */
    private AddDevNoticeActivity target;
    /**
     * The button has no field in the activity, so only this reference is kept, to detach its
     * listener later.
     */
    private View nextStepView;

    @UiThread
    public AddDevNoticeActivity_ViewBinding(AddDevNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        // The description names only the method, because no field is bound to this view.
        view = Utils.findRequiredView(source, R.id.btn_add_dev_next_step, "method 'onClick'");
        nextStepView = view;
        nextStepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is dropped because the activity's handler takes no argument.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddDevNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextTitle = null;
        // Removing the listener drops the captured activity reference held by the button.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
