package com.fensara.live.dialogs;

import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * End of an in-app review step: kind 1 is requestReviewFlow (a successful one keeps the review
 * info for launching), kind 0 is launchReviewFlow. The callback gets whether the step succeeded.
 */
public final class ReviewCompleteListener<T> implements OnCompleteListener<T> {
    private final ReviewInApp reviewInApp;
    private final ValueCallback callback;
    private final int kind;

    public ReviewCompleteListener(ReviewInApp reviewInApp, ValueCallback callback, int kind) {
        this.reviewInApp = reviewInApp;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task<T> task) {
        if (kind == 1 && task.isSuccessful()) {
            reviewInApp.reviewInfo = (ReviewInfo) task.getResult();
        }
        if (callback != null) {
            callback.onReceiveValue(task.isSuccessful());
        }
    }
}
