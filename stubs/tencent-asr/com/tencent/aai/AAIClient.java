// Stand-in for Tencent Cloud's real-time speech recognition SDK (speech_release.aar, a download, not in any registry;
// it streams audio to Tencent Cloud): the recognition client. There is no cloud service here: a recognition reads its audio source
// until the end and then reports onFailure (no result); cancelling stops it.
package com.tencent.aai;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

import java.io.IOException;

public class AAIClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Thread running;

    public AAIClient(Context context, int appId, int projectId, String secretId, LocalCredentialProvider credential) {
    }

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener,
                                    AudioRecognizeConfiguration configuration) {
        cancelAudioRecognize();
        Thread thread = new Thread(() -> {
            if (stateListener != null) main.post(() -> stateListener.onStartRecord(request));
            if (request.audioSource != null) {
                request.audioSource.start();
                short[] buffer = new short[1280];
                while (running == Thread.currentThread() && request.audioSource.read(buffer, buffer.length) >= 0) {
                    Thread.yield();
                }
                request.audioSource.stop();
            }
            if (stateListener != null) main.post(() -> stateListener.onStopRecord(request));
            if (running == Thread.currentThread() && resultListener != null) {
                main.post(() -> resultListener.onFailure(request, new IOException("no speech recognition service")));
            }
        }, "aai-recognize");
        running = thread;
        thread.start();
    }

    public void cancelAudioRecognize() {
        running = null;
    }
}
