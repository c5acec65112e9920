/*
 * Receives OssFileUploader events for one PhotoUploadView and hands each to the main thread as a
 * runnable, so view state changes happen only there. Path ready shows the uploading preview,
 * prepared shows the amount picker, success applies the result and error resets the view.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

import com.fensara.live.network.upload.OssFileUploader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.Nullable;

class PhotoUploadCallback implements OssFileUploader.ImageSelectAndUploadCallback {
    public final PhotoUploadView photoView;

    public PhotoUploadCallback(PhotoUploadView photoUploadView) {
        this.photoView = photoUploadView;
    }

    @Override
    public final void onPathReady(@Nullable String realFilePath) {
        AndroidSchedulers.mainThread().scheduleDirect(new UploadStateRunnable(this, realFilePath, 1));
    }

    /**
     * rk is passed along, but the picker branch of UploadStateRunnable never reads it.
     */
    public final void onUploadPrepared(@Nullable String rk) {
        AndroidSchedulers.mainThread().scheduleDirect(new UploadStateRunnable(this, rk, 0));
    }

    @Override
    public final void onUploadSuccess(@Nullable String ossPath, @Nullable String urlRelativePath) {
        AndroidSchedulers.mainThread().scheduleDirect(new UploadSuccessRunnable(this, ossPath, urlRelativePath, 0));
    }

    @Override
    public final void onError() {
        AndroidSchedulers.mainThread().scheduleDirect(new UploadErrorRunnable(this, 0));
    }

    /**
     * Cancel and dismiss leave the view in whatever state it already shows.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final void onDismiss() {
    }
}
