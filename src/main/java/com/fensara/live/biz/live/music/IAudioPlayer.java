/*
 * Marker interface holding only an empty nested Companion class.
 */
package com.fensara.live.biz.live.music;

public interface IAudioPlayer {
    final class Companion {
    }
}
