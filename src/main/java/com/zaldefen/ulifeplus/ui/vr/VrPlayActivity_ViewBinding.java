/*
 * Binds fourteen views of VrPlayActivity from a root view and wires the record and phone buttons
 * to the activity's onViewClicked. Those two are looked up as plain views, cast to TextView for
 * their fields, and kept in private fields so unbind can detach their listeners. Clicks go through
 * Butterknife's debouncing listener, which drops a second click arriving before the first has been
 * dispatched. unbind nulls every field and both kept views, and it throws IllegalStateException if
 * called twice.
 */
package com.zaldefen.ulifeplus.ui.vr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class VrPlayActivity_ViewBinding implements Unbinder {
    private VrPlayActivity target;

    @UiThread
    public VrPlayActivity_ViewBinding(VrPlayActivity target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", com.zaldefen.gl.VrVideoView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", android.support.v4.view.ViewPager.class);
        target.mCusorImg = Utils.findRequiredViewAsType(source, R.id.cusor_img, "field 'mCusorImg'", android.widget.ImageView.class);
        View view;
        // Using findRequiredView with castView keeps the raw View, which the listener and unbind
        // both need. The error text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.record_tv, "field 'mRecordTv' and method 'onViewClicked'");
        target.mRecordTv = Utils.castView(view, R.id.record_tv, "field 'mRecordTv'", android.widget.TextView.class);
        recordTvView = view;
        // The listener calls through the constructor parameter rather than this.target, so nulling
        // this.target alone would not stop clicks reaching the activity; unbind removes the
        // listener for that reason.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mSpeakTv = Utils.findRequiredViewAsType(source, R.id.speak_tv, "field 'mSpeakTv'", android.widget.TextView.class);
        // The phone button is bound the same way and shares onViewClicked, which receives the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv' and method 'onViewClicked'");
        target.mPhoneTv = Utils.castView(view, R.id.phone_tv, "field 'mPhoneTv'", android.widget.TextView.class);
        phoneTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", android.widget.ImageView.class);
        target.mTalkStatusView = Utils.findRequiredViewAsType(source, R.id.talk_status_view, "field 'mTalkStatusView'", com.zaldefen.ulifeplus.views.TalkSendStatusView.class);
        target.mRecordTips = Utils.findRequiredViewAsType(source, R.id.record_tips, "field 'mRecordTips'", android.widget.TextView.class);
        target.mTvCameraStatus = Utils.findRequiredViewAsType(source, R.id.tv_camera_status, "field 'mTvCameraStatus'", android.widget.TextView.class);
        target.mRlDevSwitch = Utils.findRequiredViewAsType(source, R.id.rl_dev_switch, "field 'mRlDevSwitch'", android.widget.RelativeLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", android.support.v7.widget.Toolbar.class);
        target.mMidLayout = Utils.findRequiredViewAsType(source, R.id.mid_layout, "field 'mMidLayout'", android.widget.RelativeLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", android.widget.LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VrPlayActivity target = this.target;
        // target is nulled first, so a repeated unbind throws instead of touching already cleared
        // views.
        if (target == null) throw new IllegalStateException();
        this.target = null;

        target.mVideoView = null;
        target.mViewpager = null;
        target.mCusorImg = null;
        target.mRecordTv = null;
        target.mSpeakTv = null;
        target.mPhoneTv = null;
        target.mRightImg = null;
        target.mTalkStatusView = null;
        target.mRecordTips = null;
        target.mTvCameraStatus = null;
        target.mRlDevSwitch = null;
        target.mToolBar = null;
        target.mMidLayout = null;
        target.mBottomLayout = null;

        // Detaching the listeners releases the references they hold to the activity.
        recordTvView.setOnClickListener(null);
        recordTvView = null;
        phoneTvView.setOnClickListener(null);
        phoneTvView = null;
    }

    /**
     * Set in the constructor and cleared in unbind; Java allows a field to be declared after the
     * code that uses it.
     */
    private android.view.View recordTvView;
    private android.view.View phoneTvView;
}
