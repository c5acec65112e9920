package com.fensara.live.network

/**
 * Events posted on EventBus by the network layer.
 */
class Event {
    /** A response came back with a token or account error code (see Callback.deliver). */
    class LoginLogicEvent(val code: Int)
}
