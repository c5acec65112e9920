/*
 * Process-wide entry point to the Play in-app review flow, reached through the Singleton holder.
 * requestReview reports false at once unless a ReviewInfo has been stored. Otherwise it creates
 * the ReviewManager on first use and hands completion to a ReviewCompleteListener, along with the
 * caller's callback.
 */
package com.fensara.live.dialogs;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ReviewInApp {

    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    public String packageName;

    /**
     * The JVM initializes the holder class on first access, so INSTANCE is created lazily and
     * exactly once.
     */
    public static class Singleton {
        public static final ReviewInApp INSTANCE = new ReviewInApp();
    }

    public static ReviewInApp getInstance() {
        return Singleton.INSTANCE;
    }

    public final void requestReview(Activity activity, final ValueCallback<Boolean> callback) {
        if (reviewInfo == null) {
            // A null callback is allowed, and then the early exit reports nothing.
            if (callback != null) callback.onReceiveValue(false);
            return;
        }

        if (reviewManager == null) {
            reviewManager = ReviewManagerFactory.create(activity);
        }

        reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new ReviewCompleteListener(this, callback, 0));
    }
}
