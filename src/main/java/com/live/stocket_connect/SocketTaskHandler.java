/*
 * Empty marker interface; the task handlers implement a same-named interface from another package.
 */
package com.live.stocket_connect;

public interface SocketTaskHandler {
}
