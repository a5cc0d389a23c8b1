/*
 * Buffers bytes one at a time in a LinkedBlockingQueue and hands them out only in full,
 * buffer-sized packets. Every method is synchronized on the instance, so enqueue and dequeue calls
 * from different threads do not interleave.
 */
package com.zaldefen.media.player.stream;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 缓存队列
 */
public class ByteQueue {
    public LinkedBlockingQueue<Byte> queue = new LinkedBlockingQueue<>();


    public synchronized void clear() {
        queue.clear();
    }


    /**
     * 加入到队列
     */
    public synchronized void enqueue(byte[] buff, int start, int end) {
        // end is an exclusive index, not a length.
        for (int i = start; i < end; i++)
            queue.add(buff[i]);
    }


    /***
     * 从队列取一包数据
     */
    public synchronized boolean dequeueInto(byte[] buff) {

        int queueSize = buff.length;
        // Nothing is removed unless a whole packet is available; with a 4-byte buffer and 3 queued
        // bytes this returns false and the 3 bytes stay queued.
        if (queue.size() < queueSize)
            return false;


        // 队列有一包数据
        for (int i = 0; i < queueSize; i++)
            buff[i] = queue.poll();
        return true;
    }
}
