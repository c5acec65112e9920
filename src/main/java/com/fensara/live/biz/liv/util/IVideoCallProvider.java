/*
 * Marker interface with no members, implemented by two video call provider classes.
 */
package com.fensara.live.biz.liv.util;

public interface IVideoCallProvider {
}
