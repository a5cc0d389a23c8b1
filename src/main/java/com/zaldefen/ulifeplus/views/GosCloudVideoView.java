/*
 * A GL surface that also acts as the player. Each player call is passed to an inner
 * CloudMediaPlayer built when the view is attached; while no player exists the call does nothing,
 * or returns false or 0. The view registers itself as that player's decode and record callback.
 * Decoded YUV420 frames are wrapped and fed to the renderer, and every decode and record event is
 * then passed on to listeners set from outside. Detaching releases the inner player.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.avplayer.surface.GLFrameSurface;
import com.obravia.avplayer.surface.VideoRenderer;
import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.zaldefen.media.player.CloudMediaPlayer;
import com.zaldefen.media.player.GosCloudMediaPlayer;

import java.nio.ByteBuffer;

public class GosCloudVideoView extends GLFrameSurface implements GosCloudMediaPlayer {


    /**
     * Null until the first attach, which is when the delegating methods start to have an effect.
     */
    private GosCloudMediaPlayer player;
    private VideoRenderer renderer;

    private final String tag = "GosCloudVideoView";


    public GosCloudVideoView(Context context) {
        super(context);


    }

    public GosCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    private void initPlayer() {
        player = new CloudMediaPlayer();
        if (renderer == null) {
            // The client version is set to 2 before setRenderer is called.
            setEGLContextClientVersion(2);
            renderer = new VideoRenderer(this);

            setRenderer(renderer);
        }
        // This registers the view itself, not the outside listeners, so frames reach the renderer
        // first; outside listeners are reached through decCallBack and recCallBack.
        player.setOnRecCallBack(this);
        player.setOnDecCallBack(this);
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void play(String path) {
        if (player != null) {
            player.play(path);
        }
    }

    @Override
    public void seekAndPlay(String startTime, int timeStamp) {
        if (this.player != null) {
            this.player.seekAndPlay(startTime, timeStamp);
        }
    }


    @Override
    public void playFromPosition(String fileId, int startTime, String device) {
        if (this.player != null) {
            this.player.playFromPosition(fileId, startTime, device);
        }
    }

    @Override
    public void startRecording(String accessId, String httpUrl, int port, int fileId) {
        if (this.player != null) {
            this.player.startRecording(accessId, httpUrl, port, fileId);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public boolean addPlayPath(String path) {
        if (player != null) {
            return player.addPlayPath(path);
        }
        return false;
    }


    @Override
    public void setDataSource(String path) {
        if (player != null) {
            player.setDataSource(path);
        }
    }

    @Override
    public boolean isQuiet() {
        if (player != null) {
            return player.isQuiet();
        }
        return false;
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void decCallBack(DecodeType type, byte[] data, int length, int width, int height, int total, int current, int pts, int monitor, String filePath) {
        if (DecodeType.YUV420 == type) {
            // wrap shares the decoder's array instead of copying it, with position 0 and limit
            // length; for example, a 640x480 YUV420 frame gives a length of 460800, and feedFrame
            // sees exactly those bytes.
            ByteBuffer buffer = ByteBuffer.wrap(data, 0, length);
            if (renderer != null) {
                renderer.feedFrame(buffer, width, height);
            }
        }

        // Runs for every decode type, not only YUV420, and always passes null as the file path
        // whatever the decoder gave.
        if (decListener != null) {
            decListener.decCallBack(type, data, length, width, height, total, current, pts, monitor, null);
        }
    }


    @Override
    public void release() {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public int getPlayerStatus() {
        if (player != null) {
            return player.getPlayerStatus();
        }
        return 0;
    }


    @Override
    protected void onAttachedToWindow() {
        // Each attach builds a new player; the renderer is set up once. Detach releases the player but keeps the
        // reference.
        initPlayer();
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false tells Android the view did not consume the event, so after a down event
        // it gets no further events of that gesture.
        super.onTouchEvent(event);
        return false;
    }


    @Override
    public void recCallBack(RecEventType type, long currentSize, long totalSize) {
        if (recListener != null) {
            recListener.recCallBack(type, currentSize, totalSize);
        }
    }


    /**
     * The outside decode listener, separate from the inner player's decode callback, which
     * initPlayer always sets to this view.
     */
    private AvPlayerCodec.OnDecCallBack decListener;

    /**
     * Can be set before attach; the stored listener is read at each decode callback.
     */
    @Override
    public void setOnDecCallBack(AvPlayerCodec.OnDecCallBack listener) {
        this.decListener = listener;
    }


    private AvPlayerCodec.OnRecCallBack recListener;

    @Override
    public void setOnRecCallBack(AvPlayerCodec.OnRecCallBack listener) {
        this.recListener = listener;
    }

    @Override
    public void setQuiet(boolean quiet) {
        if (player != null) {
            player.setQuiet(quiet);
        }
    }

}
