/*
 * Hands out lazily created TaskPool instances: one shared two-thread pool, and single-thread pools
 * cached by name with a default name for the common case. Each TaskPool wraps a ThreadPoolExecutor
 * that it builds on the first execute and rebuilds if it has been shut down. Tasks queue without
 * bound.
 */
package com.zaldefen.ulifeplus.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    private static Object unusedLockA = new Object();
    private static TaskPool fixedPool = null;

    private static Object cachedLock = new Object();

    private static TaskPool cachedPool = null;
    /**
     * Creates the pool under cachedLock on the first call, so concurrent callers all get one
     * instance.
     */
    public static TaskPool getCachedPool() {
        synchronized(cachedLock) {
            if (cachedPool == null) {
                cachedPool = new TaskPool(2, 2, 5);
            }
            return cachedPool;
        }
    }
    //name
    private static TaskPool singlePool = null;
    private static Object unusedLockB = new Object();
    private static Map<String, TaskPool> pools = new HashMap<>();
    private static Object poolsLock = new Object();
    /**
     * A pool is created once per name and never removed. Tasks submitted under the same name run
     * one at a time in submission order.
     */
    public static TaskPool getNamedPool(String name) {
        synchronized(poolsLock) {
            TaskPool pool = pools.get(name);
            if (pool == null) {
                pool = new TaskPool(1, 1, 5);
                pools.put(name, pool);
            }
            return pool;
        }
    }


    //default
    public static TaskPool getDefaultPool() {
        return getNamedPool("DEFAULT_SINGLE_POOL_NAME");
    }



    public static class TaskPool {
        private ThreadPoolExecutor executor;
        private int coreSize;
        private int maxSize;
        private long keepAliveMillis;

        /**
         * secondTimeout is used as milliseconds, so 5 means 5 ms. Core and max sizes are equal in
         * every pool here and core threads are not set to time out, so the keep-alive does not end
         * idle threads.
         */
        private TaskPool(int coreSize, int maxSize, long secondTimeout) {
            this.coreSize = coreSize;
            this.maxSize = maxSize;
            keepAliveMillis = secondTimeout;
        }

        public synchronized void execute(Runnable task) {
            // Null tasks are ignored rather than passed to the executor.
            if (task == null) return;
            if (executor == null || executor.isShutdown()) {
                // With an unbounded LinkedBlockingQueue the pool never grows past coreSize, and
                // AbortPolicy rejects a task only when the executor is shut down.
                executor = new ThreadPoolExecutor(coreSize, maxSize, keepAliveMillis
                        , TimeUnit.MILLISECONDS
                        , new LinkedBlockingQueue(),
                        Executors.defaultThreadFactory()
                        ,
                        new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(task);
        }



    }



}
