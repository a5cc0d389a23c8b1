package com.obravia.platform.device.result;

import com.obravia.platform.device.model.MonthFileList;

/**
 * Result type for the getFileForMonth command that exposes a MonthFileList through
 * getFileForMonth; it declares no parserJson of its own.
 */
public class GetFileForMonthResult extends DevResult {
    protected MonthFileList fileForMoth;

    public MonthFileList getFileForMonth() {
        return fileForMoth;
    }

    public GetFileForMonthResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getFileForMonth, eventType, responseCode, json);
    }
}
