package com.fensara.live.network.socket;

/**
 * A unit of socket work with no argument and no result.
 */
public interface SocketTaskHandler {
    void run();
}
