/*
 * Contract for a player of recorded video files that is itself AvPlayerCodec's decode and record
 * callback, so an implementation can be registered with the codec directly. The two setters at the
 * end take separate listeners of those same callback types. Callers drive play, seek, pause,
 * resume, stop and release through this interface alone.
 */
package com.zaldefen.media.player;

import com.obravia.avplayer.jni.AvPlayerCodec;

/**
 * 云存储录像播放器：播放下载好的录像文件，跳转、暂停、截图和转存。
 */
public interface GosCloudMediaPlayer extends AvPlayerCodec.OnDecCallBack, AvPlayerCodec.OnRecCallBack {

    void play(String fileUrl);

    /** Plays fileUrl, seeking seekTo seconds in once the first picture is decoded. */
    void seekAndPlay(String fileUrl, int seekTo);

    /** Like seekAndPlay; the picture at the seek point is also saved to capturePath. */
    void playFromPosition(String fileUrl, int from, String capturePath);

    /** Queues another file behind the playing one; false if it cannot be played. */
    boolean addPlayPath(String path);

    /** Copies seconds from..from+to of videoPath into recordFilePath. */
    void startRecording(String videoPath, String recordFilePath, int from, int to);

    void pause();

    void resume();

    /** Saves the current picture to the given path. */
    void setDataSource(String dataSource);

    void stop();

    void release();

    void setQuiet(boolean quiet);

    boolean isQuiet();

    /** 0 stopped, 1 waiting to seek, 2 playing or paused, 3 resumed, 4 released. */
    int getPlayerStatus();

    /**
     * Takes a listener of the same type the player itself implements.
     */
    void setOnDecCallBack(AvPlayerCodec.OnDecCallBack decCallBack);

    void setOnRecCallBack(AvPlayerCodec.OnRecCallBack recCallBack);
}
