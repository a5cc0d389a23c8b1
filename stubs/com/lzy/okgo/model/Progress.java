package com.lzy.okgo.model;

import java.io.Serializable;

/**
 * Stand-in for OkGo's Progress (com.lzy.okgo, not served on Maven Central): the state of one
 * download, also the record that {@link com.lzy.okgo.db.DownloadManager} keeps.
 */
public class Progress implements Serializable {

    /**
     * There is no WAITING (1) here, unlike OkGo's Progress, which has it.
     */
    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public int status = LOADING;

    public Progress copy() {
        Progress p = new Progress();
        p.tag = tag;
        p.url = url;
        p.filePath = filePath;
        p.fileName = fileName;
        p.fraction = fraction;
        p.totalSize = totalSize;
        p.currentSize = currentSize;
        p.status = status;
        return p;
    }

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", url=" + url + ", " + currentSize + "/" + totalSize + ", status=" + status + "}";
    }
}
