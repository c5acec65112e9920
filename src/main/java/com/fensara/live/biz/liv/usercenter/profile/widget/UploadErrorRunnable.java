/*
 * Runs one of three main-thread actions chosen by classId, and photoView must hold the type that
 * case casts to: a PhotoUploadCallback for the upload error, the PhotoUploadView itself for its
 * retry poll, or a VideoUploadView for the video retry.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

public final class UploadErrorRunnable implements java.lang.Runnable {
    // 0: photo upload error, 1: photo upload retry, otherwise: video upload retry
    public final int classId;
    public final java.lang.Object photoView;

    @java.lang.Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PhotoUploadCallback photoView$1 = (PhotoUploadCallback) photoView;
                // On error the slot returns to the empty add state before the host hears of it.
                photoView$1.photoView.showState("upload_before", null);
                PhotoUploadView.UploadCallback uploadCallback = photoView$1.photoView.uploadCallback;
                if (uploadCallback != null) {
                    uploadCallback.onError();
                    return;
                }
                return;
            case 1:
                PhotoUploadView view = (PhotoUploadView) this.photoView;
                view.finishUpload(view.uploadedUrl, view.uploadedPath);
                return;
            default:
                VideoUploadView videoUploadView = (VideoUploadView) photoView;
                // Passes the video view's stored uploadUrl and coverUrl back to applyUploadResult.
                videoUploadView.applyUploadResult(videoUploadView.uploadUrl, videoUploadView.coverUrl);
                return;
        }
    }

    public UploadErrorRunnable(java.lang.Object photoView, int classId) {
        this.classId = classId;
        this.photoView = photoView;
    }
}
