/*
 * GcUtil.GcRunable, when run, requests garbage collection through System.gc.
 */
package com.uc.common.util.lang;

public class GcUtil {

    public static class GcRunable implements Runnable {
        @Override
        public final void run() {
            System.gc();
        }
    }
}
