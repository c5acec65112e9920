// Stand-in for Tencent Cloud's real-time speech recognition SDK (speech_release.aar, a download, not in any registry;
// it streams audio to Tencent Cloud): told when a recognition starts and stops reading audio.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeStateListener {
    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);
}
