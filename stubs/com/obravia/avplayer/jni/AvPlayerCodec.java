package com.obravia.avplayer.jni;

import android.os.Handler;
import android.os.Looper;

import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for the player library's native decoder (the JNI half of AvPlayerCodec), which is not
 * available. A plain Java player without any codec:
 * <ul>
 * <li>ports, each with a frame cache (putFrame returns -20 when it is full) and a decode thread
 * started by play;</li>
 * <li>a frame is a 32-byte header (the FrameHeaderBuilder layout, little-endian: 4 frame type,
 * 8 code type, 12 frame rate, 16 time stamp in ms, 20/22 width/height as 16-bit, 28 payload size)
 * and its payload. Frame type 2 or 50 and up, or code type 50 and up, is audio, the rest video;</li>
 * <li>each video frame becomes a blank (black) picture of the header's size in the decode type,
 * each audio frame silent PCM of the payload's length, handed to decCallBack;</li>
 * <li>files are frames back to back: startRecord writes the frames put in (telling the seconds
 * recorded), startDecH264File /
 * addDecH264File play them back paced by their time stamps with seek, pause and time events, or,
 * after setH264FileRecParam, copy the chosen seconds to another file;</li>
 * <li>capture writes the last picture as a BMP file.</li>
 * </ul>
 */
public abstract class AvPlayerCodec {

    public interface OnDecCallBack {
        void decCallBack(DecodeType type, byte[] data, int dataSize, int width, int height,
                         int frameRate, int timeStamp, int keyFrame, int frameNo, String info);
    }

    public interface OnRecCallBack {
        void recCallBack(RecEventType type, long data, long flag);
    }

    /** Receives audio given to {@link #encodeAudio}; the stand-in passes the PCM on as it is. */
    public interface OnEncCallBack {
        void onAudioData(byte[] data, int len, int encodeType);
    }

    protected static final Map<Long, AvPlayerCodec> avCodecMap = new ConcurrentHashMap<>();
    private static final Map<Long, Port> ports = new ConcurrentHashMap<>();
    private static final AtomicLong nextPort = new AtomicLong();
    private static int initCount;
    private static volatile OnEncCallBack encCallBack;
    private static Handler mainHandler;

    protected long port = -1L;
    protected volatile OnDecCallBack mDecCallBack;
    protected volatile OnRecCallBack mRecCallBack;
    protected final ReentrantReadWriteLock decLock = new ReentrantReadWriteLock();
    protected final ReentrantReadWriteLock recLock = new ReentrantReadWriteLock();

    public abstract void decCallBack(DecodeType type, byte[] data, int dataSize, int width,
                                     int height, int frameRate, int timeStamp, int keyFrame,
                                     int frameNo, String info);

    public abstract void recCallBack(RecEventType type, int data, int flag);

    /** 初始化播放库; each init is paired with one unInit, ports are given while any is open. */
    public static synchronized void init() {
        initCount++;
    }

    public static synchronized void unInit() {
        if (initCount > 0) {
            initCount--;
        }
    }

    public static void setOnEncCallBack(OnEncCallBack callBack) {
        encCallBack = callBack;
    }

    public static void removeOnEncCallBack() {
        encCallBack = null;
    }

    /** 编码一段 PCM 音频; returns the bytes handed on, -1 without a listener. */
    public static int encodeAudio(byte[] pcm, int len, int encodeType) {
        OnEncCallBack cb = encCallBack;
        if (cb == null || len <= 0) {
            return -1;
        }
        byte[] out = new byte[len];
        System.arraycopy(pcm, 0, out, 0, len);
        cb.onAudioData(out, len, encodeType);
        return len;
    }

    public void setOnDecCallBack(OnDecCallBack callBack) {
        decLock.writeLock().lock();
        mDecCallBack = callBack;
        decLock.writeLock().unlock();
    }

    public void setOnRecCallBack(OnRecCallBack callBack) {
        recLock.writeLock().lock();
        mRecCallBack = callBack;
        recLock.writeLock().unlock();
    }

