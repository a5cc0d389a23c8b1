/*
 * Records talk audio chunks into an AAC file instead of sending them live, then hands the finished
 * file to the device connection when stopped. start opens a fresh file before the parent's start
 * runs, and onAudioData appends each chunk while the file is open. stop closes the file before its
 * path is passed to sendSpeakFile, so the data has been flushed by then.
 */
package com.zaldefen.media.player.talk;

import com.obravia.platform.device.connection.DeviceConnection;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * 将对讲的AAC数据保存到本地文件的播放器
 */
public abstract class TalkFileRecorder extends TalkPlayer {


    public TalkFileRecorder(int channel, DeviceConnection devModule, int speakerType) {
        // Both constructors pass 11 to the parent constructor, where TalkStreamPlayer passes 10.
        super(channel, devModule, speakerType, 11);
    }

    public TalkFileRecorder(DeviceConnection devModule, int speakerType, int writeChannel) {
        super(devModule, speakerType, 11, writeChannel);
    }

    private void onStopped() {
        super.stop();
    }

    private FileOutputStream fileOutputStream;
    private String path;

    /**
     * 删除已存在的同名文件并打开文件输出流
     */
    private void initAACFile() {
        // There is one file per device id, and an earlier file with the same name is deleted so
        // each session starts empty. If opening fails, the stream stays null and later chunks are
        // skipped, though path is still set.
        path = FileUtils.getSaveDir() + File.separator + connection.getDeviceId() + "_talk" + ".aac";
        try {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭文件流
     */
    private void closeFile() {
        if (fileOutputStream != null) {
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
                // Nulling the stream makes onAudioData skip any chunk that arrives after closing,
                // and makes a second closeFile call do nothing.
                fileOutputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAudioData(byte[] audioStream, int encodeStatus, int encodeType) {
        AppLogger.log("TalkPlay", "aacData:" + fileOutputStream + "::dataLen=" + audioStream.length + "::" + encodeStatus);
        if (fileOutputStream != null) {
            try {
                // encodeStatus is used as the number of bytes to write from the chunk.
                fileOutputStream.write(audioStream, 0, encodeStatus);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean start() {
        initAACFile();
        return super.start();
    }

    @Override
    public synchronized boolean stop() {
        boolean result = false;
        // The file is sent only when the recorder had started; otherwise the parent is stopped and
        // the file is closed without being sent.
        if (started) {
            onStopped();
            closeFile();
            result = true;
            connection.sendSpeakFile(channel, path);
        } else {
            onStopped();
            closeFile();
            result = false;
        }
       return result;
    }

}
