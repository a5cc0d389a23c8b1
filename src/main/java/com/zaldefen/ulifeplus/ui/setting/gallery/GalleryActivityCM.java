/*
 * Reapplies the app language on every resume, after the base class's resume work has run.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import com.zaldefen.ulifeplus.util.LanguageUtils;

public class GalleryActivityCM extends GalleryActivity {

    @Override
    protected void onResume() {
        super.onResume();
        LanguageUtils.initAppLanguage(this);
    }
}
