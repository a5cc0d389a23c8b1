/*
 * Connects NetCheckActivity's view fields to the views of its layout and later detaches them. The
 * constructor finds each required view by id under source, checks its type and stores it on the
 * activity. The back image also gets a debounced click listener that calls onViewClicked. unbind
 * may be called only once; it clears every reference set here and removes that listener.
 */
package com.zaldefen.ulifeplus.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.NetCheckStatusView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetCheckActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means unbind has already run.
     */
    private NetCheckActivity target;

    /**
     * Holds the back image so that unbind can remove the click listener set on it.
     */
    private View viewBackImg;

    @UiThread
    public NetCheckActivity_ViewBinding(final NetCheckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the given description, when the id is missing, and
        // castView checks that the view is an ImageView; the same view then receives the listener.
        target.mBackImg = Utils.castView(
                view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'"),
                R.id.back_img, "field 'mBackImg'", ImageView.class);
        viewBackImg = view;
        // Forwards only clicks that the debouncing listener lets through, passing the clicked view
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The remaining fields are looked up and type-checked the same way, with no listeners
        // attached.
        target.mLeftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftText'",
                TextView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'",
                TextView.class);
        target.mTvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'mTvCheckStatus'",
                TextView.class);
        target.mNetcheckCms = Utils.findRequiredViewAsType(source, R.id.netcheck_cms, "field 'mNetcheckCms'",
                NetCheckStatusView.class);
        target.mNetcheckCgsa = Utils.findRequiredViewAsType(source, R.id.netcheck_cgsa, "field 'mNetcheckCgsa'",
                NetCheckStatusView.class);
        target.mNetcheckUps = Utils.findRequiredViewAsType(source, R.id.netcheck_ups, "field 'mNetcheckUps'",
                NetCheckStatusView.class);
        target.mBtnCheckAgain = Utils.findRequiredViewAsType(source, R.id.btn_check_again, "field 'mBtnCheckAgain'",
                Button.class);
        target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'",
                TextView.class);
        target.mTvNetcheckTip0 = Utils.findRequiredViewAsType(source, R.id.tv_netcheck_tip0, "field 'mTvNetcheckTip0'",
                TextView.class);
        target.mFlNetcheckTip1 = Utils.findRequiredViewAsType(source, R.id.fl_netcheck_tip1, "field 'mFlNetcheckTip1'",
                LinearLayout.class);
        target.mFlNetcheckTip2 = Utils.findRequiredViewAsType(source, R.id.fl_netcheck_tip2, "field 'mFlNetcheckTip2'",
                LinearLayout.class);
        target.mIvCheckSpin = Utils.findRequiredViewAsType(source, R.id.iv_check_spin, "field 'mIvCheckSpin'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final NetCheckActivity target;
        // A second call throws instead of clearing the fields again.
        if ((target = this.target) == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call see the already-cleared state.
        this.target = null;

        target.mBackImg = null;
        target.mLeftText = null;
        target.mTextTitle = null;
        target.mTvCheckStatus = null;
        target.mNetcheckCms = null;
        target.mNetcheckCgsa = null;
        target.mNetcheckUps = null;
        target.mBtnCheckAgain = null;
        target.mTvFeedback = null;
        target.mTvNetcheckTip0 = null;
        target.mFlNetcheckTip1 = null;
        target.mFlNetcheckTip2 = null;
        target.mIvCheckSpin = null;

        // Removing the listener stops clicks on the retained view from reaching the released
        // activity.
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;

    }
}
