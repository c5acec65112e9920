/*
 * Gives every OkHttp call the same EventListener.NONE, which reports no events.
 */
package app.net.threading

import okhttp3.Call
import okhttp3.EventListener

class FixedEventListenerFactory : EventListener.Factory {
    val listener: EventListener = EventListener.NONE

    override fun create(call: Call): EventListener {
        return listener
    }
}
