/*
 * Package-private Runnable whose run method is final, so subclasses cannot replace it.
 */
package com.fensara.live.app.debug;

class AliveCircularTask implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
