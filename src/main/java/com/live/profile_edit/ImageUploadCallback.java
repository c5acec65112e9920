/*
 * Passes uploader events to a PhotoUploadView by posting each one as a task on the Android main
 * thread through scheduleDirect. The view work therefore runs on the main thread whatever thread
 * the uploader reports from.
 */
package com.live.profile_edit;

import com.fensara.live.network.upload.OssFileUploader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.Nullable;

class ImageUploadCallback implements OssFileUploader.ImageSelectAndUploadCallback {
    public final PhotoUploadView view;

    public ImageUploadCallback(PhotoUploadView view) {
        this.view = view;
    }

    @Override
    public final void onImageReady(@Nullable String path) {
        // Flag 0 here and flag 1 in onImageSelected let the same task class tell the two path
        // events apart.
        AndroidSchedulers.mainThread().scheduleDirect(new ImagePathTask(this, path, 0));
    }

    @Override
    public final void onImageSelected(@Nullable String path) {
        AndroidSchedulers.mainThread().scheduleDirect(new ImagePathTask(this, path, 1));
    }

    @Override
    public final void onUploadSuccess(@Nullable String fileId, @Nullable String fileUrl) {
        AndroidSchedulers.mainThread().scheduleDirect((Runnable)(new SaveFailureTask(this, fileId, fileUrl, 0)));
    }

    /**
     * The upload start event posts nothing.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onError() {
        AndroidSchedulers.mainThread().scheduleDirect(new UploadTask(this, 0));
    }
}
