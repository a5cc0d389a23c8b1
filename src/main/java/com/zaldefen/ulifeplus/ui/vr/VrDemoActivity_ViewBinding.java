/*
 * Fills VrDemoActivity's eight @BindView fields from a root view and clears them again. The
 * constructor looks up each id as a required view of the expected type. unbind nulls the fields
 * and may run once; a second call throws IllegalStateException because target is already null.
 */
package com.zaldefen.ulifeplus.ui.vr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class VrDemoActivity_ViewBinding implements Unbinder {
    private VrDemoActivity target;

    @UiThread
    public VrDemoActivity_ViewBinding(VrDemoActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or the view has another type, so a
        // layout mismatch fails at bind time. The quoted text names the field in that error.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", com.zaldefen.gl.VrVideoView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", android.support.v4.view.ViewPager.class);
        target.mCusorImg = Utils.findRequiredViewAsType(source, R.id.cusor_img, "field 'mCusorImg'", android.widget.ImageView.class);
        target.mRecordTv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'mRecordTv'", android.widget.TextView.class);
        target.mSpeakTv = Utils.findRequiredViewAsType(source, R.id.speak_tv, "field 'mSpeakTv'", android.widget.TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", android.widget.TextView.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", android.widget.FrameLayout.class);
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", android.widget.TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VrDemoActivity target = this.target;
        if (target == null) throw new IllegalStateException();
        // target is cleared before the fields so a repeated unbind stops at the check above.
        this.target = null;

        target.mVideoView = null;
        target.mViewpager = null;
        target.mCusorImg = null;
        target.mRecordTv = null;
        target.mSpeakTv = null;
        target.mPhoneTv = null;
        target.mVideoLayout = null;
        target.txtCancel = null;
    }
}
