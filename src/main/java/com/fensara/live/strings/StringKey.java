package com.fensara.live.strings;

/**
 * Marker interface with no members.
 */
public interface StringKey {
}
