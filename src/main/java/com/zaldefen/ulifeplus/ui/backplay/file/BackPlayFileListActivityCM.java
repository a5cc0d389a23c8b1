/*
 * Same file list screen, re-applying the app language each time it resumes.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

import com.zaldefen.ulifeplus.util.LanguageUtils;

/**
 * 回放文件列表
 */
public class BackPlayFileListActivityCM extends BackPlayFileListActivity {

    @Override
    protected void onResume() {
        super.onResume();
        LanguageUtils.initAppLanguage(this);
    }
}
