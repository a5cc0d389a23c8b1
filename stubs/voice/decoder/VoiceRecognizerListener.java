package voice.decoder;

/** Stand-in for the sound-wave set-up library's listener (voice.decoder, not served). */
public interface VoiceRecognizerListener {
    /** A message starts; userVolume is the sound level in dB. */
    void onRecognizeStart(float userVolume);

    /** A message ended; status 0 with its hex-digit text, else a failure with null data. */
    void onRecognizeEnd(float userVolume, int status, String data);
}
