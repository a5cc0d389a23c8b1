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
	 * Progress reports carry the item index with the current position and its maximum.
	 * onPlayFinished is a separate signal at the end.
	 */
	interface PlayListener {
		void onProgressChanged(int index, long progress, long max);

		void onPlayFinished();
	}

	/**
	 * Everything the playback screen must provide. getPlayer hands out the player itself, so a
	 * caller can drive it directly as well as through play, pause and seekTo.
	 */
	interface PlayView {
		GosCloudMediaPlayer getPlayer();

		void pause();

		void release();

		long getCurrentTime();

		long getDuration();

		void stopPlayback();

		void play();

		void setPlaybackState(boolean playing, long duration);

		void hideControls();

		void showControls();

		void showTimeRecords(List<TimeScaleItem> minuteItems,
				List<TimeScaleItem> secItems);

		void updateTimeRecords(List<TimeScaleItem> minuteItems,
				List<TimeScaleItem> secItems);

		void setThumbnail(String saveDir, Drawable defaultDrawable);

		void showFileName(String filename);

		void showDevice(Device device);

		void showMessage(int errcode, String message);

		void setControlsEnabled(boolean enabled, boolean needProgress);

		void selectDevice(Device device);

		void setVolume(int volume);

		void setRotation(int degree);

		void removeDevice(Device device);

		void setSoundEnabled(boolean enable);

		void setFullScreen(boolean isFullScreen);

		void setPaused(boolean paused);

		void seekTo(long progress);

		void showStatus(String status);

		TimeScaleItem getRecordAt(ListType recordType, long progress);

		void setTitle(String title);

		void dismissLoading();

		void showRange(long displayedStart, long displayedEnd);

		void setProgressIndex(int index);

		void setDeviceAdapter(ArrayAdapter<String> adapter);

		void showDeviceList(List<Device> devices);

		void setRecording(boolean recording);

		void showChannelList(List<String> channels, boolean canTouch);

		void setChannel2(int selected);

		boolean validateInput(boolean hasChannel, String apn, boolean checkUsername);
	}
}
