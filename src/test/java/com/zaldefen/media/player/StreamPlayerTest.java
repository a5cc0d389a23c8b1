/*
 * Feeds the live stream of the first camera found on the LAN into a StreamPlayer. Each AvFrame
 * from the connection is wrapped in a DevEvent as a FrameHeaderBuilder header plus payload, then
 * passed to onResult with the camera's id. The overridden decCallBack records the size of each
 * YUV420 picture before handing on to the player. onFirstFrame releases the latch the test waits
 * on, and the other callbacks are left empty. Playback is started before the video is asked for.
 */
package com.zaldefen.media.player;

import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.platform.device.model.DevEvent;
import com.zaldefen.lan.LanConnection;
import com.zaldefen.lan.LanDevice;
import com.zaldefen.lan.callback.OnAvFrameCallback;
import com.zaldefen.lan.contact.DevType;
import com.zaldefen.lan.entity.AvFrame;
import com.zaldefen.media.player.stream.FrameHeaderBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StreamPlayerTest {

    @Test
    public void standInCameraFramesReachTheDecodeCallback() throws Exception {
        CountDownLatch firstFrame = new CountDownLatch(1);
        // Holds the width, height and data length of the last YUV420 picture; it is written in the
        // decode callback and read after stopPlayback.
        int[] picture = new int[3];
        StreamPlayer player = new StreamPlayer(0) {
            @Override
            public void decCallBack(DecodeType type, byte[] data, int dataLen, int width, int height,
                                    int v, int frameRate, int pstmp, int res, String aiInfo) {
                if (type == DecodeType.YUV420) {
                    picture[0] = width;
                    picture[1] = height;
                    picture[2] = dataLen;
                }
                // Calling super keeps the player's own handling of every decoded picture.
                super.decCallBack(type, data, dataLen, width, height, v, frameRate, pstmp, res, aiInfo);
            }

            @Override
            public void onFirstFrame() {
                firstFrame.countDown();
            }

            @Override
            public void onStatusChanged(int status) {
            }

            @Override
            public void onPlayerEvent(DecodeType type, byte[] data, String info) {
            }

            @Override
            public void onFrameHeader(int frameType, int codeType, int frameRate) {
            }

            @Override
            public void onRecordFrame(RecEventType eventType, long videoTotalLen, long curFrame) {
            }
        };
        player.startPlayback();
        LanDevice camera = LanConnection.searchLanDevice(DevType.ALL, 2000).get(0);
        LanConnection connection = camera.getConnection();
        // A camera's stream reaches the player as header + payload events.
        OnAvFrameCallback toPlayer = (AvFrame frame) -> {
            byte[] head = FrameHeaderBuilder.buildHeader(frame, 320, 240);
            DevEvent event = new DevEvent();
            // The event buffer is the header followed by exactly dataLen bytes of frame.data, and
            // length is set to the whole buffer.
            event.data = new byte[head.length + frame.dataLen];
            System.arraycopy(head, 0, event.data, 0, head.length);
            System.arraycopy(frame.data, 0, event.data, head.length, frame.dataLen);
            event.length = event.data.length;
            player.onResult(camera.szDevID, event);
        };
        connection.startVideo(toPlayer);

        // Waits up to 5 s for the first frame. The video is stopped with the same callback
        // instance it was started with.
        assertTrue(firstFrame.await(5, TimeUnit.SECONDS));
        connection.stopVideo(toPlayer);
        player.stopPlayback();
        assertEquals(320, picture[0]);
        assertEquals(240, picture[1]);
        // YUV420 has a full-size luma plane and two quarter-size chroma planes, so a 320x240
        // picture takes 320*240*3/2 = 115200 bytes.
        assertEquals(320 * 240 * 3 / 2, picture[2]);
    }
}
