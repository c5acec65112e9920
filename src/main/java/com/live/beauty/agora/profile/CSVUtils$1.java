/*
 * Package-private Runnable with an empty constructor; running it throws NullPointerException,
 * because throw null raises that in Java.
 */
package com.live.beauty.agora.profile;

class CSVUtils$1 implements Runnable {
    CSVUtils$1() {
    }

    @Override
    public final void run() {
        throw null;
    }
}