    protected static void postMainThread(Runnable r) {
        synchronized (AvPlayerCodec.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    // ---- the "native" entry points ----

    protected static synchronized long nativeGetPort() {
        if (initCount == 0) {
            return -1L;
        }
        long id = nextPort.getAndIncrement();
        ports.put(id, new Port(id));
        return id;
    }

    protected static void nativeFreePort(long port) {
        Port p = ports.remove(port);
        if (p != null) {
            p.stopThread();
            p.closeRecord(false);
        }
    }

    protected static long nativePutFrame(long port, byte[] buff, int frameType, int len) {
        Port p = ports.get(port);
        return p == null ? -1L : p.put(buff);
    }

    protected static void nativePlay(long port, int playNum) {
        Port p = ports.get(port);
        if (p != null) {
            p.startThread();
        }
    }

    protected static void nativeStop(long port) {
        Port p = ports.get(port);
        if (p != null) {
            p.stopThread();
            p.clear();
        }
    }

    protected static void nativeRecSeek(long port, int time, String capturePath) {
        Port p = ports.get(port);
        if (p != null) {
            p.seek(time, capturePath);
        }
    }

    protected static void nativeSetFileName(long port, int size, String fileName, int startTime) {
        Port p = ports.get(port);
        if (p != null) {
            p.fileName = fileName;
            p.clear();
        }
    }

    protected static void nativeSetBuffSize(long port, int type, int frameCount, int bytes) {
        Port p = ports.get(port);
        if (p != null && bytes > 0) {
            p.cacheBytes = bytes;
        }
    }

    protected static void nativeSetDecType(long port, int decType) {
        Port p = ports.get(port);
        DecodeType t = DecodeType.fromValue(decType);
        if (p != null && t != null) {
            p.decType = t;
        }
    }

    protected static void nativeCapture(long port, String fileName) {
        Port p = ports.get(port);
        if (p != null && p.capture(fileName)) {
            p.dec(DecodeType.TF_CAPTURE_FINISH, null, p.width, p.height, 0, 0, 0, fileName);
        }
    }

    protected static void nativeStartRecord(long port, String fileName, int type) {
        Port p = ports.get(port);
        if (p != null) {
            p.openRecord(fileName);
        }
    }

    protected static void nativeStopRecord(long port) {
        Port p = ports.get(port);
        if (p != null) {
            p.closeRecord(true);
        }
    }

    protected static void nativeStartDecH264File(long port, String path, int loop, int fileType) {
        Port p = ports.get(port);
        if (p != null) {
            boolean playing = p.running;
            p.stopThread();
            p.files.clear();
            p.files.add(path);
            p.loop = loop == 1;
            if (playing) {
                p.startThread(); // a port already playing goes on with the file
            }
        }
    }

    protected static int nativeAddDecH264File(long port, String path) {
        Port p = ports.get(port);
        if (p == null || readHeader(path) == null) {
            return -1;
        }
        p.files.add(path);
        return 0;
    }

    protected static void nativeStopDecH264File(long port) {
        Port p = ports.get(port);
        if (p != null && !p.files.isEmpty()) {
            p.stopThread();
            p.files.clear();
        }
    }

    protected static void nativeRecPause(long port, int pause) {
        Port p = ports.get(port);
        if (p != null) {
            p.paused = pause == 1;
        }
    }

    protected static void nativeSetVolume(long port, boolean enable, int volume) {
        Port p = ports.get(port);
        if (p != null) {
            p.audioOn = enable && volume > 0;
        }
    }

    protected static void nativeSetH264FileRecParam(long port, int needBuff, String filePath,
                                                    int from, int duration) {
        Port p = ports.get(port);
        if (p != null) {
            p.recPath = needBuff == 1 ? filePath : null;
            p.recFrom = from;
            p.recDuration = duration;
        }
    }

    // ---- frames ----

    static final int HEAD = 32;

    static int readInt(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }

    static boolean isAudio(byte[] f) {
        int frameType = readInt(f, 4);
        return frameType == 2 || frameType >= 50 || readInt(f, 8) >= 50;
    }

    /** First frame header of a frame file, or null when it holds none. */
    private static byte[] readHeader(String path) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            byte[] head = new byte[HEAD];
            in.readFully(head);
            return head;
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readFrame(DataInputStream in) throws IOException {
        byte[] head = new byte[HEAD];
        try {
            in.readFully(head);
        } catch (EOFException e) {
            return null;
        }
        int size = readInt(head, 28);
        if (size < 0 || size > (16 << 20)) {
            throw new IOException("bad frame size " + size);
        }
        byte[] frame = new byte[HEAD + size];
        System.arraycopy(head, 0, frame, 0, HEAD);
        in.readFully(frame, HEAD, size);
        return frame;
    }

    /** One player port: its cache, decode thread, recording and file playback. */
    private static final class Port implements Runnable {
        final long id;
        DecodeType decType = DecodeType.YUV420;
        int cacheBytes = 204800;
        private int cachedBytes;
        private final LinkedBlockingQueue<byte[]> cache = new LinkedBlockingQueue<>();
        private Thread thread;
        volatile boolean running;
        volatile boolean paused;
        volatile boolean audioOn = true;
        String fileName;
        int width = 640, height = 360, frameNo;
        private boolean decoded;
        private OutputStream record;
        private String recordName;
        private long recordStart;
        private int recordSec;
        final List<String> files = new ArrayList<>();
        boolean loop;
        String recPath;
        int recFrom, recDuration = -1;
        private volatile int seekSec = -1;
        private volatile String seekCapture;

        Port(long id) {
            this.id = id;
        }

        AvPlayerCodec codec() {
            return avCodecMap.get(id);
        }

        void dec(DecodeType type, byte[] data, int w, int h, int rate, int ts, int key, String info) {
            AvPlayerCodec c = codec();
            if (c != null) {
                c.decCallBack(type, data, data == null ? 0 : data.length, w, h, rate, ts, key, frameNo, info);
            }
        }

        void rec(RecEventType type, int data, int flag) {
            AvPlayerCodec c = codec();
            if (c != null) {
                c.recCallBack(type, data, flag);
            }
        }

        synchronized long put(byte[] frame) {
            if (frame == null || frame.length < HEAD) {
                return -1;
            }
            if (cachedBytes + frame.length > cacheBytes) {
                return -20;
            }
            cachedBytes += frame.length;
            cache.add(frame);
            if (record != null) {
                try {
                    record.write(frame, 0, HEAD + Math.min(readInt(frame, 28), frame.length - HEAD));
                    int sec = (int) ((System.currentTimeMillis() - recordStart) / 1000);
                    if (sec > recordSec) { // the recorded seconds, once a second
                        recordSec = sec;
                        rec(RecEventType.AVRecRetTime, sec, 0);
                    }
                } catch (IOException e) {
                    closeRecord(false);
                }
            }
            return 0;
        }

        synchronized void clear() {
            cache.clear();
            cachedBytes = 0;
        }

        private byte[] take() throws InterruptedException {
            byte[] f = cache.poll(100, TimeUnit.MILLISECONDS);
            if (f != null) {
                synchronized (this) {
                    cachedBytes -= f.length;
                }
            }
            return f;
        }

        synchronized void startThread() {
            if (thread != null && thread.isAlive()) {
                return;
            }
            running = true;
            paused = false;
            thread = new Thread(this, "AvPlayerPort-" + id);
            thread.setDaemon(true);
            thread.start();
        }

        void stopThread() {
            Thread t;
            synchronized (this) {
                running = false;
                t = thread;
                thread = null;
            }
            if (t != null && t != Thread.currentThread()) {
                t.interrupt();
                try {
                    t.join(500);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        void seek(int sec, String capturePath) {
            seekCapture = capturePath;
            seekSec = sec;
            if (files.isEmpty()) {
                clear();
            }
        }

        /** Turns one frame into a picture or PCM and hands it on. */
        void decode(byte[] f) {
            int size = Math.min(readInt(f, 28), f.length - HEAD);
            int rate = readInt(f, 12);
            int ts = readInt(f, 16);
            if (isAudio(f)) {
                if (audioOn) {
                    dec(DecodeType.AUDIO, new byte[Math.max(size, 0)], 0, 0, rate, ts, 0, null);
                }
                return;
            }
            int w = (f[20] & 0xff) | (f[21] & 0xff) << 8;
            int h = (f[22] & 0xff) | (f[23] & 0xff) << 8;
            if (w > 0 && h > 0) {
                width = w & ~1;
                height = h & ~1;
            }
            frameNo++;
            decoded = true;
            dec(decType, blankPicture(), width, height, rate, ts, readInt(f, 0) == 1 ? 1 : 0, fileName);
        }

        byte[] blankPicture() {
            int pixels = width * height;
            switch (decType) {
                case RGB_32:
                    return new byte[pixels * 4];
                case RGB_24:
                    return new byte[pixels * 3];
                case RGB_16:
                    return new byte[pixels * 2];
                default:
                    byte[] yuv = new byte[pixels * 3 / 2];
                    java.util.Arrays.fill(yuv, 0, pixels, (byte) 16);
                    java.util.Arrays.fill(yuv, pixels, yuv.length, (byte) 128);
                    return yuv;
            }
        }

        /** Writes the last picture (black) as a 24-bit BMP; false before any picture. */
        boolean capture(String path) {
            if (!decoded || path == null || path.isEmpty()) {
                return false;
            }
            int row = (width * 3 + 3) & ~3;
            int dataSize = row * height;
            byte[] head = new byte[54];
            head[0] = 'B';
            head[1] = 'M';
            putInt(head, 2, 54 + dataSize);
            putInt(head, 10, 54);
            putInt(head, 14, 40);
            putInt(head, 18, width);
            putInt(head, 22, height);
            head[26] = 1;
            head[28] = 24;
            putInt(head, 34, dataSize);
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(head);
                out.write(new byte[dataSize]);
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        private static void putInt(byte[] b, int off, int v) {
            b[off] = (byte) v;
            b[off + 1] = (byte) (v >> 8);
            b[off + 2] = (byte) (v >> 16);
            b[off + 3] = (byte) (v >> 24);
        }

        synchronized void openRecord(String path) {
            closeRecord(false);
            try {
                record = new FileOutputStream(path);
                recordName = path;
                recordStart = System.currentTimeMillis();
                recordSec = 0;
            } catch (IOException e) {
                record = null;
            }
        }

        void closeRecord(boolean report) {
            String name;
            synchronized (this) {
                if (record == null) {
                    return;
                }
                try {
                    record.close();
                } catch (IOException ignored) {
                }
                record = null;
                name = recordName;
            }
            if (report) {
                dec(DecodeType.TF_RECORD_FINISH, null, width, height, 0, 0, 0, name);
            }
        }

        @Override
        public void run() {
            try {
                if (files.isEmpty()) {
                    while (running) {
                        byte[] f = paused ? null : take();
                        if (paused) {
                            Thread.sleep(20);
                        } else if (f != null && running) {
                            decode(f);
                        }
                    }
                } else if (recPath != null) {
                    copyFiles();
                } else {
                    do {
                        for (int i = 0; i < files.size() && running; i++) {
                            playFile(files.get(i), i);
                        }
                    } while (loop && running);
                }
            } catch (InterruptedException ignored) {
                // stopped
            }
        }

        /** Duration in seconds of a frame file, from its first and last time stamps. */
        private int duration(String path) throws IOException {
            int first = -1, last = 0;
            try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
                byte[] f;
                while ((f = readFrame(in)) != null) {
                    int ts = readInt(f, 16);
                    if (first < 0) {
                        first = ts;
                    }
                    last = ts;
                }
            }
            return first < 0 ? 0 : (last - first) / 1000;
        }

        private void playFile(String path, int index) throws InterruptedException {
            int total;
            try {
                total = duration(path);
            } catch (IOException e) {
                rec(RecEventType.AVRecOpenErr, index, 0);
                return;
            }
            rec(RecEventType.AVRecOpenSuccess, index, 0);
            rec(RecEventType.AVRetPlayRecTotalTime, total, 0);
            try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
                int first = -1, lastSec = -1;
                long startClock = 0;
                byte[] f;
                while (running && (f = readFrame(in)) != null) {
                    while (paused && running) {
                        Thread.sleep(20);
                    }
                    int ts = readInt(f, 16);
                    if (first < 0) {
                        first = ts;
                    }
                    int posMs = ts - first;
                    int seek = seekSec;
                    if (seek >= 0) {
                        if (posMs / 1000 < seek) {
                            continue;
                        }
                        if (isAudio(f)) {
                            continue;
                        }
                        seekSec = -1;
                        decode(f);
                        String cap = seekCapture;
                        if (cap != null && !cap.isEmpty() && capture(cap)) {
                            rec(RecEventType.AVRetPlayRecSeekCapture, seek, 0);
                        }
                        startClock = System.currentTimeMillis() - posMs;
                        continue;
                    }
                    if (startClock == 0) {
                        startClock = System.currentTimeMillis() - posMs;
                    }
                    long wait = startClock + posMs - System.currentTimeMillis();
                    if (wait > 0) {
                        Thread.sleep(Math.min(wait, 1000));
                    }
                    decode(f);
                    if (posMs / 1000 != lastSec) {
                        lastSec = posMs / 1000;
                        rec(RecEventType.AVRetPlayRecTime, lastSec, total);
                    }
                }
            } catch (IOException e) {
                rec(RecEventType.AVRecOpenErr, index, 0);
                return;
            }
            if (running) {
                rec(RecEventType.AVRetPlayRecFinish, index, 0);
            }
        }

        /** Copies the frames from recFrom for recDuration seconds (-1: to the end) to recPath. */
        private void copyFiles() {
            int copied = 0;
            try (FileOutputStream out = new FileOutputStream(recPath)) {
                int first = -1;
                for (String path : files) {
                    try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
                        byte[] f;
                        while (running && (f = readFrame(in)) != null) {
                            int ts = readInt(f, 16);
                            if (first < 0) {
                                first = ts;
                            }
                            int sec = (ts - first) / 1000;
                            if (sec >= recFrom && (recDuration < 0 || sec < recFrom + recDuration)) {
                                out.write(f);
                                copied = sec - recFrom;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                rec(RecEventType.AVRecOpenErr, 0, 0);
                return;
            }
            if (running) {
                rec(RecEventType.AVRetPlayRecRecordFinish, copied, copied);
            }
        }
    }
}
