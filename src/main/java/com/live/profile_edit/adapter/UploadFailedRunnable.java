/*
 * Reports a failed photo upload when run: shows an "Upload failed." toast, then passes the error
 * message to UserPhotoEditAdapter.resetLastUpload with the adapter held by the stored callback.
 */
package com.live.profile_edit.adapter;

import com.fensara.live.utils.ToastUtils;

import java.util.Objects;

public final class UploadFailedRunnable implements Runnable {
    public final UserPhotoEditAdapter$2 adapter;
    public final Throwable error;

    @Override
    public final void run() {
        UserPhotoEditAdapter$2 callback = this.adapter;
        Throwable error = this.error;
        Objects.requireNonNull(callback);
        ToastUtils.Companion.show("Upload failed.");
        // A null error throws NullPointerException here, after the toast has already been shown.
        UserPhotoEditAdapter.resetLastUpload(callback.adapter, error.getMessage());
    }

    public UploadFailedRunnable(UserPhotoEditAdapter$2 callback, Throwable error) {
        this.adapter = callback;
        this.error = error;
    }
}
