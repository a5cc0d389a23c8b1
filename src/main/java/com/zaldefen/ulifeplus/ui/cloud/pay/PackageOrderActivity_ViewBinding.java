/*
 * Binds PackageOrderActivity's renew button and package container to the layout and sends renew
 * clicks to its onClick. unbind undoes this and may run only once.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class PackageOrderActivity_ViewBinding implements Unbinder {
    private PackageOrderActivity target;

    private View renewView;

    @UiThread
    public PackageOrderActivity_ViewBinding(final PackageOrderActivity target, View source) {
        this.target = target;

        View view;
        // If the layout has no btn_renew, this throws with the quoted description, which names
        // both the field and the method that need the view.
        view = Utils.findRequiredView(source, R.id.btn_renew, "field 'mBtnRenew' and method 'onClick'");
        target.mBtnRenew = Utils.castView(view, R.id.btn_renew, "field 'mBtnRenew'", Button.class);
        // Kept so that unbind can detach the listener after the target field has been cleared.
        renewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llCloudInfo = Utils.findRequiredViewAsType(source, R.id.ll_cloud_info, "field 'llCloudInfo'", LinearLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        PackageOrderActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mBtnRenew = null;
        target.llCloudInfo = null;

        renewView.setOnClickListener(null);
        renewView = null;
    }
}
