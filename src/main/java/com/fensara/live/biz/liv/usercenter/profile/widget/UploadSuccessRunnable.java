/*
 * Applies a finished upload for either a photo or a video slot: both url and path must be
 * non-empty, or a toast shows and the slot resets to empty. Otherwise the success image appears if
 * the view is enabled, and the result goes through the view's selection wait when pickerEnabled,
 * or straight to the host with the current amount.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

import android.text.TextUtils;

import com.fensara.live.utils.ToastUtils;

/**
 * Applies an upload result on the main thread; owner must be PhotoUploadCallback for classId 0 and
 * VideoUploadCallback otherwise.
 */
public final class UploadSuccessRunnable implements Runnable {
    // 0: photo upload view, otherwise: video upload view
    public final int classId;
    public final Object owner;
    public final String url;
    public final String path;

    @Override
    public final void run() {
        switch (this.classId) {
            case 0: {
                PhotoUploadCallback photoCallback = (PhotoUploadCallback) this.owner;
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
                    // enabled only governs showing the image; a disabled view still passes the
                    // result on.
                    if (photoCallback.photoView.enabled) {
                        photoCallback.photoView.showState("upload_success", url);
                    }

                    if (photoCallback.photoView.pickerEnabled) {
                        // From PhotoUploadCallback, url is the OSS path and path the relative URL
                        // path; the image loads url, while the host gets path.
                        photoCallback.photoView.finishUpload(url, path);
                    } else {
                        PhotoUploadView.UploadCallback callback = photoCallback.photoView.uploadCallback;
                        if (callback != null) {
                            callback.onUploaded(photoCallback.photoView.self, path, photoCallback.photoView.selectedIndex);
                        }
                    }
                } else {
                    ToastUtils.Companion.showToast("Upload failed.");
                    photoCallback.photoView.showState("upload_before", null);
                }
                break;
            }
            default: {
                VideoUploadCallback videoCallback = (VideoUploadCallback) this.owner;
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
                    if (videoCallback.view.enabled) {
                        videoCallback.view.setUploadState("upload_success", url);
                    }

                    if (videoCallback.view.pickerEnabled) {
                        videoCallback.view.applyUploadResult(url, path);
                    } else {
                        VideoUploadView.UploadCallback callback = videoCallback.view.callback;
                        if (callback != null) {
                            // Mirrors the photo branch, reporting the video view's uploadStatus as
                            // the chosen amount.
                            callback.onStateChanged(videoCallback.view.self, path, videoCallback.view.uploadStatus);
                        }
                    }
                } else {
                    ToastUtils.Companion.showToast("Upload failed.");
                    videoCallback.view.setUploadState("upload_before", null);
                }
            }
        }

    }

    public UploadSuccessRunnable(Object owner, String url, String path, int classId) {
        this.classId = classId;
        this.owner = owner;
        this.url = url;
        this.path = path;
    }
}
