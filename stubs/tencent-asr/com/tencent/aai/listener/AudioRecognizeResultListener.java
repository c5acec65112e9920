// Stand-in for Tencent Cloud's real-time speech recognition SDK (speech_release.aar, a download, not in any registry;
// it streams audio to Tencent Cloud): told the recognised text, or why there is none.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeResultListener {
    void onSuccess(AudioRecognizeRequest request, String result);

    void onFailure(AudioRecognizeRequest request, Exception error);
}
