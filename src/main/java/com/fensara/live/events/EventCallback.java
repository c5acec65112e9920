/*
 * Declares no methods, so implementing it adds a type but no behaviour.
 */
package com.fensara.live.events;

public interface EventCallback {
}
