/*
 * Sends each talk audio chunk straight to the device connection as it arrives instead of storing
 * it. stop ends the parent, clears started and tells the connection to stop talking.
 */
package com.zaldefen.media.player.talk;

import com.obravia.platform.device.connection.DeviceConnection;

public abstract class TalkStreamPlayer extends TalkPlayer {

    public TalkStreamPlayer(int channel, DeviceConnection devModule, int speakerType) {
        super(channel, devModule, speakerType, 10);
    }

    public TalkStreamPlayer(DeviceConnection devModule, int writeChannel) {
        super(0, devModule, writeChannel, 10);
    }


    @Override
    public void onAudioData(byte[] receiveBuff, int encodeStatus, int encodeType) {
        // encodeStatus is passed as the length of the chunk to send.
        connection.sendTalkData(super.channel, receiveBuff, encodeStatus);
    }

    @Override
    public boolean start() {
        return super.start();
    }

    @Override
    public synchronized boolean stop() {
        super.stop();
        started = false;
        connection.stopTalk(0);
        // Returns true on every call, unlike TalkFileRecorder, which reports whether talking had
        // started.
        return true;
    }

}
