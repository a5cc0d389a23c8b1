package com.obravia.platform.device.result;

import com.obravia.platform.device.model.DayFileList;

/**
 * Result type for the getFileForDay command that exposes a DayFileList through getFileForDay; it
 * declares no parserJson of its own.
 */
public class GetFileForDayResult extends DevResult {
    protected DayFileList forDay;

    public DayFileList getFileForDay() {
        return forDay;
    }

    public GetFileForDayResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getFileForDay, eventType, responseCode, json);
    }
}
