package com.cyterex.rxbroadcast;

/**
 * Proxy for a Broadcast that can be aborted.
 */
public class BroadcastReceiverAbortProxy {

}
