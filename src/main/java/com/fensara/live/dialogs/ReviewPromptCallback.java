/*
 * Turns a yes/no answer into the review step. It closes the given loading dialog, then either
 * starts ReviewInApp.requestReview or reports false directly to
 * ValueCallbackDispatcher.BOOLEAN_CALLBACK. The same callback is handed to requestReview, so both
 * paths report to it.
 */
package com.fensara.live.dialogs;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.fensara.live.biz.customerservice.ValueCallbackDispatcher;

final public class ReviewPromptCallback implements ValueCallback {

    public final LoadingDialog loadingDialog;
    public final Activity activity;
    public final ValueCallback callback;
    public final ReviewInApp reviewApp;

    public ReviewPromptCallback(LoadingDialog loadingDialog, Activity activity) {
        this.reviewApp = ReviewInApp.Singleton.INSTANCE;
        this.callback = ValueCallbackDispatcher.BOOLEAN_CALLBACK;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object value) {
        // Hide the loading dialog, then launch the review flow only when requested
        loadingDialog.dismissDialog();
        // The value must be a non-null Boolean, because the cast unboxes it.
        if ((Boolean) value) {
            reviewApp.requestReview(activity, callback);
        } else {
            callback.onReceiveValue(Boolean.FALSE);
        }
    }
}
