package com.obravia.platform.device.pool;

import com.obravia.platform.device.thread.ThreadPools;

public class PoolManager extends ThreadPools {
    public static TaskExecutor getSecondThreadPool() {
        return getSecondPool();
    }
}
