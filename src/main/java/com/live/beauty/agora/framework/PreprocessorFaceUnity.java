/*
 * The local-frame preprocessor handed to the RTC engine: constructing one sets up the FaceUnity
 * renderer, whose licence check decides whether beauty is applied. frameCallback is told after
 * each processed frame; release drops the renderer's listener. The nested SurfaceViewListener
 * interface declares no methods.
 */
package com.live.beauty.agora.framework;

import android.content.Context;

import com.faceunity.nama.FURenderer;

import io.agora.rtc2.video.IVideoFrameObserver;

public class PreprocessorFaceUnity implements IVideoFrameObserver {

    /** Whether the renderer accepted its licence; frames pass unchanged when it did not. */
    public final boolean authorized;

    public Runnable frameCallback;

    public PreprocessorFaceUnity(Context context) {
        authorized = FURenderer.getInstance().setup(context);
   }

    public void release() {
        FURenderer.getInstance().setListener(null);
    }

    public interface SurfaceViewListener {
    }
}
