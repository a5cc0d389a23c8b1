/*
 * Connects ZXingCaptureActivity's annotated view fields and click handler to the views under a
 * given root. The constructor looks up each required view by id and casts it into the activity's
 * field. The back and picture views also get a debounced listener that forwards to onClick, and
 * both views are stored so unbind can remove those listeners. unbind clears every field and
 * listener and may run only once.
 */
package com.zaldefen.ulifeplus.ui.devadd1;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class ZXingCaptureActivity_ViewBinding implements Unbinder{

    private  ZXingCaptureActivity target;
    private  View view2131296320;
    private  View view2131297033;

    @UiThread
    public ZXingCaptureActivity_ViewBinding(final ZXingCaptureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from the layout, so
        // the layout and the activity's bindings must match.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        view2131296320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
        target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
        view2131297033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        ZXingCaptureActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightImg = null;
        target.mRightText = null;

        view2131296320.setOnClickListener(null);
        view2131296320 = null;
        view2131297033.setOnClickListener(null);
        view2131297033 = null;
    }
}
