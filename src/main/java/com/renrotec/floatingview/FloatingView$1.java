/*
 * Runnable whose run method always throws, since throw null raises NullPointerException.
 */
package com.renrotec.floatingview;

class FloatingView$1 implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
