/*
 * Passes upload events from OssFileUploader to an AvatarUploadView, and moves each one onto the
 * Android main thread. A local path that is ready becomes a state-1 UploadStateRunnable, a failure
 * becomes a state-0 one, and a finished upload becomes an UploadResultRunnable. Error, cancel and
 * dismiss events lead to no action here.
 */
package com.fensara.live.biz.liv.usercenter.widget;

import androidx.annotation.Nullable;

import com.fensara.live.network.upload.OssFileUploader;

import io.reactivex.android.schedulers.AndroidSchedulers;

class AvatarUploadCallback implements OssFileUploader.ImageSelectAndUploadCallback {
    /**
     * The view whose uploadCallback and updateState the posted runnables use.
     */
    public final AvatarUploadView view;

    public AvatarUploadCallback(AvatarUploadView avatarUploadView) {
        this.view = avatarUploadView;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onPathReady(@Nullable String path) {
        // The selected local path goes on as the url, so updateState can preview the picture
        // before the upload finishes.
        AndroidSchedulers.mainThread().scheduleDirect(new UploadStateRunnable(this, path, 1));
    }

    public final void onFailed(@Nullable String url) {
        AndroidSchedulers.mainThread().scheduleDirect(new UploadStateRunnable(this, url, 0));
    }

    @Override
    public final void onUploadSuccess(@Nullable String filePath, @Nullable String filename) {
        // Main-thread scheduling is needed because the runnables touch views and call the host's
        // UploadCallback.
        AndroidSchedulers.mainThread().scheduleDirect(new UploadResultRunnable(this, filePath, filename));
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void onDismiss() {
    }
}
