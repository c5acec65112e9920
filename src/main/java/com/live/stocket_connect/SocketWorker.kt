/*
 * An empty class whose only member is an empty companion object.
 */
package com.live.stocket_connect

class SocketWorker {
    companion object
}
