/*
 * Plays a live stream or recorded H.264 files through a native PlayerPort, queues decoded audio on
 * an AudioTrackPlayer and forwards decode and record events to the listeners given to
 * setOnDecCallBack and setOnRecCallBack. Every play variant, stop and release first hand the
 * current player and audio track to releasePlayers, which clears the fields at once and tears the
 * old objects down on a new thread; the play variants then open a fresh PlayerPort with this
 * object as both callbacks. seekAndPlay and playFromPosition store a seek with playerStatus 1, and
 * the first decoded video frame performs it. Capture and record-finish events stop playback.
 */
package com.zaldefen.media.player;

import android.text.TextUtils;

import com.obravia.avplayer.PlayerPort;
import com.obravia.avplayer.audio.AudioTrackPlayer;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.avplayer.types.BufferType;
import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.zaldefen.ulifeplus.UlifeplusApp;

import java.util.Random;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * <pre>
 * Plays video through the native player and routes decoded audio
 * to a separate audio track. Player and audio track are released
 * on a background thread.
 * </pre>
 */
public class CloudMediaPlayer implements GosCloudMediaPlayer {
    private final String tag = "GosCloudMediaPlayerImpl";
	private PlayerPort player;
	private AudioTrackPlayer audioTrack;
	/**
	 * Set to 0 by stop, 1 by seekAndPlay and playFromPosition, 2 by play, seekTo and pause, 3 by
	 * resume and 4 by release; only the value 1 is acted on here, in decCallBack.
	 */
	private int playerStatus = 0;
    private AvPlayerCodec.OnDecCallBack decCallBack;
    private AvPlayerCodec.OnRecCallBack recCallBack;

    private String capturePath;
    /**
     * When true, decoded audio is not queued on the audio track but is still passed to the decode
     * listener.
     */
    public boolean quiet = false;

    /**
     * -1 means no stored seek; seekAndPlay and playFromPosition store a target and seekTo resets
     * it after use.
     */
    private int seekPosition = -1;

    /**
     * Source of channel ids in 0 to 99; each player gets one id shared by its file decode and play
     * calls.
     */
    private Random random = new Random();

    private void releaseAudioTrack(AudioTrackPlayer audioTrack) {
		if (null != audioTrack) {
			audioTrack.stop();
			audioTrack.release();
		}
	}

	private void releasePlayer(PlayerPort gosMediaPlayer) {
		if (null != gosMediaPlayer) {
			gosMediaPlayer.stopDecH264File();
			gosMediaPlayer.stop();
			gosMediaPlayer.closePort();
		}
	}

    /**
     * Sets the callback then creates a new instance.
     * @private
     */
	private void createPlayer(String path, boolean startPlay, AvPlayerCodec.OnDecCallBack decCallBack, AvPlayerCodec.OnRecCallBack recCallBack) {
		AppLogger.debug(tag, "createInternalMediaPlayer");
        int channelId = random.nextInt(100);
		player = new PlayerPort();
        player.openPort();
        player.setDecodeType(DecodeType.YUV420);
        player.setOnDecCallBack(decCallBack);
        player.setOnRecCallBack(recCallBack);
		// Empty or null path is a live stream: a stream cache of timeoutSeconds entries and
		// 200*1024 = 204800 is set instead of opening a file.
		if (TextUtils.isEmpty(path)) {//Live Stream
			player.setBuffSize(BufferType.StreamCache, UlifeplusApp.timeoutSeconds, 200 * 1024);
		} else {
			player.startDecH264File(path, false, channelId);
		}
		if (startPlay) {
			// Every caller passes true, so playback begins as soon as the player is built.
			player.play(channelId);
		}
	}

	private void createAudioTrack() {
		AppLogger.debug(tag, "createInternalAudioTrack");
		// Started at once so audio enqueued from decCallBack plays without another call.
		audioTrack = new AudioTrackPlayer(8000, 2, 2);
        audioTrack.start();
    }
	
