// Stand-in for Tencent Cloud's real-time speech recognition SDK (speech_release.aar, a download, not in any registry;
// it streams audio to Tencent Cloud): where a recognition reads its 16-bit PCM audio from.
package com.tencent.aai.audio.data;

public interface PcmAudioDataSource {
    void start();

    /** Fills audio with up to length samples; returns how many were read, or -1 at the end. */
    int read(short[] audio, int length);

    void stop();
}
