/*
 * Reports a failed photo upload when run: shows an "Upload failed." toast, then passes the error
 * message to UserPhotoEditAdapter.resetLastUpload with the stored adapter.
 */
package com.live.profile_edit.adapter;

import com.fensara.live.utils.ToastUtils;

import java.util.Objects;

public final class UploadFailedRunnable implements Runnable {
    public final UserPhotoEditAdapter adapter;
    public final Throwable error;

    @Override
    public final void run() {
        UserPhotoEditAdapter adapter = this.adapter;
        Throwable error = this.error;
        Objects.requireNonNull(adapter);
        ToastUtils.Companion.show("Upload failed.");
        // A null error throws NullPointerException here, after the toast has already been shown.
        UserPhotoEditAdapter.resetLastUpload(adapter, error.getMessage());
    }

    public UploadFailedRunnable(UserPhotoEditAdapter adapter, Throwable error) {
        this.adapter = adapter;
        this.error = error;
    }
}