	private void releasePlayers() {
		// The current objects are captured and the fields nulled synchronously, so a caller can
		// build the next player right away while the old ones are stopped and released on the
		// background thread.
		final PlayerPort oldGosMediaPlayer = player;
		final AudioTrackPlayer oldAudioTrack = audioTrack;
		player = null;
		audioTrack = null;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				AppLogger.debug(tag, "gosMediaPlayer==null is " + String.valueOf(oldGosMediaPlayer == null));
				AppLogger.debug(tag, "mAudioTrack==null is " + String.valueOf(oldAudioTrack == null));
				releasePlayer(oldGosMediaPlayer);
				releaseAudioTrack(oldAudioTrack);
			}
		});
		thread.start();
	}

    @Override
	public void resume() {
		playerStatus = 3;
		if (player != null) {
			player.pauseRecord(false);
		}
	}

	public synchronized void seekTo(int seekTo, String capturePath) {
		// Status 2 keeps later video frames from triggering the seek again.
		playerStatus = 2;
		if (player != null) {
            AppLogger.debug(tag, "seekTo >>> seekTo=" + seekTo + " >>> capturePath=" + capturePath);
			player.seekRecord(seekTo, capturePath);
		}
		seekPosition = -1;
	}

    @Override
    public synchronized void play(String fileUrl) {
        AppLogger.debug(tag, "play >>> filePath=" + fileUrl);
        playerStatus = 2;
		releasePlayers();
		// releasePlayers has just nulled the field, so a fresh audio track is created on every
		// call.
		if(audioTrack == null) {
			createAudioTrack();
		}
        createPlayer(fileUrl, true, this, this);
    }

	@Override
	public synchronized void seekAndPlay(String fileUrl, int seekTo) {
		AppLogger.debug(tag, "seekAndPlay >>> filePath=" + fileUrl + " >>> seekTo=" + seekTo);
		seekPosition = seekTo;
		// No capture path is kept, so the stored seek reaches seekRecord with null.
		capturePath = null;
        releasePlayers();
		playerStatus = 1;
		if(audioTrack == null) {
			createAudioTrack();
		}
		createPlayer(fileUrl, true, this, this);
	}
	
	@Override
	public synchronized void playFromPosition(String fileUrl, int from, String capturePath) {
		this.seekPosition = from;
		this.capturePath = capturePath;
		releasePlayers();
		playerStatus = 1;
        // No audio track is created here; with audioTrack left null by releasePlayers, decoded
        // audio only reaches the decode listener.
        createPlayer(fileUrl, true, this, this);
	}

	@Override
	public synchronized void startRecording(String videoPath, String recordFilePath, int from, int to) {
        // The recording player gets only the record callback and no audio track; its record-finish
        // event reaches recCallBack, which stops it.
        releasePlayers();
        int channelId = random.nextInt(100);
        player = new PlayerPort();
        player.openPort();
        player.setOnRecCallBack(this);
        player.setH264FileRecParam(true, recordFilePath, from, to);
        player.startDecH264File(videoPath, false, channelId);
        player.play(channelId);//start
    }

    @Override
    public void pause() {
        playerStatus = 2;
        if (player != null) {
            player.pauseRecord(true);
        }
    }

    @Override
    public boolean addPlayPath(String path) {
        AppLogger.debug(tag, "addPlayPath >>> filePath=" + path);
        if (player != null) {
            // Returns false when there is no current player, for example after stop.
            return player.addDecH264File(path);
        }
        return false;
    }

    @Override
    public synchronized void setDataSource(String dataSource) {
        if (player != null) {
            player.capture(dataSource);
        }
    }

    @Override
	public synchronized void stop() {
		playerStatus = 0;
		releasePlayers();
	}

    @Override
    public synchronized void release() {
        playerStatus = 4;
        releasePlayers();
    }

    /**
     * Called with decoded data from the native code. While preparing, the
     * first video frame triggers the pending seek; audio is passed to the
     * audio track unless muted.
     **/
    @Override
    public void decCallBack(DecodeType decodeType, byte[] obj, int length, int width, int height, int vencopt, int hasIFrame, int durationInMS, int curTimeInMs, String absFileNamePath) {
        if (DecodeType.YUV420 == decodeType) {
            // The first frame while status is 1 runs the stored seek and is not forwarded to the
            // decode listener; seekTo sets status 2, so later frames pass through.
            if (playerStatus == 1) {
                AppLogger.debug(tag, "decCallBack >>> mPlayerStatus=" + playerStatus + " >>> mSeekTo=" + seekPosition+ " >>> mCapturePath=" + capturePath);
                seekTo(seekPosition, capturePath);
                return;
            }
        } else if (DecodeType.AUDIO == decodeType) {
            // Read once into a local because releasePlayers may null the field from another
            // thread.
            AudioTrackPlayer track = audioTrack;
            if (!quiet && track != null) {
                track.enqueue(obj, length);
            }
        }
        if (decCallBack != null) {
            // The file path argument is always replaced by null for the listener.
            decCallBack.decCallBack(decodeType, obj, length, width, height, vencopt, hasIFrame, durationInMS, curTimeInMs, null);
        }
    }

    @Override
    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    @Override
    public boolean isQuiet() {
        return quiet;
    }

	@Override
	public int getPlayerStatus() {
		return this.playerStatus;
	}

    /**
     * Called with playback events; capture and record-finish events stop the player.
     **/
    @Override
    public void recCallBack(RecEventType recEventType, long arg0, long arg1) {
        switch (recEventType) {
            case AVRetPlayRecSeekCapture:
            case AVRetPlayRecRecordFinish:
                // stop releases the players asynchronously and sets status 0; the listener below
                // is still told about the event.
                stop();
                break;
        }
        if (recCallBack != null) {
            recCallBack.recCallBack(recEventType, arg0, arg1);
        }
    }

    @Override
    public void setOnDecCallBack(AvPlayerCodec.OnDecCallBack decCallBack) {
        this.decCallBack = decCallBack;
    }

    @Override
    public void setOnRecCallBack(AvPlayerCodec.OnRecCallBack recCallBack) {
        this.recCallBack = recCallBack;
    }
}
