/*
 * Passes uploader events to a PhotoUploadView by posting each one on the Android main thread
 * through scheduleDirect. The view work therefore runs on the main thread whatever thread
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

    /**
     * The picked image is shown in the uploading panel while it uploads.
     */
    @Override
    public final void onPathReady(@Nullable String path) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            view.mediaPath = path;
            view.showState("uploading", path, false);
            if (view.uploadCallback != null) {
                view.uploadCallback.onImageSelected(path);
            }
        });
    }

    @Override
    public final void onUploadSuccess(@Nullable String fileId, @Nullable String fileUrl) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            view.showState("upload_success", view.mediaPath, false);
            view.onUploadComplete(fileId, fileUrl);
        });
    }

    @Override
    public final void onError() {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            view.showState("upload_before", null, false);
            if (view.uploadCallback != null) {
                view.uploadCallback.onError();
            }
        });
    }

    /**
     * Cancelling the picker and closing its dialog post nothing.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final void onDismiss() {
    }
}
