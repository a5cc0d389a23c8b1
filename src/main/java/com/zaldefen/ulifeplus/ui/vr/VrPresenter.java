/*
 * Runs a device video screen. startStream connects channel 0, then either logs in, configures and
 * requests the stream at once or, when the connection is not up yet, asks for status and leaves
 * the login to onDeviceResult. Frames arrive in onResult and reach the view as byte arrays. A
 * separate talk player is chosen by setPlayMode and started or stopped through playState.
 * pausePlayback and resumePlayback suspend and restore channel 0 and track that in statusCode.
 */
package com.zaldefen.ulifeplus.ui.vr;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.callback.ResultCallback;
import com.obravia.platform.device.connection.DeviceConnection;
import com.obravia.platform.device.model.DevEvent;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.talk.TalkFileRecorder;
import com.zaldefen.media.player.talk.TalkPlayer;
import com.zaldefen.media.player.talk.TalkStreamPlayer;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;
import java.util.TimeZone;

import ulife.zaldefen.com.loglib.AppLogger;

public class VrPresenter extends BasePresenter<VrContract.VrView> implements ResultCallback {

    private TalkPlayer player;


    /**
     * 0 means no player. release resets it to 0, so the next setPlayMode with 10 or 11 builds a
     * fresh player.
     */
    private int playMode;

    private static final int STATUS_NOR = 31;//正常
    private static final int STATUS_SUSPENED = 32;


    private Device currentDevice;


    private static final int STATUS_PAUSED = 30;

    /**
     * Pause moves NOR to PAUSED and resume moves PAUSED back to NOR; SUSPENED is held only briefly
     * inside pausePlayback.
     */
    private int statusCode = STATUS_NOR;


    private final int STATE_START = 51;//开始

    private final int STATE_PAUSE = 52;//暂停

    private final int STATE_STOP = 53;//停止

    /**
     * Start is allowed only from STOP, and stop only from START or PAUSE, so repeated calls are
     * ignored.
     */
    private int playState = STATE_STOP;
    private DeviceConnection connection;
    private String localPath;
    private int channel2;

    public void startStream() {
        super.device.connect(0);
        currentDevice = DeviceManager.getInstance().findDevice(super.deviceId);

        connection = currentDevice.getConnection();
        if (connection == null) return;
        if (connection.isConnected()) {

            // login
            String name = "ACMEVIEW";
            int time = (int) (System.currentTimeMillis() / 1000);
            // Raw offset in whole hours plus 48, without daylight saving; UTC+8 gives 8 + 48 = 56
            // and UTC-5 gives -5 + 48 = 43.
            int offset = TimeZone.getDefault().getRawOffset() / 3600000;
            offset += 24;
            offset += 24;

            AppLogger.log("devtag", "--------3-11--------::");
            connection.login(0, name, time, offset, this);
            connection.configure(0, 0);
            connection.requestStream(0);

        } else {
            AppLogger.log("devtag", "--------4-11--------::");
            connection.requestStatus(0);
        }

    }

    @Override
    public void onResponse(ApiResult result) {

    }

    /**
     * Acts only when the mode changes. The old player is closed and released, then 11 builds a
     * file recorder and 10 a stream player on the current connection value; other modes build
     * nothing. Call after startStream so that value is set.
     */
    public void setPlayMode(int mode) {
        if (mode != playMode) {
            if (player != null) {
                player.close();
                player.release();
            }

            if (11 == mode) {
                player = new TalkFileRecorder(connection, channel2, 20) {
                    @Override
                    public void onResult(DevResult result) {

                    }
                };
            } else if (10 == mode) {
                player = new TalkStreamPlayer(connection, channel2) {
                    @Override
                    public void onResult(DevResult result) {

                    }
                };
            }
            playMode = mode;
        }
    }

    @Override
    public void onResult(String tag, DevEvent event) {
        if (event != null) {
            // The view gets its own copy rather than the event's buffer.
            byte[] bitmapBytes = new byte[event.data.length];
            System.arraycopy(event.data, 0, bitmapBytes, 0, event.data.length);

            if (view != null) {
                view.showImage(bitmapBytes);
            }
        }

        System.gc();
    }


    @Override
    public void onDeviceResult(String tag, DevResult result) {

        // Only connect results lead to a login. This covers a connection that came up after
        // startStream asked for status.
        if (result.getDevCmd() == DevResult.DevCmd.connect) {

            // login
            String name = "ACMEVIEW";
            // Same offset arithmetic as startStream; here configure is sent both before and after
            // login.
            int time = (int) (System.currentTimeMillis() / 1000);
            int offset = (TimeZone.getDefault().getRawOffset()) / 3600000;
            offset += 24;
            offset += 24;

            connection.configure(0, 0);
            connection.login(0, name, time, offset, this);
            connection.configure(0, 0);
            connection.requestStream(0);

        }
    }


    /**
     * There is no null check here, so it needs a live connection between startStream and release.
     */
    public void setAudioMuted(boolean muted) {
        if (muted) {
            connection.suspend(0);
        } else {
            connection.restore(0);
        }
    }


    public void showMessage() {
        String path = FileUtils.getSnapshotPath(UlifeplusApp.instance.userInfo.userName, deviceId);
        view.showMessage(path);
    }


    /**
     * false picks a new record path for the user and device and shows it; a later true shows that
     * same path and passes it to FileUtils.scanFile. A true call before any false call passes a
     * null path to new File, which throws NullPointerException.
     */
    public void setRecording(boolean recording) {

        if (recording) {
            //录像 保存到相册
            File file = new File(localPath);
            view.showError(localPath);
            FileUtils.scanFile(super.activity, localPath);
            return;
        }
        localPath = FileUtils.getRecordFilePath(UlifeplusApp.instance.userInfo.userName, deviceId);
        view.showFile(localPath);


    }


    public int getStatusCode() {
        return statusCode;
    }

    public boolean startPlayer() {

        if (playState == STATE_STOP) {
            playState = STATE_START;
            // Needs a player from setPlayMode; the state becomes START even if start returns
            // false.
            return player.start();
        }
        return false;
    }

    public boolean stopPlayer() {

        if (playState == STATE_START
                || playState == STATE_PAUSE) {
            playState = STATE_STOP;
            player.stop();

        }
        // Returns false whether or not a stop happened.
        return false;
    }


    public void pausePlayback() {

        if (connection == null) return;

        // A second pause before resume is ignored.
        if (statusCode == STATUS_NOR) {
            statusCode = STATUS_SUSPENED;
            connection.suspend(0);
            view.showProgress();
            statusCode = STATUS_PAUSED;
        }
    }

    public void release() {
        if (player != null) {
            player.close();
            player.release();
            player = null;
            playMode = 0;
        }
        if (connection == null) return;

        // release local stuff
        connection.clearCallback(0, this);
        // Channel 0 is restored on the way out so it is not left suspended; once connection is
        // null, pause and resume return early.
        connection.restore(0);
        connection.removeListener(this);
        connection = null;
    }

    public void resumePlayback() {
        if (connection == null) return;

        if (statusCode == STATUS_PAUSED) {
            statusCode = STATUS_NOR;
            connection.restore(0);
            view.hideProgress();
        }
    }
}
