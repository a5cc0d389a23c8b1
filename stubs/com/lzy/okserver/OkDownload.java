package com.lzy.okserver;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OkServer's download queue (com.lzy.okserver.OkDownload, not served on Maven
 * Central): holds the download records restored from {@link DownloadManager}; an unfinished one
 * comes back paused, as after a restart.
 */
public class OkDownload {

    private static final Map<String, Progress> TASKS = new LinkedHashMap<>();

    /**
     * Makes no tasks and returns nothing, unlike OkServer, which returns DownloadTasks.
     */
    public static synchronized void restore(List<Progress> progressList) {
        if (progressList == null) return;
        for (Progress p : progressList) {
            if (p.tag == null || TASKS.containsKey(p.tag)) continue;
            if (p.status != Progress.FINISH) p.status = Progress.PAUSE;
            TASKS.put(p.tag, p);
        }
    }
}
