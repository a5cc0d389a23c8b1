package com.zaldefen.ulifeplus.ui.cloud.play;

import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;

import com.zaldefen.media.player.GosCloudMediaPlayer;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.views.timescale.model.ListType;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;

import java.util.List;

/**
 * Contracts between the cloud playback screen and its controller.
 */
public interface CloudPlayContract {
	/**
	 * searchPlayFileList asks for the play files of an action code (seek, play, cut) in a time
	 * range; an end of -1 leaves the range open. onPlayFinished asks for fresh OSS credentials.
	 */
	interface PlayListener {
		void searchPlayFileList(int actionCode, long startTime, long endTime);

		void onPlayFinished();
	}

	/**
	 * Everything the playback screen must provide. getPlayer hands out the cloud video player
	 * itself, which the controller drives directly.
	 */
	interface PlayView {
		GosCloudMediaPlayer getPlayer();

		void hidePreview();

		void hideVideoProgress();

		long getLastNormalEventStartTime();

		long getLastAlarmEventEndTime();

		void restartTimedRefresh();

		void backToCurrentTime();

		void drivenScrollToTimePosition(boolean isStartTime, long time);

		void hideControls();

		void showControls();

		void showTimeRecords(List<TimeScaleItem> normalRecords,
				List<TimeScaleItem> alarmRecords);

		void updateTimeRecords(List<TimeScaleItem> normalRecords,
				List<TimeScaleItem> alarmRecords);

		void setThumbnail(String dateStr, Drawable drawable);

		void showPreviewImage(String path);

		void showDevice(Device device);

		void performSelectDay(int dayNum, String spinnerTag);

		void showLiveStatus(boolean online, boolean playing);

		void selectDevice(Device device);

		void showErrorTip(int res);

		void showTip(int res);

		void playDevice(Device device);

		void showPortraitOrFullScreenView(boolean portrait);

		void showPlayStateView(boolean isPlay);

		void switchAudio(boolean open);

		void seekTo(long progress);

		void sendRecCommand(String command);

		TimeScaleItem findTimeItem(ListType type, long time);

		void onCaptureSaved(String filePath);

		void showCloudAd();

		void setTimeRange(long min, long max);

		void showAndHideView(int mode);

		void setDateAdapter(ArrayAdapter<String> adapter);

		void showDeviceList(List<Device> devices);

		void switchTalk(boolean talk);

		void addOneDay(List<String> dateList, boolean change);

		void setBackPlayMode(int backPlayMode);

		boolean record(boolean start, String path, boolean silent);
	}
}
