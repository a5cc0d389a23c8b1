/*
 * Feeds a camera frame stream into a native PlayerPort decoder and routes what comes back: decoded
 * audio goes to an AudioPlayer, YUV frames go to a VideoRenderer, and status and record events go
 * to abstract hooks that subclasses implement. onResult receives raw frames. The first recognised
 * header creates the audio output and is reported through onFrameHeader, and later frames are
 * copied and passed to putFrame. startPlayback must run first, because onResult and decCallBack
 * both do nothing useful until videoStarted is set. The flags videoStarted, keyFrameNeeded,
 * videoPaused and audioMuted gate both the input side and the decoder callbacks, while
 * stopPlayback and release tear the port down.
 */
package com.zaldefen.media.player;

import android.text.TextUtils;

import com.obravia.avplayer.PlayerPort;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.avplayer.surface.VideoRenderer;
import com.obravia.avplayer.types.BufferType;
import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.platform.device.callback.ResultCallback;
import com.obravia.platform.device.model.DevEvent;
import com.zaldefen.media.player.stream.FrameHeaderReader;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.icare.echo.EchoConfig;
import ulife.zaldefen.com.loglib.AppLogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class StreamPlayer implements AvPlayerCodec.OnDecCallBack, AvPlayerCodec.OnRecCallBack,
		ResultCallback {

	private AudioPlayer audioOutput;
	private VideoRenderer renderer;
	private PlayerPort player;

	private boolean videoPaused;
	private boolean audioStarted = false;
	public boolean videoStarted = false;
	private boolean firstFrameDelivered = false;
	private boolean fileOpened = false;
	/**
	 * Starts at -1 until the first rendered frame, then holds 0 or 1; onStatusChanged fires only
	 * when the value flips.
	 */
	private int resolutionMode = -1;
	private int streamType;

	/**
	 * While true every incoming frame is fed; while false only frames of type 12 are fed, until a
	 * type 13 frame sets it back to true.
	 */
	private boolean keyFrameNeeded = true;
	/**
	 * Set by TF_PLAYBACK_FINISH and cleared by startPlayback; while set, REC_LOADING events are
	 * dropped.
	 */
	private boolean playbackFinished = false;
	private long lastTimestamp = -1;

	List<Object> callbacks = new ArrayList<Object>();
	private boolean audioMuted = false;
	long lastFrameTime;

	private final int defaultWidth = 720;
	private final int defaultHeight = 480;

	/**
	 * Set once a header is recognised so audio is set up only once; nothing in this class clears
	 * it again.
	 */
	private boolean headerParsed;

	public StreamPlayer(int streamType) {
		player = new PlayerPort();
		// The port calls back into decCallBack and recCallBack, and release unregisters both.
		player.setOnDecCallBack(this);
		player.setOnRecCallBack(this);
		this.streamType = streamType;
		headerParsed = false;
	}

	public abstract void onStatusChanged(int status);

	public abstract void onPlayerEvent(DecodeType type, byte[] data, String info);

	private void updateResolutionMode(int width, int height) {
		// 0 = high
		// 1 = low

		int mode;
		// Example: a first frame 1280x720 with mode -1 gives mode 0, a later 640x360 frame gives
		// 1, and a further 360-high frame reaches the else branch and returns without notifying.
		if (height >= 720 && (resolutionMode < 0 || resolutionMode == 1)) {
			mode = 0;
		} else if (height < 720
				&& (resolutionMode < 0 || resolutionMode == 0)) {
			mode = 1;
		} else {
			return;
		}

		resolutionMode = mode;
		onStatusChanged(resolutionMode);
	}

	public abstract void onFirstFrame();

	public abstract void onFrameHeader(int frameType, int codeType, int frameRate);

	public abstract void onRecordFrame(RecEventType eventType,
			long videoTotalLen, long curFrame);

	public void setRenderer(VideoRenderer renderer) {
		this.renderer = renderer;
	}

	public void startFilePlayback(String filePath) {
		// A second call while a file is open is ignored until stopFilePlayback clears the flag.
		if (!this.fileOpened) {
			this.fileOpened = true;
			player.startRecord(filePath, 101);
		}
	}

	public void setFilePath(String filePath, int type) {
		if (player != null) {
			AppLogger.log("player",  "type=" + type + " >>> setFilePath >>> filePath="
					+ filePath);
			// Types 0 and 1 pass the path through unchanged, type 2 resets the stream cache and
			// always sends an empty path, and any other type returns without calling the port.
			switch (type) {
			case 0:
			case 1:
				break;
			case 2:
				// A non-empty path turns keyFrameNeeded off, so afterwards only type 12 frames are
				// fed; an empty path restores feeding of every frame.
				if (!TextUtils.isEmpty(filePath)) {
					this.keyFrameNeeded = false;
					this.resetStreamCache();
				} else {
					this.resetStreamCache();
					this.keyFrameNeeded = true;
				}
				filePath = "";
				break;
			default:
				return;
			}

			player.setFileName(type, filePath, 100);
		}
	}

	@Override
	public synchronized void onResult(String cameraId, DevEvent event) {
		// Header fields are ints read at byte offsets 4, 8 and 12. Only frame type 50 or code
		// types 11, 12 and 13 mark the header as parsed, so any other frame leaves the check open
		// for the next one. Code type 11 is reported as 51, and 12 and 13 are both reported as 52.
		if (!headerParsed && event != null) {
			int nFrameType = FrameHeaderReader.readInt(event.data, 4);
			int nCodeType = FrameHeaderReader.readInt(event.data, 8);
			int nFrameRate = FrameHeaderReader.readInt(event.data, 12);

			AppLogger.log("Header", "nFrameType=" + nFrameType + ",nCodeType="
					+ nCodeType + ",nFrameRate=" + nFrameRate);
			if (nFrameType == 50) {
				initAudio(nCodeType);
				this.onFrameHeader(nFrameType, nCodeType, nFrameRate);
				headerParsed = true;
			} else if (nCodeType == 11) {
				this.initAudio(51);
				onFrameHeader(nFrameType, 51, nFrameRate);
				headerParsed = true;
			} else if (nCodeType == 12) {
				this.initAudio(52);
				onFrameHeader(nFrameType, 52, nFrameRate);
				headerParsed = true;
			} else if (nCodeType == 13) {
				this.initAudio(52);
				onFrameHeader(nFrameType, 52, nFrameRate);
				headerParsed = true;
			}
		}

		if (videoStarted && event != null) {
			// The port receives a copy of the payload, not the event's own array.
			byte[] temp = new byte[event.data.length];
			if (temp.length == 0) {
				AppLogger.log("VideoPlay",  "temp.length=" + temp.length);
				return;
			}

			System.arraycopy(event.data, 0, temp, 0, event.data.length);
			boolean video = handleFrameType(temp);

			// handleFrameType runs first, so a type 13 frame sets keyFrameNeeded and is itself fed
			// by this same check.
			if (this.keyFrameNeeded || video) {
				// -20: the stream cache is full
				if (player.putFrame(temp, temp.length, 1) == -20) {
					this.onPlayerEvent(DecodeType.TF_CACHE_BUF_FULL, null, null);
				}
			}
		}
	}

	public void setKeyFrameNeeded(boolean status) {
		keyFrameNeeded = status;
	}

	// Frame type 12 is always fed; frame type 13 re-enables feeding of all frames.
	private boolean handleFrameType(byte[] data) {
		boolean isIFrame = false;
		int frameType = FrameHeaderReader.readInt(data, 4);
		if (frameType == 12) {
			isIFrame = true;
		} else if (frameType == 13) {
			this.keyFrameNeeded = true;
		}

		return isIFrame;
	}

	public void resetFirstFrame() {
		firstFrameDelivered = false;
	}

	public void setPlaybackSource(String source) {
		player.capture(source);
	}

	/**
	 * Does nothing while already started. The stream cache is sized from
	 * UlifeplusApp.timeoutSeconds here, whereas resetStreamCache uses 200.
	 */
	public synchronized void startPlayback() {
		if (videoStarted) {
			return;
		}

		player.openPort();
		if (!EchoConfig.enabled) {
			player.setVolume(true, 3);
		}
		player.setDecodeType(DecodeType.YUV420);
		AppLogger.log("app_cache",  "cache_size="+UlifeplusApp.timeoutSeconds);
		player.setBuffSize(BufferType.StreamCache, UlifeplusApp.timeoutSeconds, 204800);
		player.play(100);
		videoStarted = true;
		keyFrameNeeded = true;
		playbackFinished = false;
	}

	public synchronized void resetStreamCache() {
		if (player != null) {
			// videoStarted stays false while the port restarts and is then restored, so decoder
			// callbacks that arrive in between neither render nor signal a first frame.
			boolean wasStarted = videoStarted;
			videoStarted = false;
			player.stop();
			player.setBuffSize(BufferType.StreamCache, 200, 204800);
			player.play(100);
			videoStarted = wasStarted;
		}
	}

	@Override
	public void decCallBack(DecodeType type, byte[] data, int dataLen, int width,
			int height, int v, int frameRate, int pstmp, int res,
			String aiInfo) {

		if (DecodeType.AUDIO == type) {
			// Audio is enqueued only while audio is started, video is not paused and audio is not
			// muted.
			if (audioStarted && !videoPaused && !audioMuted) {
				if (audioOutput != null) {
					audioOutput.enqueue(data, data.length);
				}
			}
		} else if (DecodeType.YUV420 == type) {
			// Fires once and only re-arms after resetFirstFrame; startPlayback does not reset it.
			if (!this.firstFrameDelivered && videoStarted) {
				this.firstFrameDelivered = true;
				onFirstFrame();
			}

			long curTime = System.currentTimeMillis();
			AppLogger.log("video_xx","time=" + (curTime - lastFrameTime) + ",curTime=" + curTime
					+ ",isStartVideo=" + videoStarted + ",isPause=" + videoPaused
					+ ",mGlRenderer=" + renderer + ",aiInfo=" + aiInfo);
			lastFrameTime = curTime;
			if (videoStarted && !this.videoPaused && (renderer != null)) {
				ByteBuffer frame = ByteBuffer.wrap(data);
				renderer.feedFrame(frame, width, height);
				updateResolutionMode(width, height);
			}
		} else if (DecodeType.TF_CACHE_BUF_IDLE == type
				|| DecodeType.REC_LOADING == type
				|| DecodeType.REC_LOAD_SUCCESS == type) {
			// After playback has finished, REC_LOADING is suppressed, but the other two event
			// types still pass.
			if (type == DecodeType.REC_LOADING) {
				if (playbackFinished) {
					return;
				}
			}
			onPlayerEvent(type, null, null);
		} else if (type == DecodeType.TF_CAPTURE_FINISH
				|| type == DecodeType.TF_RECORD_FINISH
				|| type == DecodeType.TF_PLAYBACK_FINISH) {
			AppLogger.log("player",  "decCallBack >>> type=" + type);
			if (type == DecodeType.TF_PLAYBACK_FINISH) {
				playbackFinished = true;
			}
			onPlayerEvent(type, null, null);
		}
		// This is a separate if, not part of the chain above. Width and height are appended to
		// aiInfo, so for example "info" with 640x360 becomes "info|640|360".
		if (DecodeType.VIDEO_CUT_YUV == type) {
			aiInfo = aiInfo + "|" + width + "|" + height;
			AppLogger.log("VIDEO_CUT_YUV",  "aiInfo=" + aiInfo);
			onPlayerEvent(type, data, aiInfo);
		}
	}

	public void resumeVideo() {
		videoPaused = false;
	}

	public void pauseVideo() {
		this.videoPaused = true;
	}

	public void unmuteAudio() {
		this.audioMuted = false;
	}

	public void muteAudio() {
		this.audioMuted = true;
	}

	public synchronized void stopPlayback() {
		// Clearing videoStarted first stops onResult from feeding. The port is stopped and closed
		// even if playback never started.
		if (videoStarted) {
			videoStarted = false;
			if (fileOpened) {
				stopFilePlayback();
			}
			if (audioStarted) {
				stopAudio();
			}
		}

		if (player != null) {
			player.stop();
			player.closePort();
		}
	}

	public void startAudio() {
		if (audioStarted) {
			return;
		}

		if (audioOutput != null) {
			AppLogger.log("VideoPlay",  "startAudio");
			audioOutput.start();
		}
		// audioStarted is set even when no AudioPlayer exists yet; initAudio then starts the new
		// player on creation, as long as audio is not paused or muted.
		this.audioStarted = true;
	}

	public void stopAudio() {
		if (!audioStarted) {
			return;
		}
		audioStarted = false;
		if (audioOutput != null) {
			AppLogger.log("VideoPlay",  "stopAudio");
			audioOutput.pause();
		}
	}

	private void initAudio(int audioCodeType) {
		// Created at most once, so later headers keep the first player and its sample setup.
		if (audioOutput == null) {
			if (streamType == 2 || streamType == 3 || audioCodeType == 52
					|| audioCodeType == 53) {
				audioOutput = new AudioPlayer(8000, 4, 2);
			} else {
				audioOutput = new AudioPlayer();
			}

			AppLogger.log("AudioTrack",  "minBuff=" + audioOutput.getBufferSize());
			if (audioStarted && !videoPaused && !audioMuted) {
				audioOutput.start();
			}
		}
	}

	public void stopFilePlayback() {
		if (fileOpened) {
			player.stopRecord();
			fileOpened = false;
		}
	}

	public synchronized void release() {
		// This leaves player null. startPlayback, startFilePlayback and setPlaybackSource use it
		// without a check, so they must not run after release.
		videoStarted = false;
		if (audioOutput != null) {
			AppLogger.log("VideoPlay",  "release");
			audioOutput.stop();
			audioOutput.release();
		}

		if (player != null) {
			player.stop();
			player.closePort();
			player.setOnDecCallBack(null);
			player.setOnRecCallBack(null);
			player = null;
		}
		renderer = null;
	}

	@Override
	public void recCallBack(RecEventType eventType, long videoTotalLen,
			long curFrame) {
		// Record progress is forwarded only while playback is started.
		if (videoStarted) {
			onRecordFrame(eventType, videoTotalLen, curFrame);
		}
	}

}
