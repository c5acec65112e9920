/*
 * Countdown that ticks once a second and passes each tick's remaining milliseconds, and the final
 * finish, to optional listeners; a listener left null simply drops its calls.
 */
package com.fensara.live.biz.live.widget;

import android.os.CountDownTimer;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TreasureCountDown extends CountDownTimer {

    @Nullable
    public OnTimerFinishListener finishListener;

    @Nullable
    public OnTimerProgressListener progressListener;

    /**
     * millisInFuture is the total length; the tick interval is fixed at 1000 ms.
     */
    public TreasureCountDown(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    @Override
    public final void onFinish() {
        if(this.finishListener != null) {
            this.finishListener.onTimerFinish();
        }
    }

    @Override
    public final void onTick(long leftTime) {
        if(this.progressListener != null) {
            this.progressListener.onTimerProgress(leftTime);
        }
    }

    public static interface OnTimerFinishListener {
        void onTimerFinish();
    }

    public static interface OnTimerProgressListener {
        void onTimerProgress(long leftTime);
    }
}
