/*
 * Holds the soothing-music track list and the state of the selection, and talks to the device.
 * loadDataList builds the entries from resource arrays chosen by the device's lullaby type, shows
 * them, and then requests the device's current ring. onDevResult handles that reply and the reply
 * to a save. savedIndex is the index the device confirmed, and selectedIndex is the row checked on
 * screen; hasChanged compares the two. showLoading in loadDataList and saveSelection is paired
 * with hideLoading at the start of onDevResult.
 */
package com.zaldefen.ulifeplus.ui.setting.music;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevRingResult;
import com.zaldefen.media.player.SystemMediaPlayer;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtils;

import ulife.zaldefen.com.loglib.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoothingMusicPresenter extends BasePresenter<SoothingMusicContract.View2>{

    /**
     * Keys of each track entry: the display name, the checked flag, the raw resource ID for
     * preview playback and the ring number sent to the device.
     */
    public enum MusicKey {
        MusicName,
        Selected,
        PlayRawId,
        RingNo;
    }

    private int                             savedIndex = 0;
    private int                             selectedIndex = 0;
    /**
     * Filled once per loadDataList call, and the same list object is passed to the view and
     * returned by getMusicList.
     */
    private List<Map<MusicKey, Object>>     musicList = new ArrayList<>();

    @Override
    public void onResponse(ApiResult api) {
    }

    @Override
    public void onDevResult(String devCMD, DevResult result) {
        hideLoading();

        DevResult.DevCmd devCmd = result.getDevCmd();
        int responseCode = result.getResponseCode();

        if (devCmd == DevResult.DevCmd.getDevRing) {
            // Get selected ring
            if(responseCode == 0) {
                GetDevRingResult devRingResult = (GetDevRingResult)result;
                AppLogger.log("SoothingMusicPresenter", "onDevEvent >>> result.getRingSrcNo()="+devRingResult.getRingSrcNo());
                // The device reports a ring number, and the matching entry's index becomes
                // savedIndex. For example, if the device reports 5 and the third entry has RingNo
                // 5, savedIndex becomes 2. If no entry matches, savedIndex keeps its previous
                // value, which is 0 on first load.
                for (int i=0; i<musicList.size(); i++) {
                    if ((int)musicList.get(i).get(MusicKey.RingNo) == devRingResult.getRingSrcNo()) {
                        savedIndex = i;
                        break;
                    }
                }

            } else {
                ToastUtils.showToast(activity, R.drawable.ic_set_failed,
                        ErrorMessages.getErrorMessage(responseCode), R.dimen.w_22px);
            }
            // This runs after both success and failure, so on failure the row at the previous
            // savedIndex is checked.
            musicList.get(savedIndex).put(MusicKey.Selected, true);
            selectedIndex = savedIndex;
            view.onItemChanged(selectedIndex);
            return;

        } else if (devCmd == DevResult.DevCmd.setDevRing) {
            // Set selected ring
            if(responseCode == 0) {
                // Making savedIndex equal to selectedIndex makes hasChanged false, so going back
                // no longer prompts.
                savedIndex = selectedIndex;
                ToastUtils.showToast(activity, R.drawable.ic_set_success,
                        activity.getString(R.string.save_success), R.dimen.w_22px);
                finishDelayed();

            } else {
                ToastUtils.showToast(activity, R.drawable.ic_set_failed,
                        activity.getString(R.string.set_failed), R.dimen.w_22px);
            }
        }

    }

    public void releasePlayer() {
        SystemMediaPlayer.getInstance().release();
    }

    public void playMusic(int position) {
        AppLogger.log("SoothingMusicPresenter", "playMusic >>> musicName="+(String)musicList.get(position).get(MusicKey.MusicName));
        // PlayRawId holds the ID resolved by getIdentifier in loadDataList.
        SystemMediaPlayer.getInstance().playResource(activity, (int)musicList.get(position).get(MusicKey.PlayRawId));
    }

    public void selectMusic(int position) {
        // Tapping the already-checked row changes nothing here.
        if(selectedIndex == position) return;
        // This clears the old flag and sets the new one, then refreshes both rows. For example,
        // moving from 0 to 3 redraws rows 0 and 3, and selectedIndex becomes 3.
        musicList.get(selectedIndex).put(MusicKey.Selected, false);
        musicList.get(position).put(MusicKey.Selected, true);
        view.onItemChanged(selectedIndex);
        view.onItemChanged(position);
        selectedIndex = position;
    }

    public List<Map<MusicKey, Object>> getMusicList() {
        return musicList;
    }

    public boolean hasChanged() {
        return (savedIndex != selectedIndex);
    }

    public void saveSelection() {
        showLoading();
        // The cast unboxes the ring number stored in loadDataList for the checked row.
        int ringNo = (int)musicList.get(selectedIndex).get(MusicKey.RingNo);
        AppLogger.log("SoothingMusicPresenter", "saveData >>> ringNo="+ringNo);
        // The device's reply comes back through onDevResult as setDevRing.
        device.setDevRing(0, ringNo);
    }

    public void loadDataList() {

        // If the device is unknown or has no capability data, the method returns before
        // showLoading, and the list stays empty.
        DevCap devCap = DeviceManager.getInstance().findDevice(deviceId) == null ? null :
                DeviceManager.getInstance().findDevice(deviceId).getDevCap();
        if (devCap == null) return;

        // Devices without lullaby support get an empty list and no device request.
        if (!devCap.isSupportLullaby) {
            return;
        }

        showLoading();

        // Resource arrays depend on the device's lullaby type
        int [] ringNo = activity.getResources().getIntArray(devCap.lullabyType == 1 ? R.array.soothing_music_ring_no :
                (devCap.lullabyType == 2 ? R.array.soothing_music_ring_no_2 : R.array.soothing_music_ring_no_3));
        // Like the ring-number lookup above, lullabyType 1 picks the unsuffixed array, 2 picks the
        // _2 array and any other value picks the _3 array.
        String [] playRawId = activity.getResources().getStringArray(devCap.lullabyType == 1 ? R.array.soothing_music_play_raw_id :
                (devCap.lullabyType == 2 ? R.array.soothing_music_play_raw_id_2 : R.array.soothing_music_play_raw_id_3));
        String [] musicName = activity.getResources().getStringArray(devCap.lullabyType == 1 ? R.array.soothing_music_list :
                (devCap.lullabyType == 2 ? R.array.soothing_music_list_2 : R.array.soothing_music_list_3));

        // The loop count comes from the ring-number array. The name and raw-ID arrays are indexed
        // in parallel, so each must have at least as many elements.
        for(int i=0; i<ringNo.length; i++) {
            int resId = ringNo[i];
            // This turns the raw resource name into its ID; Android returns 0 when no raw resource
            // has that name.
            int rawId = activity.getResources().getIdentifier(playRawId[i], "raw", activity.getPackageName());
            String name = musicName[i];
            AppLogger.log("SoothingMusicPresenter", "loadDataList >>> musicName="+name+"  >>> playRawId="+rawId+"  >>> ringNo="+resId);
            Map<MusicKey,Object> item = new HashMap<>();
            item.put(MusicKey.MusicName, name);
            item.put(MusicKey.RingNo, resId);
            item.put(MusicKey.Selected, false);
            item.put(MusicKey.PlayRawId, rawId);
            musicList.add(item);
        }
        // The list is shown before the device reply arrives, so all rows first appear unchecked.
        view.showMusicList(musicList);

        // The device's current ring comes back through onDevResult as getDevRing, and that reply
        // sets the initially checked row.
        device.getDevRing(0);
    }
    
}
