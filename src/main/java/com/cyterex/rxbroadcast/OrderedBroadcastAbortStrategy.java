/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.cyterex.rxbroadcast;

public interface OrderedBroadcastAbortStrategy {
}
