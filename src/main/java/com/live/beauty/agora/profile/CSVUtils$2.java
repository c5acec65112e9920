/*
 * Package-private Runnable with an empty constructor; its run method throws NullPointerException,
 * because throw null raises that in Java.
 */
package com.live.beauty.agora.profile;

class CSVUtils$2 implements Runnable {
    CSVUtils$2() {
    }

    @Override
    public final void run() {
        throw null;
    }
}
