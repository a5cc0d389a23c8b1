/*
 * Methods the presenter calls on its screen to redraw the list, update one row, leave edit mode or
 * report download progress.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

public class BackPlayFileListContract {
    interface View2{
        void refreshView(boolean b);

        void removeItem(int i);

        void refreshItem(int downloadPosition);

        void exitEditMode(boolean b);

        void updateProgress(int progress);

        void hideDownloadDialog();
    }
}
