/*
 * Declares the callback the guide presenter uses to hand the built page views to its screen.
 */
package com.zaldefen.ulifeplus.ui.splash.userguide;

import android.widget.ImageView;

import java.util.List;

/**
 * <pre>
 *     desc  : 引导页面
 * </pre>
 */
public class UserGuideContract {
    interface UserGuideView {

        void showGuidePages(List<ImageView> images);

    }
}
