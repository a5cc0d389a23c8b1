/*
 * Lazily creates shared TaskExecutor wrappers around ThreadPoolExecutor. getMainPool and
 * getSecondPool each build their pool once under that pool's own lock and return the same instance
 * afterwards. Each TaskExecutor creates its underlying executor on first use and again whenever it
 * finds it shut down.
 */
package com.obravia.platform.device.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

	private static TaskExecutor mainPool;

	private static Object poolLock = new Object();

	private static Object secondPoolLock = new Object();

	private static Object pairLock = new Object();

	private static TaskExecutor secondPool;

	private static Map<String, TaskExecutor> pools = new HashMap<String, TaskExecutor>();

	private static Object queueLock = new Object();

	private static TaskExecutor thirdPool;
	
	public static class TaskExecutor {

		private int corePoolSize;
		private int maxPoolSize;
		private long keepAlive;
		private ThreadPoolExecutor executor;

		private TaskExecutor(int core, int max, long keeAlive) {
			this.corePoolSize = core;
			this.maxPoolSize = max;
			this.keepAlive = keeAlive;
		}

		/**
		 * Synchronized so that concurrent first calls build only one executor; a null task is
		 * ignored.
		 */
		public synchronized void execute(Runnable run) {
			if (run == null) {
				return;
			}
			if(executor == null || executor.isShutdown()){
				// With an unbounded LinkedBlockingQueue, ThreadPoolExecutor starts threads only up
				// to corePoolSize and queues later tasks. The keep-alive is read in milliseconds.
				executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAlive, TimeUnit.MILLISECONDS,
						new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
						new ThreadPoolExecutor.AbortPolicy());
			}
			executor.execute(run);
		}

	}
	
	public static TaskExecutor getMainPool() {
		synchronized(poolLock) {
			if (mainPool == null) {
				// Main pool: 5 core threads, a maximum of 20, and a 5 ms keep-alive.
				mainPool = new TaskExecutor(5, 20, 5);
			}
			return mainPool;
		}
	}
	
	public static TaskExecutor getSecondPool() {
		synchronized (secondPoolLock) {
			if (secondPool == null) {
				// Second pool: exactly 2 threads, with a 5 ms keep-alive.
				secondPool = new TaskExecutor(2, 2, 5);
			}
			return secondPool;
		}
	}
}
