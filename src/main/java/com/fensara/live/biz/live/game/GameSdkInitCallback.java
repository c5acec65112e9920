/*
 * Marker interface with no methods, so implementers have nothing to provide.
 */
package com.fensara.live.biz.live.game;

public interface GameSdkInitCallback {
}
