/*
 * Runnable singleton that, when run, calls RoomDbBuilder.init with the application instance taken
 * from App.
 */
package com.fensara.live.app.db;

public final class RoomDbInitializer implements Runnable {
    public static final RoomDbInitializer instance = new RoomDbInitializer();

    @Override
    public final void run() {
        RoomDbBuilder.INSTANCE.init(com.fensara.live.App.Companion.getInstance());
    }
}
