package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

/**
 * Reads the audio detection switch and level. Each stays 0 when the answer is empty or malformed
 * or lacks its key, so a switch of 0 can also mean that no data came.
 */
public class GetAudioDetectResult extends DevResult {
    protected int audioSwitch;
    protected int audioLevel;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        audioSwitch = DevJson.i(p, "un_audio_switch");
        audioLevel = DevJson.i(p, "un_audio_level");
    }

    public int getAudioSwitch() {
        return audioSwitch;
    }

    public int getAudioLevel() {
        return audioLevel;
    }

    public GetAudioDetectResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getAudioDetect, eventType, responseCode, json);
    }
}
