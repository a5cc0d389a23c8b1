/*
 * Declares the filter choices and the view interface the gallery presenter drives: showFiles hands
 * over a list and refresh redraws the current one.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import com.zaldefen.ulifeplus.entity.FileData;

import java.util.List;

public class GalleryContract {
    public enum FilterType {
        OnlyShowVideo,      //只显示视频
        OnlyShowPicture,    //只显示照片
        ShowAll;            //显示所有(默认)
    }

    interface GalleryView {
        void showFiles(List<FileData> fileList);

        void refresh();
    }
}
