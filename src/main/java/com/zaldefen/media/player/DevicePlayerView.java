/*
 * Shows a device's live or TF-card stream on a GL surface, with a PlayerOverlay on top, and tracks
 * progress in small integer state fields. setDevice binds the Device, its DeviceConnection and a
 * StreamPlayer that receives the stream, and must run before startVideo. startVideo connects if
 * needed and then requests the stream. Connection and command results come back through
 * onDevResult, which advances videoStatus and starts capability-driven polling. Temperature,
 * signal and battery polls run as self-rescheduling messages on msgHandler, gated by the polling,
 * active and foreground flags. Gestures, overlay buttons, decoder events and results are reported
 * to the subclass through the abstract callbacks, and release stops polls, recording, video and
 * audio before dropping the device and connection.
 */
package com.zaldefen.media.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obravia.avplayer.surface.GLFrameSurface;
import com.obravia.avplayer.surface.VideoRenderer;
import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.conn.ConnType;
import com.obravia.platform.device.connection.DeviceConnection;
import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.model.TempInfo;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DevResult.DevCmd;
import com.obravia.platform.device.result.GetBatteryLevelResult;
import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.obravia.platform.device.result.GetDevSwitchResult;
import com.obravia.platform.device.result.GetNetlinkSignalResult;
import com.obravia.platform.device.result.GetTempResult;
import com.zaldefen.media.player.overlay.PlayerOverlay;
import com.zaldefen.media.player.talk.TalkFileRecorder;
import com.zaldefen.media.player.talk.TalkPlayer;
import com.zaldefen.media.player.talk.TalkStreamPlayer;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.util.DevCapConverter;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.netvision.cam.R;
import ulife.zaldefen.com.loglib.AppLogger;

import java.io.File;
import java.util.Date;
import java.util.TimeZone;

