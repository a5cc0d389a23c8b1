package voice.decoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.util.concurrent.ConcurrentLinkedQueue;

import voice.encoder.VoicePlayer;

/**
 * Stand-in for the sound-wave set-up library's recognizer (voice.decoder, not served): listens on
 * the microphone (and to devices answering through {@link #hear}), finds the strongest of the 19
 * set-up frequencies in each half-symbol window with the Goertzel filter, and reads messages framed
 * by start and end marks (see {@link VoicePlayer}) for its listener, on its own thread.
 */
public class VoiceRecognizer {

    private static final ConcurrentLinkedQueue<short[]> ROOM = new ConcurrentLinkedQueue<>();

    private final int sampleRate;
    private int[] freqs;
    private VoiceRecognizerListener listener;
    private volatile Thread worker;

    public VoiceRecognizer(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /** Sound from a device nearby, heard together with the microphone by running recognizers. */
    public static void hear(short[] pcm) {
        ROOM.add(pcm);
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs.clone();
    }

    public void setListener(VoiceRecognizerListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (worker != null || freqs == null || freqs.length < 19) return;
        ROOM.clear();
        worker = new Thread("VoiceRecognizer") {
            @Override
            public void run() {
                listen(this);
            }
        };
        worker.start();
    }

    public synchronized void stop() {
        Thread t = worker;
        worker = null;
        if (t != null) t.interrupt();
    }

    private void listen(Thread self) {
        int window = sampleRate * VoicePlayer.SYMBOL_MS / 2000;
        AudioRecord mic = null;
        try {
            mic = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(window * 4,
                            AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));
            if (mic.getState() == AudioRecord.STATE_INITIALIZED) mic.startRecording();
            else mic = null;
        } catch (RuntimeException e) {
            mic = null;
        }
        short[] buf = new short[window];
        short[] room = null;
        int roomAt = 0;
        StringBuilder message = null;
        int last = -1, lastDigit = -1;
        long next = SystemClock.uptimeMillis();
        try {
            while (worker == self) {
                java.util.Arrays.fill(buf, (short) 0);
                if (mic != null) mic.read(buf, 0, window);
                for (int i = 0; i < window; i++) {
                    if (room == null || roomAt == room.length) {
                        room = ROOM.poll();
                        roomAt = 0;
                        if (room == null) break;
                    }
                    buf[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, buf[i] + room[roomAt++]));
                }
                int symbol = strongest(buf);
                if (symbol >= 0 && symbol != last) {
                    float volume = volume(buf);
                    if (symbol == VoicePlayer.START) {
                        message = new StringBuilder();
                        lastDigit = -1;
                        if (listener != null) listener.onRecognizeStart(volume);
                    } else if (message != null && symbol == VoicePlayer.END) {
                        if (listener != null) listener.onRecognizeEnd(volume, message.length() > 0 ? 0 : -1,
                                message.length() > 0 ? message.toString() : null);
                        message = null;
                    } else if (message != null) {
                        int digit = symbol == VoicePlayer.REPEAT ? lastDigit : symbol;
                        if (digit >= 0) message.append(Character.forDigit(digit, 16));
                        lastDigit = digit;
                    }
                }
                if (symbol >= 0) last = symbol;
                next += VoicePlayer.SYMBOL_MS / 2;
                long wait = next - SystemClock.uptimeMillis();
                if (wait > 0) Thread.sleep(wait);
                else next = SystemClock.uptimeMillis();
            }
        } catch (InterruptedException e) {
            // stopped
        } finally {
            if (mic != null) {
                mic.stop();
                mic.release();
            }
        }
    }

    /** Index of the set-up frequency that stands out in the window, or -1 for none. */
    private int strongest(short[] pcm) {
        double best = 0, second = 0;
        int index = -1;
        for (int f = 0; f < freqs.length; f++) {
            double coeff = 2 * Math.cos(2 * Math.PI * freqs[f] / sampleRate), s1 = 0, s2 = 0;
            for (short x : pcm) {
                double s = x + coeff * s1 - s2;
                s2 = s1;
                s1 = s;
            }
            double power = s1 * s1 + s2 * s2 - coeff * s1 * s2;
            if (power > best) {
                second = best;
                best = power;
                index = f;
            } else if (power > second) {
                second = power;
            }
        }
        double minPower = Math.pow(pcm.length * 500.0, 2);
        return best > minPower && best > 4 * second ? index : -1;
    }

    private static float volume(short[] pcm) {
        double sum = 0;
        for (short x : pcm) sum += (double) x * x;
        return (float) (10 * Math.log10(sum / pcm.length + 1));
    }
}
