/*
 * Playback callbacks relayed by ExoPlayer; errors arrive as a type string and a message.
 */
package com.fensara.live.widget.exo;

public interface VideoListener {
    void onReady();

    void onBuffering();

    void onEnded();

    void onError(String type, String message);
}
