package com.obravia.platform.device.model;

import java.util.List;

/**
 * A page of recording files with size, length and time counters.
 */
public class NvrRecFileList {
    public int size;
    public int length;
    public int times;
    public int curTime;
    public List<RecFileInfo> files;
}
