/*
 * Exposes one shared cached thread pool as executor, created when the class loads.
 * RejectedExecution is a rejection handler: while its pool is not shut down, it polls one waiting
 * task off that pool's queue and resubmits the rejected task to the same pool.
 */
package com.fensara.live.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolExecutorUtil {

    public static final ExecutorService executor;

    static {
        SynchronousQueue syncQueue = new SynchronousQueue();
        executor = Executors.newCachedThreadPool();
        ThreadPoolExecutor tp = new ThreadPoolExecutor(5, 10, 10, TimeUnit.SECONDS, syncQueue, new RejectedExecution());
    }

    public static class RejectedExecution implements RejectedExecutionHandler {
        @Override
        public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (!executor.isShutdown()) {
                executor.getQueue().poll();
                executor.execute(r);
            }
        }
    }
}
