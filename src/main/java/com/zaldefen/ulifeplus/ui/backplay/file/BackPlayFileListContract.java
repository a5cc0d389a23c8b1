package com.zaldefen.ulifeplus.ui.backplay.file;

public class BackPlayFileListContract {
    /**
     * Callbacks the presenter drives. Positions passed in are indexes into the presenter's
     * backPlayDataList.
     */
    interface View2{
        void refreshList(boolean b);

        void removeItem(int i);

        void updateItem(int downloadPosition);

        void setLoading(boolean b);

        void showDownloadProgress(int progress);

        void hideLoading();
    }
}
