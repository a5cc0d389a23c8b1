/*
 * Declares the two display calls the update presenter makes on its screen.
 */
package com.zaldefen.ulifeplus.ui.update;

public interface UpdateContract {
    interface UpdateView {

        void showVersionName(String versionName);

        void showUpdateContent(String updateContent);
    }
}
