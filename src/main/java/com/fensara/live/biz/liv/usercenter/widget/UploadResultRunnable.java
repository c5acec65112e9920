/*
 * Delivers the result of a finished avatar upload on the main thread. When both url and fileName
 * are non-empty, they go to the view's UploadCallback; otherwise a failure toast is shown.
 */
package com.fensara.live.biz.liv.usercenter.widget;

import android.text.TextUtils;

import com.fensara.live.utils.ToastUtils;

public final class UploadResultRunnable implements Runnable {
    public final AvatarUploadCallback listener;
    public final String url;
    public final String fileName;

    public UploadResultRunnable(AvatarUploadCallback listener, String url, String fileName) {
        this.listener = listener;
        this.url = url;
        this.fileName = fileName;
    }
    @Override
    public final void run() {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName)) {
            // A null callback makes a success silent, while a failure still shows the toast.
            AvatarUploadView.UploadCallback callback = listener.view.uploadCallback;
            if (callback != null) {
                callback.onUploadSuccess(url, fileName);
            }
        } else {
            ToastUtils.showMessage("Upload failed.");
        }
    }
}
