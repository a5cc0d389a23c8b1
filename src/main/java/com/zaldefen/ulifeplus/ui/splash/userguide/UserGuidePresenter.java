/*
 * Builds the guide pages and ends the guide. loadGuideImages creates one ImageView per bundled
 * drawable, starts a Glide load into each, and passes the list to the view at once. finishGuide
 * saves the app version code and hands off to LoginActivityCM through openActivityAndFinish.
 */
package com.zaldefen.ulifeplus.ui.splash.userguide;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class UserGuidePresenter extends BasePresenter<UserGuideContract.UserGuideView> {


    public void finishGuide() {
        // The current version code is stored before leaving, so the saved value is the version
        // under which the guide was completed.
        PrefsUtil.put(PrefsUtil.PrefKey.GUIDE_VERSION, AppUtils.getVersionCode(activity));
        openActivityAndFinish(LoginActivityCM.class);
    }

    public void loadGuideImages(int w, int h) {
        int[] demoPageImgIds = new int[]{
                R.drawable.user_guide1,
                R.drawable.user_guide2,
                R.drawable.user_guide3};
        List<ImageView> mImageViews = new ArrayList<>();

        // One LayoutParams object is shared by all three views.
        ViewPager.LayoutParams mParams = new ViewPager.LayoutParams();

        for (int i = 0; i < demoPageImgIds.length; i++) {
            ImageView mImageView = new ImageView(activity);
            mImageView.setLayoutParams(mParams);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide loads asynchronously, so the views reach the pager empty and fill in later.
            // Each drawable is decoded, scaled to the w by h screen size, cross-faded in, and
            // cached on disk in its resized form.
            Glide.with(activity)
                    .load(Integer.valueOf(demoPageImgIds[i]))
                    .crossFade()
                    .override(w, h)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(mImageView);
            mImageViews.add(mImageView);
        }

        // Called synchronously, so showGuidePages runs before loadGuideImages returns.
        view.showGuidePages(mImageViews);

    }

    /**
     * Both callbacks are overrides of the base presenter and do nothing here.
     */
    @Override
    public void onDeviceResult(String deviceId, DevResult devResult) {

    }

    @Override
    public void onResponse(ApiResult result) {

    }

}
