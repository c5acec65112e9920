/*
 * Bridges OssFileUploader events to VideoUploadView by wrapping each event in a Runnable and
 * scheduling it on the Android main thread, so the view is changed only there. Scheduling returns
 * at once, so the uploader's calling thread is not held up; cancel and dismiss are ignored.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

import com.fensara.live.network.upload.OssFileUploader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

class VideoUploadCallback implements OssFileUploader.ImageSelectAndUploadCallback {
    public final VideoUploadView view;

    public VideoUploadCallback(VideoUploadView videoUploadView) {
        this.view = videoUploadView;
    }

    @Override // com.fensara.live.network.upload.OssFileUploader.ImageSelectAndUploadCallback
    public final void onPathReady(@Nullable String path) {
        AndroidSchedulers.mainThread().scheduleDirect(new UploadingNotifier(this, path, 1));
    }

    public final void onFileSelected(@Nullable String path) {
        // Two tasks are queued: the uploading state at once, then the media picker 500 ms later,
        // so the picker opens after the uploading preview is in place.
        AndroidSchedulers.mainThread().scheduleDirect(new UploadingNotifier(this, path, 0));
        AndroidSchedulers.mainThread().scheduleDirect(new MediaPickerTask(this, 1), 500L, TimeUnit.MILLISECONDS);
    }

    @Override // com.fensara.live.network.upload.OssFileUploader.ImageSelectAndUploadCallback
    public final void onUploadSuccess(@Nullable String filePath, @Nullable String filename) {
        AndroidSchedulers.mainThread().scheduleDirect(new UploadSuccessRunnable(this, filePath, filename, 1));
    }

    @Override // com.fensara.live.network.upload.OssFileUploader.ImageSelectAndUploadCallback
    public final void onError() {
        // Mode 0 makes MediaPickerTask reset the view to its before-upload panel and report
        // onError.
        AndroidSchedulers.mainThread().scheduleDirect(new MediaPickerTask(this, 0));
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void onDismiss() {
    }
}
