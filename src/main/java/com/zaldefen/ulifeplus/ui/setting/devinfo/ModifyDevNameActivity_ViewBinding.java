/*
 * Connects ModifyDevNameActivity's annotated fields to views in its layout and routes clicks on
 * the back icon and the right-hand text to the activity's onClick. The constructor looks up each
 * view by id and type-checks it, throwing with the quoted description if a view is missing or of
 * the wrong type. unbind reverses all of this and should be the last call, because afterwards the
 * activity's view fields are null.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class ModifyDevNameActivity_ViewBinding implements Unbinder {
    private ModifyDevNameActivity target;

    /**
     * These two clickable views are kept only so unbind can detach their listeners.
     */
    private View view2131296320;
    private View view2131297033;

    @UiThread
    public ModifyDevNameActivity_ViewBinding(ModifyDevNameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        view2131296320 = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap cannot run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are looked up and type-checked in one call.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
        target.mEtDevName = Utils.findRequiredViewAsType(source, R.id.et_dev_name, "field 'mEtDevName'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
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
        // A second call returns here because target was cleared on the first call.
        ModifyDevNameActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightImg = null;
        target.mEtDevName = null;
        target.mRecyclerView = null;
        target.mRightText = null;

        // Detaching the listeners stops a late tap from reaching an activity whose fields are now
        // null.
        view2131296320.setOnClickListener(null);
        view2131296320 = null;
        view2131297033.setOnClickListener(null);
        view2131297033 = null;
    }
}
