/*
 * Implements PreLoader and adds nothing besides a nested VideoCanvas subclass whose constructor
 * passes a null view.
 */
package com.fensara.live.biz.live.preload;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import io.agora.rtc2.video.VideoCanvas;

@StabilityInferred(parameters = 0)
public final class PreLoaderImpl implements PreLoader {

    public final class RemoteVideoCanvas extends VideoCanvas {

        protected RemoteVideoCanvas() {
            super((View) null);
        }
    }
}
