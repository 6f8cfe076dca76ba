/*
 * Builds a fixed-size thread pool and a scheduled thread pool and keeps both in static fields.
 */
package android.xutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 线程池工具类
 */
public class ThreadUtil {

    private static ExecutorService executor;
    private static ScheduledExecutorService scheduledExecutor;

    /**
     * 初始化线程池
     *
     * @param threadCount          普通线程池的线程数
     * @param scheduledThreadCount 定时线程池的线程数
     */
    public static void init(int threadCount, int scheduledThreadCount) {
        // Each call builds two new pools and replaces the stored ones. A count below 1 for the
        // fixed pool, or below 0 for the scheduled one, throws IllegalArgumentException.
        executor = Executors.newFixedThreadPool(threadCount);
        scheduledExecutor = Executors.newScheduledThreadPool(scheduledThreadCount);
    }
}
