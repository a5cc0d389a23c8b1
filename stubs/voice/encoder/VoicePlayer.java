package voice.encoder;

import android.goscam.CameraLink;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import voice.SSIDWiFiInfo;
import voice.decoder.DataDecoder;
import voice.decoder.VoiceRecognizer;

/**
 * Stand-in for the sound-wave set-up library's player (voice.encoder, not served): plays a message
 * as a tone per symbol over 19 frequencies (16 hex digits, then start, end and "same digit again"
 * marks). A device in set-up mode within hearing takes the Wi-Fi credentials it carries (through
 * {@link CameraLink}) and answers by sound with its serial, which the running
 * {@link VoiceRecognizer} hears.
 */
public class VoicePlayer {

    public static final int SAMPLE_RATE = 44100;
    public static final int SYMBOL_MS = 40;
    public static final int START = 16, END = 17, REPEAT = 18;

    private int[] freqs;

    public void setFreqs(int[] freqs) {
        this.freqs = freqs.clone();
    }

    /** Plays {@code data} playCount times, muteInterval ms apart, on its own thread. */
    public void play(final String data, final int playCount, final int muteInterval) {
        if (freqs == null || freqs.length < 19 || data == null) return;
        final short[] pcm = tones(data, freqs);
        new Thread("VoicePlayer") {
            @Override
            public void run() {
                AudioTrack track = new AudioTrack(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build(),
                        new AudioFormat.Builder().setSampleRate(SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build(),
                        pcm.length * 2, AudioTrack.MODE_STREAM, android.media.AudioManager.AUDIO_SESSION_ID_GENERATE);
                try {
                    track.play();
                    for (int i = 0; i < Math.max(1, playCount); i++) {
                        if (i > 0) Thread.sleep(muteInterval);
                        track.write(pcm, 0, pcm.length);
                    }
                    heardByDevice(data);
                } catch (InterruptedException e) {
                    // stopped
                } finally {
                    track.release();
                }
            }
        }.start();
    }

    /** The device in set-up mode that hears the credentials joins the network and says its serial. */
    private void heardByDevice(String data) {
        byte[] bytes = data.getBytes();
        if (DataDecoder.decodeInfoType(bytes) != DataEncoder.TYPE_SSID_WIFI) return;
        SSIDWiFiInfo info = DataDecoder.decodeSSIDWiFi(0, bytes);
        CameraLink.Camera camera = info == null ? null : CameraLink.joinWifi(null, info.ssid, info.pwd, "voice");
        if (camera != null) VoiceRecognizer.hear(tones(DataEncoder.encodeString(camera.uid), freqs));
    }

    /** The 16-bit PCM of {@code data} (hex digits) framed by start and end marks. */
    public static short[] tones(String data, int[] freqs) {
        int n = SAMPLE_RATE * SYMBOL_MS / 1000;
        short[] pcm = new short[(data.length() + 2) * n];
        int prev = -1, at = 0;
        for (int i = -1; i <= data.length(); i++) {
            int symbol = i < 0 ? START : i == data.length() ? END : Character.digit(data.charAt(i), 16);
            if (symbol < 0) symbol = 0;
            int sent = symbol == prev ? REPEAT : symbol;
            prev = sent == REPEAT ? REPEAT : symbol;
            double step = 2 * Math.PI * freqs[sent] / SAMPLE_RATE;
            for (int k = 0; k < n; k++) pcm[at++] = (short) (Math.sin(step * k) * 16000);
        }
        return pcm;
    }
}
