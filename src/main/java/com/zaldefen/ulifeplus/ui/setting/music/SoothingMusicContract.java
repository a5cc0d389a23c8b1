/*
 * Declares the two callbacks the presenter uses to hand the screen the full track list and
 * single-row refreshes.
 */
package com.zaldefen.ulifeplus.ui.setting.music;

import java.util.List;
import java.util.Map;

public interface SoothingMusicContract {

    interface View2 {
        void onItemChanged(int position);
        void showMusicList(List<Map<SoothingMusicPresenter.MusicKey, Object>> musicList);
    }

}
