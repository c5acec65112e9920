/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.live.beauty;

public interface IEventCallback {
}
