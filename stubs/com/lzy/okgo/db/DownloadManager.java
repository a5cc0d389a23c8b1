package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OkGo's download record store (com.lzy.okgo.db.DownloadManager, not served on Maven
 * Central): keeps one {@link Progress} per download tag for the life of the process.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, Progress> records = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * This is always empty, as nothing here adds records; OkGo's DownloadManager reads them from
     * its SQLite database.
     */
    public synchronized List<Progress> getAll() {
        List<Progress> all = new ArrayList<>();
        for (Progress p : records.values()) all.add(p.copy());
        return all;
    }
}
