package com.fensara.live.network

/**
 * EventBus events of the network layer.
 */
class Event {
    /** A reply carried a token or account code (see Callback.deliver) that needs a new login. */
    class LoginLogicEvent(val code: Int)
}