public abstract class DevicePlayerView extends RelativeLayout
		implements ResultCallback, DevConnListener {
	/**
	 * Each constant's code is the stream kind passed to DeviceConnection.startVideo and
	 * stopStream.
	 */
	public static enum StreamType {
		LiveStream(2), // 实时视频流
		TFRecStream(4); // TF录像流

		private int code;

		StreamType(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	/**
	 * Capabilities of the bound device, filled by loadDevCap from the cached copy or by the
	 * getDevCapability result; onFling reads hasPtz from it and release clears it.
	 */
	public DevCap devCap;
	/**
	 * Camera switch state: set from getDevSwitch results, and by setAudioEnabled before a
	 * setDevSwitch request; onDevResult flips it back if that request fails.
	 */
	private boolean switchOn;
	private int channel;
	private StreamType streamType;
	/**
	 * -1 or any non-positive value means no TF position; startVideo sends setLocalStoreCfg only
	 * when it is above zero.
	 */
	private long tfRecStreamTimeStamp;
	private boolean playingCloudVideo;
	/**
	 * When false, startVideo and stopVideo use the TF stream code whatever streamType holds, and
	 * temperature, battery and signal results are ignored.
	 */
	private boolean openLiveStream;
	private DeviceConnection connection;
	private StreamPlayer playController;
	private TalkPlayer talkPlay;
	private Device device;
	private Device.SubDevice subDevice;
	private Context context;
	private PlayerOverlay viewController;
	private GLFrameSurface glSurface;
	public VideoRenderer renderer;
	private int screenType;
	private int sourceType;
	private long recordTime;
	private int talkMode;

	/**
	 * State codes. startVideo only proceeds from videoStatus 23 or 24 and moves it to 20;
	 * onFirstFrame moves 20 or 21 to 22; stopVideo and setDevice return it to 23. audioStatus,
	 * recordStatus and talkStatus start at the values their start methods require.
	 */
	private int videoStatus = 23;
	private int audioStatus = 31;
	private int recordStatus = 41;
	private int talkStatus = 53;

	/**
	 * -1 means no quality reported yet; onStatusChanged stores the reported quality per screen
	 * type, and setScreenType reuses landscapeQuality only once it is set.
	 */
	private int landscapeQuality = -1;
	private int portraitQuality = -1;

	/**
	 * True from the stream request in startVideo until stopVideo; startVideo results arriving
	 * while it is false are ignored.
	 */
	private boolean streamStarted = false;
	private final int pollIntervalMs = 60000;
	private final int retryDelayMs = 3000;
	/**
	 * The two negative message codes keep the two polling chains apart on the one handler. Each
	 * chain's pending message is removed before a new one is queued, so repeated starts do not
	 * double the polling rate.
	 */
	private int netlinkMsgWhat = -1000;
	private boolean active = true;
	private boolean foreground = true;
	/**
	 * Set when capabilities show the feature and cleared only by release; once false, the next
	 * message of that chain is not rescheduled.
	 */
	private boolean netlinkPolling;
	private boolean tempPolling;
	private final int tempPollDelayMs = 15000;
	private int tempMsgWhat = -1001;
	/**
	 * Created without a Looper argument, so it is bound to the thread that constructs the view.
	 * Both the polls and the callbacks StreamPlayer posts run there.
	 */
	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			AppLogger.log("DevCmd", msg.what + ":" + tempPolling + ":"
					+ active + "||" + netlinkPolling + ":"
					+ foreground);
			// Temperature chain: asks every 15 s while tempPolling and active. A paused view keeps
			// the chain alive but sends no request, and a cleared tempPolling ends the chain.
			if (msg.what == tempMsgWhat) {
				if (tempPolling && active && connection != null) {
					connection.getTemperature(channel);
				}
				if (!tempPolling) {
					return;
				}
				msgHandler.sendEmptyMessageDelayed(tempMsgWhat, tempPollDelayMs);
				return;
			} else if (msg.what != netlinkMsgWhat) {
				return;
			} else if (netlinkPolling && foreground && connection != null) {
				connection.getSignalStrength(channel);
				connection.getBatteryLevel(channel);
			}
			if (!netlinkPolling) {
				return;
			}
			msgHandler.sendEmptyMessageDelayed(netlinkMsgWhat, pollIntervalMs);
		}
	};

	/**
	 * Starts on channel 0 with a live stream and no TF position. initView builds the gesture
	 * listener before initGLSurface hands it to the surface.
	 */
	public DevicePlayerView(Context context) {
		super(context);
		this.channel = 0;
		this.streamType = StreamType.LiveStream;
		this.tfRecStreamTimeStamp = -1;
		this.playingCloudVideo = false;
		this.openLiveStream = true;
		initView(context);
		initGLSurface();
	}

	private void showToast(String toast) {
		Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds the surface only once, so repeated calls are harmless. Index 0 places it beneath
	 * every other child, and zooming is enabled on it, which onFling checks through the renderer
	 * scale.
	 */
	public void initGLSurface() {
		if (glSurface == null) {
			glSurface = new GLFrameSurface(context);
			RelativeLayout.LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			glSurface.setLayoutParams(params);
			addView(glSurface, 0);
			glSurface.setEGLContextClientVersion(2);
			renderer = new VideoRenderer(glSurface);
			glSurface.setRenderer(renderer);
			glSurface.setEnableZoom(true);
			glSurface.setOnGestureListener(gestureListener);
		}
	}

	public abstract void onPlayPrepared(DevicePlayerView paramDevicePlayerView);

	public abstract void onPlayStateChanged(DevicePlayerView paramDevicePlayerView);

	public void updateViewState(int type) {
		this.viewController.setBackgroundVisibility(type);
	}

	public abstract void onScreenChanged(DevicePlayerView paramDevicePlayerView,
			int paramInt);

	public abstract void onPlayStarted(DevicePlayerView paramDevicePlayerView, boolean paramBoolean);

	public abstract void onPlayClosed(DevicePlayerView paramDevicePlayerView);

	public abstract void onPtzDirection(DevicePlayerView paramDevicePlayerView, int paramInt);

	public abstract void onRecordBuffer(DevicePlayerView paramDevicePlayerView,
			DecodeType type, byte[] data, String path);

	public abstract void onRecordCallback(DevicePlayerView paramDevicePlayerView,
			RecEventType eventType, long recordTime, long duration);

	public abstract void onDevResult(DevicePlayerView paramDevicePlayerView,
			DevResult result);

	public abstract void onDevCapability(DevicePlayerView paramDevicePlayerView,
			DevCap devCap);

	public abstract void onPlayOpened(DevicePlayerView paramDevicePlayerView);

	public abstract boolean isPlaybackAllowed(DevicePlayerView paramDevicePlayerView);

	/**
	 * Shows the current temperature, truncated to an int, with ℃ for temperatureType 0 and ℉
	 * otherwise. The alert flag is set when the reading passes an enabled limit. Example: type 0,
	 * reading 41.7, celMax 40 and alarmEnable 1 give shouldAlt true and the text 41℃.
	 */
	private void handleTempResult(GetTempResult result) {
		boolean shouldAlt = false;
		if (result.getResponseCode() == 0) {
			TempInfo tempInfo = result.getTempInfo();
			// The check on whether limits are set looks only at the Celsius pair, even when the
			// reading is compared against the Fahrenheit limits.
			if ((tempInfo.celMaxValue != 0) || (tempInfo.celMinValue != 0)) {
				boolean upperAlarm = tempInfo.alarmEnable == 3
						|| tempInfo.alarmEnable == 1; // 3表示高温与低温都报警，1表示高温报警
				boolean lowerAlarm = tempInfo.alarmEnable == 3
						|| tempInfo.alarmEnable == 2; // 2表示低温报警
				if (tempInfo.temperatureType == 0) { // 摄氏
					if (tempInfo.currTemperatureValue > tempInfo.celMaxValue && upperAlarm
							|| tempInfo.currTemperatureValue < tempInfo.celMinValue && lowerAlarm) { // 高于高温报警值|低于低温报警值
						shouldAlt = true;
					}
				} else if (tempInfo.currTemperatureValue > tempInfo.fahMaxValue && upperAlarm
						|| tempInfo.currTemperatureValue < tempInfo.fahMinValue && lowerAlarm) {
					shouldAlt = true;
				}
			}
			this.viewController.showInfo(
					String.valueOf((int) tempInfo.currTemperatureValue) + (tempInfo.temperatureType == 0 ? "℃"
							: "℉"), shouldAlt);
		}
	}

	/**
	 * Both anonymous classes call back into this view's state and its abstract callbacks.
	 */
	private void initView(Context context) {
		this.context = context;
		setBackgroundColor(Color.BLACK);
		this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent arg0) {
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				DevicePlayerView.this
						.onPlayClosed(DevicePlayerView.this);
				viewController.setDeleteButtonVisible(false);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				// Flings steer PTZ only on unzoomed video of a PTZ device, and are then consumed
				// even when shorter than 50 px. The longer axis wins and ties go horizontal: dx
				// 120, dy -40 gives direction 3; dx 10, dy -80 gives direction 0.
				if ((devCap != null) && (devCap.hasPtz)) {
					if (renderer != null && renderer.getScale() != 1.0F) {
						return false;
					}
					float dx = e2.getX() - e1.getX();
					float dy = e2.getY() - e1.getY();
					float absX = Math.abs(dx);
					float absY = Math.abs(dy);
					if (absX >= absY && absX >= 50.0F) {
						if (dx > 0.0F) {
							onPtzDirection(DevicePlayerView.this, 3);
						} else {
							onPtzDirection(DevicePlayerView.this, 2);
						}
					} else if ((absY > absX) && (absY >= 50.0F)) {
						if (dy > 0.0F) {
							onPtzDirection(DevicePlayerView.this, 1);
						} else {
							onPtzDirection(DevicePlayerView.this, 0);
						}
					}
					return true;
				}
				return false;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				onPlayOpened(DevicePlayerView.this);
				return true;
			}
		};
		this.viewController = new PlayerOverlay(context, this, this.msgHandler) {
			@Override
			public void onAddDevice() {
				int mode = ((Integer) DevicePlayerView.this.getTag())
						.intValue();
				onPlayStateChanged(DevicePlayerView.this);
			}

			// 重试回调
			@Override
			public void onRetry() {
				AppLogger.log("retry", "--------000--------");
				// startVideo proceeds only from 23 or 24, so a started stream in any other state
				// is stopped first, which also resets the status to 23.
				if (DevicePlayerView.this.videoStatus != 23) {
					if (DevicePlayerView.this.streamStarted) {
						DevicePlayerView.this.stopVideo();
					}
				}
				DevicePlayerView.this.startVideo();
			}

			@Override
			public void onDeleteDevice() {
				destroy();
				showAddButton();
				setCameraClosed(true);
				onPlayPrepared(DevicePlayerView.this);
			}

			@Override
			public void onCameraOn() {
				// setAudioEnabled sends setDevSwitch with 1 on the view's channel, turning the
				// device switch on before the stream is requested.
				if (DevicePlayerView.this.device != null) {
					setAudioEnabled(DevicePlayerView.this.channel,
							true);
					DevicePlayerView.this.startVideo();
				}
			}
		};
	}

	@Override
	public void onResponse(ApiResult apiResult) {
		// Cloud playback ignores platform pushes. When the platform shows the device offline, it
		// is marked offline and a synthetic connect result goes through onDevResult, so the stream
		// stops as for a lost connection.
		if (this.device != null) {
			if (this.playingCloudVideo) {
				return;
			}
			if (apiResult.getCommand() == ApiResult.Command.NotifyDeviceStatus
					&& !this.device.isPlatDevOnline()) {
				this.device.setOnline(false);
				onDevResult(this.device.deviceUid, new ConnectResult(this.channel, 11, 0,
						ConnType.UNKNOW.getCode(), null));
			}
		}
	}

	/**
	 * Passes through to StreamPlayer.setFilePath; startVideo calls it with an empty path and 2
	 * before seeking a TF stream.
	 */
	public void sendCommand(String filePath, int what) {
		this.playController.setFilePath(filePath, what);
	}

	@Override
	public void onDevResult(String deviceId, DevResult result) {
		// Results are ignored during cloud playback. Every accepted result is also forwarded to
		// the subclass's onDevResult at the end.
		if (this.connection == null && !TextUtils.equals(
				this.connection.getDeviceId(), deviceId) || this.playingCloudVideo) {
			return;
		}
		DevCmd devCmd = result.getDevCmd();
		AppLogger.log("VIEO_PLAY",
				"onDevEvent::" + devCmd + ",videoStatus="
						+ this.videoStatus);

		if (DevCmd.connect == devCmd) {
			ConnectResult connectResult = (ConnectResult) result;
			int status = connectResult.getConnectStatus();

			AppLogger.log("VIEO_PLAY", "-----1111-----," + status);

			// Status 1 or 11 tears the stream down; onResponse also sends 11 when the
			// platform reports the device offline.
			if ((status == 1) || (status == 11)) {

				// The overlay shows 24 only for a live view whose stream was requested or playing
				// (21 or 22).
				if ((this.viewController != null)
						&& this.openLiveStream
						&& ((this.videoStatus == 21) || (this.videoStatus == 22))) {

					this.viewController.setStatus(24);
				}
				stopVideo();
				AppLogger.log("VIEO_PLAY", "-----2222-----," + status);
			} else if (status == 0) {
				// While connecting, startVideo left videoStatus at 20. Resetting it to 23 lets the
				// second startVideo call go on to request the stream.
				this.videoStatus = 23;
				startVideo();
			}
			if (this.playController != null) {
				// Every connect result makes the same call onFirstFrame makes when it declines a
				// frame.
				this.playController.resetFirstFrame();
			}
		} else if (DevCmd.startVideo == devCmd) {
			// Drops a start response that arrives after stopVideo.
			if (!this.streamStarted)
				return;
			if (this.playController != null) {
				this.playController.resetFirstFrame();
			}
			int code = result.getResponseCode();
			if (code == 0) {
				// The first frame can arrive before this response, so a 22 set by onFirstFrame is
				// kept. Any nonzero code is a failure and sets 24, and code -1029 fails without a
				// toast.
				if (this.videoStatus != 22) {
					this.videoStatus = 21;
				}
			} else {
				this.videoStatus = 24;
				if ((this.viewController != null)
						&& this.openLiveStream) {
					this.viewController.setStatus(24);
				}
				if (code != -1029) {
					showToast(this.context
							.getString(R.string.stream_open_failed));
				}
			}
		} else if (DevCmd.stopVideo == devCmd) {
			if (this.playController != null) {
				this.playController.resetFirstFrame();
			}
		} else if (DevCmd.getDevCapability == devCmd) {
			AppLogger.log("DevCmd", devCmd + "::"
					+ result.getResponseCode());
			if (result.getResponseCode() == 0) {
				GetDevCapabilityResult capabilityResult = (GetDevCapabilityResult) result;
				AppLogger.log("DevCmd", devCmd + "::getCapabilityType="
						+ capabilityResult.getCapabilityType());
				DevCap cap = DevCapConverter.toDevCap(deviceId,
						capabilityResult);
				if (cap != null) {
					AppLogger.log("DevCmd", "onDevEvent::"
							+ cap.toString());

					// Resource user_type 7 never polls temperature. Unlike the cached path in
					// loadDevCap, the polls here start without delay.
					if ((cap.hasTemp)
							&& (getResources().getInteger(
									R.integer.user_type) != 7)) {
						this.tempPolling = true;
						this.msgHandler.removeMessages(this.tempMsgWhat);
						this.msgHandler.sendEmptyMessage(this.tempMsgWhat);
					}
					if ((cap.isSupportNetlinkSignal)
							&& (cap.isSupportBatteryLevel)) {
						this.netlinkPolling = true;
						this.msgHandler.removeMessages(this.netlinkMsgWhat);
						this.msgHandler
								.sendEmptyMessage(this.netlinkMsgWhat);
					}
					// Stored on the Device as well, so the next loadDevCap uses the cache instead
					// of asking again.
					this.devCap = cap;
					this.device.saveDevCap(cap);
					onDevCapability(this, cap);
				}
			}
		} else if (DevCmd.getDevTemperature == devCmd) {
			if (!this.openLiveStream)
				return;
			handleTempResult((GetTempResult) result);
		} else if (DevCmd.getBatteryLevel == devCmd) {
			if (!this.openLiveStream)
				return;
			GetBatteryLevelResult batteryResult = (GetBatteryLevelResult) result;
			AppLogger.log("DevCmd", "DevCmd=" + devCmd + ",level="
					+ batteryResult.getLevel() + ",code="
					+ batteryResult.getResponseCode());

			// A failed battery read moves the shared chain's next poll to 3 s; a successful one
			// changes nothing on screen.
			if (batteryResult.getResponseCode() != 0) {
				this.msgHandler.removeMessages(this.netlinkMsgWhat);
				this.msgHandler.sendEmptyMessageDelayed(
						this.netlinkMsgWhat, this.retryDelayMs);
			}
		} else if (DevCmd.getNetlinkSignal == devCmd) {
			if (!this.openLiveStream)
				return;
			GetNetlinkSignalResult signalResult = (GetNetlinkSignalResult) result;
			AppLogger.log("DevCmd", "DevCmd=" + devCmd + ",level="
					+ signalResult.getLevel() + ",code="
					+ signalResult.getResponseCode());

			// Success updates the overlay's signal level; failure reschedules the shared chain 3 s
			// out, as for battery.
			if (signalResult.getResponseCode() == 0) {
				this.viewController
						.setNetLinkLevel(signalResult.getLevel());
			} else {
				this.msgHandler.removeMessages(this.netlinkMsgWhat);
				this.msgHandler.sendEmptyMessageDelayed(
						this.netlinkMsgWhat, this.retryDelayMs);
			}
		} else if (DevCmd.setDevSwitch == devCmd) {
			// On failure, switchOn still holds the requested value, so the device status gets the
			// opposite and switchOn is flipped back. Example: a failed request to turn on
			// (switchOn true) leaves status 0 and switchOn false. On success, the status matches
			// the request and the renderer is cleared when switched off.
			if (result.getResponseCode() != 0) {
				this.device.setCamSwitchStatus(this.switchOn ? 0 : 1);
				this.viewController
						.setCameraClosed(!this.switchOn);
				this.switchOn = (!this.switchOn);
			} else {
				this.device.setCamSwitchStatus(this.switchOn ? 1 : 0);
				this.viewController.setCameraClosed(this.switchOn);
				if (!this.switchOn) {
					this.renderer.reset();
				}
			}
		} else if ((DevCmd.getDevSwitch == devCmd)
				&& (result.getResponseCode() == 0)) {
			GetDevSwitchResult getDevSwitchResult = (GetDevSwitchResult) result;
			// A switch value of 1 sets switchOn; the overlay's second argument is true when
			// device.isOwn is false, and a status of 0 clears the last frame.
			this.switchOn = (getDevSwitchResult.getDevSwitch() == 1);
			this.device.setCamSwitchStatus(getDevSwitchResult
					.getDevSwitch());
			this.viewController.setCameraState(this.switchOn,
					this.device.isOwn ? false : true);
			if (this.device.getCamSwitchStatus() == 0) {
				this.renderer.reset();
			}
		}
		onDevResult(this, result);
	}

	/**
	 * Sends the request on the view's own channel and records the request in switchOn. The
	 * setDevSwitch result in onDevResult then confirms or reverts it.
	 */
	public void setAudioEnabled(int channel, boolean enable) {
		if (this.connection != null) {
			this.switchOn = enable;
			this.connection.setDevSwitch(this.channel, enable ? 1 : 0);
		}
	}

	/**
	 * Cached capabilities start the polls after 500 ms. Without them, the capability is requested
	 * and handled in onDevResult.
	 */
	public void loadDevCap() {
		this.devCap = device.getDevCap();
		if (this.devCap != null) {
			// Same gating as the capability result: user_type 7 skips temperature, and netlink
			// polling needs both signal and battery support.
			if ((this.devCap.hasTemp)
					&& (getResources().getInteger(R.integer.user_type) != 7)) {
				this.tempPolling = true;
				this.msgHandler.removeMessages(this.tempMsgWhat);
				this.msgHandler.sendEmptyMessageDelayed(this.tempMsgWhat, 500L);
			}

			if ((this.devCap.isSupportNetlinkSignal)
					&& (this.devCap.isSupportBatteryLevel)) {
				this.netlinkPolling = true;
				this.msgHandler.removeMessages(this.netlinkMsgWhat);
				this.msgHandler.sendEmptyMessageDelayed(this.netlinkMsgWhat,
						500L);
			}

			onDevCapability(this, this.devCap);
		} else {
			// This path needs setDevice to have supplied a connection.
			this.connection.getDevCapability(this.channel);
		}
	}

	public void setLoading(boolean state) {
		// Showing requires a connection and the subclass's permission; hiding is never blocked.
		if ((state) && ((this.connection == null) || (!isPlaybackAllowed(this))))
			return;
		this.viewController.showDeleteButton(state);
	}

	public boolean startRecording(String id) {
		// recordTime is cleared even when the call is refused. Recording starts only from 41 while
		// video plays (22), moves to 40, and passes id to startFilePlayback; stopRecord returns it
		// to 41.
		this.recordTime = 0L;
		if ((this.recordStatus == 41)
				&& (this.videoStatus == 22)) {
			this.recordStatus = 40;

			this.playController.startFilePlayback(id);
			this.viewController.setRecording(0L, true);
			return true;
		}
		return false;
	}

	public void switchTalkMode(int mode) {
		// The same mode keeps the current player; otherwise the old one is closed and released
		// first.
		if (mode == this.talkMode)
			return;
		if (this.talkPlay != null) {
			this.talkPlay.close();
			this.talkPlay.release();
		}

		// Mode 11 builds a file recorder and mode 10 a stream player; any other mode releases the
		// old player without creating a new one. productType 2 or 3 gets format 21 at 8000, and
		// for the recorder a user_type of 16 then sets format 20 with rate 0. onFrameHeader may
		// later replace the format.
		if (11 == mode) {
			this.talkPlay = new TalkFileRecorder(
					this.channel, this.connection, this.sourceType) {
				@Override
				public void onTalkResult(DevResult result) {
				}
			};
			if ((this.device.productType == 2)
					|| (this.device.productType == 3)) {
				this.talkPlay.setAudioFormat(21, 8000);
			}
			if (16 == UlifeplusApp.instance.getResources().getInteger(
					R.integer.user_type))
				this.talkPlay.setAudioFormat(20, 0);
		} else if (10 == mode) {
			this.talkPlay = new TalkStreamPlayer(
					this.channel, this.connection, this.sourceType) {
				@Override
				public void onTalkResult(DevResult result) {
				}
			};

			if ((this.device.productType == 2)
					|| (this.device.productType == 3)) {
				this.talkPlay.setAudioFormat(21, 8000);
			}
		}
		this.talkMode = mode;
	}

	public boolean capture(String filePath) {
		// Acts only while video plays (22). true only means the path was passed to
		// StreamPlayer.setPlaybackSource.
		if (this.videoStatus == 22) {
			this.playController.setPlaybackSource(filePath);
			return true;
		}
		return false;
	}

	public void setOrientation(int orientation) {
		this.viewController.setStatus(orientation);
	}

	public void onPlayReset() {
	}

	public void setLoadingVisible(boolean visible) {
		this.viewController.setScreenFocused(visible);
	}

	/**
	 * Synchronized with stopVideo, so the checks and changes of videoStatus and streamStarted in
	 * the two methods do not interleave between threads.
	 */
	public synchronized void startVideo() {
		AppLogger.log("retry",
				"startVideo >>> " + "--------111--------" + "  ::  mOpenLiveStream=" + this.openLiveStream);

		if (this.connection == null) {
			return;
		}
		AppLogger.log("retry", "startVideo >>> " + "--------222--------" + "::" + this.videoStatus);
		// Moving to 20 at once makes a second call a no-op until a result or stopVideo changes the
		// state. A non-live view that is not in TF mode shows 22 in the overlay immediately.
		if ((this.videoStatus == 23) || (this.videoStatus == 24)) {
			this.videoStatus = 20;

			this.playController.setRenderer(this.renderer);
			this.playController.resetFirstFrame();

			if (this.viewController != null) {
				if ((this.openLiveStream) || (this.streamType == StreamType.TFRecStream)) {
					this.viewController.setStatus(this.videoStatus);
				} else {
					this.viewController.setStatus(22);
				}
			}

			// When not connected, only connect is sent. The connect result with status 0 in
			// onDevResult resets the state to 23 and calls back here.
			if (this.connection.isConnected()) {
				AppLogger.log("retry", "startVideo >>> " + "--------333--------" + "::" + this.videoStatus);

				// realWidth holds the current Unix time in seconds. timeZone is the raw UTC offset
				// in whole hours plus 24, plus one during daylight time: UTC+8 gives 32, UTC-5 in
				// summer gives 20, and UTC+5:30 truncates to 29.
				int realWidth = (int) (System.currentTimeMillis() / 1000L);
				int timeZone = TimeZone.getDefault().getRawOffset() / 3600000 + 24;
				if (TimeZone.getDefault().inDaylightTime(new Date())) {
					timeZone++;
				}

				// The same StreamPlayer is later passed to startVideo as the stream target, and
				// then to stopStream and removeStreamListener.
				this.playController.startPlayback();
				AppLogger.log("retry", "startVideo >>> " + "--------3-11--------" + "::" + this.videoStatus
						+ ",timezone=" + timeZone
						+ ",TimeZone=" + TimeZone.getDefault().getRawOffset() / 3600000);

				AppLogger.log("retry", "startVideo >>> " + "mChannel=" + this.channel + " >>> " + "mStreamType="
						+ this.streamType + " >>> " + "mTFRecStreamTimeStamp=" + this.tfRecStreamTimeStamp);
				this.streamStarted = true;

				if (this.openLiveStream) {
					this.connection.startVideo(this.channel, this.streamType.getCode(), this.device.getStreamPsw(),
							realWidth, timeZone, this.playController);
				} else {
					this.playController.setKeyFrameNeeded(false);
					this.connection.startVideo(this.channel,
							StreamType.TFRecStream.getCode(), this.device
							.getStreamPsw(), realWidth, timeZone,
							this.playController);
				}
				// Seeks a TF stream only with a positive timestamp, which is cast to int; subId is
				// empty for a plain device.
				if ((this.streamType == StreamType.TFRecStream)
						&& (this.tfRecStreamTimeStamp > 0L)) {
					sendCommand("", 2);
					this.connection.setLocalStoreCfg(this.channel,
							(int) this.tfRecStreamTimeStamp, 1, 0,
							this.subDevice == null ? "" : this.subDevice.subId);
				}
				AppLogger.log("retry",
						"startVideo >>> " + "--------3-22--------" + "::" + this.videoStatus);
				// After the request, capabilities are loaded, which starts the polls. Then the
				// camera switch is queried, or for productType 2 the door camera status. A cached
				// switch status of 0 clears the last frame first.
				loadDevCap();
				if (2 != this.device.productType) {
					if ((this.viewController != null) && (this.device.getCamSwitchStatus() == 0)) {
						this.renderer.reset();
					}
					this.connection.getDevSwitch(this.channel);
				} else {
					this.connection.checkDoorCamStatus(this.channel);
				}
				// 适配本地播放清晰度
				if (screenType == 10) {
					setStreamQuality(1);
				}
			} else {
				AppLogger.log("retry",
						"startVideo >>> " + "--------4-11--------"
								+ "::" + this.videoStatus);
				this.connection.connect(this.channel);
				AppLogger.log("retry",
						"startVideo >>> " + "--------4-22--------"
								+ "::" + this.videoStatus);
			}
		}
	}

	/**
	 * Returns false only without a connection. The device stream is stopped only when it was
	 * started and the state is not already 23. The player is stopped and the status set to 23 in
	 * both cases.
	 */
	public synchronized boolean stopVideo() {
		if (this.connection == null) {
			return false;
		}
		AppLogger.log("retry", "stopVideo >>> videoStatus=" + this.videoStatus + " ::  mOpenLiveStream=" + this.openLiveStream);
		if ((this.videoStatus != 23) && (this.streamStarted)) {
			// capture only acts while videoStatus is still 22, so this runs before the status
			// is reset below. The path is the user name, or "camuser" without user info, then the
			// device id and, for a sub device, its id.
			if (this.videoStatus == 22) {
				UserInfo userInfo = UlifeplusApp.instance.userInfo;
				capture(FileUtils.getDevicePath(userInfo == null ? "camuser"
								: userInfo.userName,
								new StringBuilder()
										.append(this.connection.getDeviceId())
										.append(this.subDevice == null ? ""
												: new StringBuilder()
												.append(File.separator)
												.append(this.subDevice.subId)
												.toString()).toString()));
			}
			// TF streams also end local store playback, and the stop uses the same stream code
			// rule as startVideo.
			if (this.streamType == StreamType.TFRecStream) {
				this.connection.stopLocalStore(this.channel);
			}
			AppLogger.log("retry", "stopVideo >>> mStreamType=" + this.streamType);
			if (this.openLiveStream) {
				this.connection.stopStream(this.channel, this.streamType.getCode(), this.playController);
			} else {
				this.connection.stopStream(this.channel, StreamType.TFRecStream.getCode(), this.playController);
			}
			this.videoStatus = 23;
			this.audioStatus = 31;
			this.streamStarted = false;
		} else {
			this.videoStatus = 23;
		}
		this.playController.stopPlayback();
		// A non-live view clears its last frame on stop.
		if ((!this.openLiveStream) &&
				(this.renderer != null)) {
			this.renderer.reset();
		}
		return true;
	}

	public void startAudio() {
		if (this.connection == null)
			return;

		// audioStatus 31 becomes 30 here, with audio opened on the device and the player. Any
		// other state is ignored, and stopAudio undoes only 30.
		if (this.audioStatus == 31) {
			this.audioStatus = 32;
			this.connection.startAudio(this.channel);
			this.playController.startAudio();
			this.audioStatus = 30;
			return;
		}
	}

	public void stopAudio() {
		if (this.connection == null)
			return;
		if (this.audioStatus == 30) {
			this.audioStatus = 31;
			this.connection.stopAudio(this.channel);
			this.playController.stopAudio();
		}
	}

	/**
	 * Sets both flags the polling handler reads. pause clears them, so polls keep rescheduling but
	 * send no requests while paused.
	 */
	public void resume() {
		this.active = true;
		this.foreground = true;
		this.playController.resumeVideo();
	}

	public void pause() {
		this.active = false;
		this.foreground = false;
		this.playController.pauseVideo();
	}

	/**
	 * pauseStream and resumeStream only mute and unmute player audio and send nothing to the
	 * device.
	 */
	public void pauseStream() {
		this.playController.muteAudio();
	}

	public void resumeStream() {
		this.playController.unmuteAudio();
	}

	public int getAudioStatus() {
		return this.audioStatus;
	}

	public Device getDevice() {
		return this.device;
	}

	public int getRecordStatus() {
		return this.recordStatus;
	}

	public long getRecordTime() {
		return this.recordTime;
	}

	public StreamType getStreamType() {
		return this.streamType;
	}

	public long getTFRecStreamTimeStamp() {
		return this.tfRecStreamTimeStamp;
	}

	public TalkPlayer getTalkPlay() {
		return this.talkPlay;
	}

	public int getTalkStatus() {
		return this.talkStatus;
	}

	public int getVideoStatus() {
		return this.videoStatus;
	}

	public boolean startTalkPlay() {
		// talkStatus moves from 53 to 51 before startTalk and stays 51 whether or not startTalk
		// succeeds; stopTalkPlay returns 51 or 52 to 53. switchTalkMode must have created a player
		// first.
		if (this.talkStatus == 53) {
			this.talkStatus = 51;
			return this.talkPlay.startTalk();
		}
		return false;
	}

	public boolean stopTalkPlay() {
		if ((this.talkStatus == 51) || (this.talkStatus == 52)) {
			this.talkStatus = 53;
			this.talkPlay.stop();
		}
		return false;
	}

	public boolean stopRecord() {
		this.recordTime = 0L;
		if (this.recordStatus == 40) {
			this.viewController.setRecording(0L, false);
			this.playController.stopFilePlayback();
			this.recordStatus = 41;
			return true;
		}
		return false;
	}

	/**
	 * Polls and listeners are removed before anything is stopped, and without a connection nothing
	 * more is done. Recording and video are stopped before the player stops being a stream
	 * listener. Then players and renderer are released and the references dropped, so setDevice
	 * must run again before reuse.
	 */
	public void release() {
		this.netlinkPolling = false;
		this.tempPolling = false;
		this.msgHandler.removeCallbacksAndMessages(null);
		PlatformModule.getInstance().removeCallback(this);
		if (this.viewController != null) {
			this.viewController.showAddButton();
		}
		if (this.connection == null) {
			return;
		}
		this.connection.removeDevConnListener(this);
		stopRecord();
		stopVideo();
		this.connection.removeStreamListener(this.playController);
		stopAudio();
		if (this.playController != null) {
			this.playController.release();
		}
		if (this.talkPlay != null) {
			this.talkPlay.release();
		}
		onPlayReset();
		if (this.renderer != null) {
			this.renderer.reset();
		}
		this.devCap = null;
		this.device = null;
		this.connection = null;
		this.context = null;
		System.gc();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.viewController.setIconBottomMargin(30);
		} else {
			this.viewController.setIconBottomMargin(60);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (this.glSurface != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.glSurface.getLayoutParams();
			if (width > 0) {
				params.width = width;
			}
			if (height > 0) {
				params.height = height;
			}
			this.glSurface.setLayoutParams(params);
		}
	}

	/**
	 * Destroys the overlay and the GL renderer and drops the references; initGLSurface checks
	 * glSurface for null, so it can build a new surface.
	 */
	public void releaseSurface() {
		if (this.viewController != null) {
			this.viewController.destroy();
			this.viewController = null;
		}
		if (this.glSurface != null) {
			this.glSurface.setOnGestureListener(null);
			this.renderer.stopRenderData(true);
			this.renderer.release();
			this.glSurface = null;
			this.renderer = null;
		}
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setOpenLiveStream(boolean openLiveStream) {
		this.openLiveStream = openLiveStream;
	}

	public void setPlayingCloudVideoStatus(boolean playingCloudVideo) {
		this.playingCloudVideo = playingCloudVideo;
	}

	/**
	 * screenType is stored in every case. Type 10 requests quality 1, and type 11 re-requests the
	 * last landscape quality the player reported, if any. Other types, or a missing device, change
	 * nothing else.
	 */
	public void setScreenType(int screenType) {
		this.screenType = screenType;
		if (this.device == null)
			return;
		int quality;
		if (screenType == 10) {
			quality = 1;
		} else {
			if (screenType != 11 || this.landscapeQuality == -1)
				return;
			quality = this.landscapeQuality;
		}

		setStreamQuality(quality);

	}

	public void setStreamQuality(int qualityLevel) {
		if (this.connection != null) {
			this.connection.setStreamQuality(this.channel, qualityLevel);
		}
	}

	public void setStreamType(StreamType streamType) {
		// Switching a live view into TF mode restarts the stream and clears the TF position. Every
		// other change is only stored and takes effect at the next startVideo.
		if ((this.streamType != StreamType.TFRecStream) && (streamType == StreamType.TFRecStream) && (this.openLiveStream)) {
			stopVideo();
			this.streamType = streamType;
			this.tfRecStreamTimeStamp = -1L;
			startVideo();
		} else {
			this.streamType = streamType;
		}
	}

	public void setTFRecStreamTimeStamp(long tfRecStreamTimeStamp) {
		this.tfRecStreamTimeStamp = tfRecStreamTimeStamp;
	}

	/**
	 * Created in initView and handed to the GL surface in initGLSurface.
	 */
	private GestureDetector.SimpleOnGestureListener gestureListener;

	/**
	 * setChannel must come first, since a multi-split device picks its sub device by the current
	 * channel. The view listens on the device's connection, the capability field is cleared, and a
	 * new StreamPlayer is built whose callbacks drive videoStatus, TF flow control and recording.
	 * The status fields start over at 23 and 31.
	 */
	public void setDevice(Device device, int stype) {
		this.device = device;

		if (this.device.isMultiSplit) {
			this.subDevice = this.device.findSubDeviceByChannel(this.channel);
		}

		this.connection = device.getConnection();
		this.sourceType = stype;
		this.connection.addDevConnListener(this);

		this.devCap = null;
		PlatformModule.getInstance().addCallback(this);
		AppLogger.log("setSource", "----::" + this.device.getCamSwitchStatus());
		this.playController = new StreamPlayer(device.productType) {
			@Override
			public void onFirstFrame() {
				AppLogger.log(
						"play",
						"onViewPlay:"
								+ "videoStatus=" + videoStatus + ","
								+ (DevicePlayerView.this.device != null
										? Integer.valueOf(DevicePlayerView.this.device.getCamSwitchStatus()) + ""
										: "NO DEV"));
				// Promotes the state to 22 only when a stream was requested (20 or 21) and the
				// device switch status is 1; otherwise resetFirstFrame lets a later frame try
				// again. onPlayStarted is posted to the handler's thread.
				if (((videoStatus == 20) || (videoStatus == 21))
						&& DevicePlayerView.this.device != null
						&& DevicePlayerView.this.device.getCamSwitchStatus() == 1) {
					videoStatus = 22;
					viewController.setStatus(videoStatus);
					msgHandler.post(new Runnable() {
							@Override
							public void run() {
								onPlayStarted(DevicePlayerView.this, true);
							}
					});
					return;
				}
				playController.resetFirstFrame();
			}

			@Override
			public void onStatusChanged(int quality) {
				// Quality reports are stored per screen type on the handler's thread, then
				// reported to the subclass.
				msgHandler.post(new Runnable() {
						@Override
						public void run() {
							if (screenType == 10) {
								portraitQuality = quality;
							} else if (screenType == 11) {
								landscapeQuality = quality;
							}
							onScreenChanged(DevicePlayerView.this, quality);
						}
				});
			}

			@Override
			public void onFrameHeader(int arg1, int sampleRate, int arg3) {
				if (talkPlay == null) {
					return;
				}
				// Header values 52 and 53 select format 21 at 8000; anything else selects format
				// 20 at 16000. Nothing happens when no talk player exists.
				if ((sampleRate != 52) && (sampleRate != 53)) {
					talkPlay.setAudioFormat(20, 16000);
				} else {
					talkPlay.setAudioFormat(21, 8000);
				}
			}

			@Override
			public void onPlayerEvent(DecodeType eventType, byte[] audio,
					String path) {
				// Flow control for TF streams: a full decoder cache pauses receiving on the
				// channel and an idle cache resumes it. Load events set the overlay to 20 and 22,
				// and all other events go to onRecordBuffer.
				if (DecodeType.TF_CACHE_BUF_IDLE == eventType) {
					if ((connection != null)
							&& (streamType == DevicePlayerView.StreamType.TFRecStream)) {
						connection.pauseRecvStream(channel, false);
					}
				} else if (DecodeType.TF_CACHE_BUF_FULL == eventType) {
					if ((connection != null)
							&& (streamType == StreamType.TFRecStream)) {
						connection.pauseRecvStream(channel, true);
					}
				} else if (DecodeType.REC_LOADING == eventType) { // 文件加载
					viewController.setStatus(20);
				} else if (DecodeType.REC_LOAD_SUCCESS == eventType) { // 文件播放
					viewController.setStatus(22);
				} else {
					onRecordBuffer(DevicePlayerView.this, eventType, audio, path);
				}
			}

			@Override
			public void onRecordFrame(RecEventType eventType, long duration,
					long position) {
				AppLogger.log("RecordCallback", "type=" + eventType + ",data="
						+ duration);

				// The latest duration becomes recordTime for getRecordTime; startRecording and
				// stopRecord reset it to 0.
				DevicePlayerView.this.recordTime = duration;

				DevicePlayerView.this.onRecordCallback(DevicePlayerView.this,
						eventType, duration, position);
			}
		};
		this.videoStatus = 23;
		this.audioStatus = 31;
	}
}
