/*
 * Keeps one lazily created instance holding at most one MediaPlayer for playing a sound once.
 * playResource and playResourceFrom go through startPlayback, which turns a local path or file
 * into a Uri, has prepare release any current player and create a new one, seeks if a position was
 * given and starts; the completion listener releases the player again.
 */
package com.zaldefen.media.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * <pre>
 * Singleton wrapper around the system MediaPlayer for playing
 * a resource, file or uri once. The player is released on completion.
 * </pre>
 * 
 */
public class SystemMediaPlayer {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SystemMediaPlayer instance;

    private MediaPlayer mediaPlayer;

    private SystemMediaPlayer() {
    }

    public static SystemMediaPlayer getInstance() {
        if (instance == null) {
            synchronized (SystemMediaPlayer.class) {
                if (instance == null) {
                    instance = new SystemMediaPlayer();
                }
            }
        }
        return instance;
    }

    private void prepare(Context cxt, Uri uri, int resId) {
        // Releasing first leaves the field null, so the check below always passes and each call
        // builds a new player.
        release();
        if (mediaPlayer == null) {
            // A positive resId selects the raw resource; otherwise the uri is used.
            mediaPlayer = resId > 0 ? MediaPlayer.create(cxt, resId) : MediaPlayer.create(cxt, uri);
            mediaPlayer.setDisplay(null);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                }
            });
        }
    }

    private void startPlayback(Context cxt, String localPath, File file, Uri uri, int resId, int position) {
        // A non-empty localPath wins over file, which wins over a passed uri.
        if (!TextUtils.isEmpty(localPath)) {
            file = new File(localPath);
            uri = Uri.fromFile(file);
        } else if (file != null) {
            uri = Uri.fromFile(file);
        }
        prepare(cxt, uri, resId);
        // Only positive positions seek; playResource passes -1 and so starts from the beginning.
        if (position > 0) {
            mediaPlayer.seekTo(position);
        }
        mediaPlayer.start();
    }

    public void playResource(Context cxt, int resId) {
        playResourceFrom(cxt, resId, -1);
    }

    public void playResourceFrom(Context cxt, int resId, int seekTo) {
        startPlayback(cxt, null, null, null, resId, seekTo);
    }

    public void release() {
        if (mediaPlayer != null) {
            // Nulling the field lets release run twice, from completion and from the next prepare,
            // without touching a released player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
