/*
 * Reports a failed media upload with a fixed toast, then calls resetLastUpload on the adapter
 * reached through the target's MediaUpdateCallback. Unlike the delete path, there is no loading
 * dialog to close.
 */
package com.fensara.live.biz.liv.usercenter.profile.adapter;

import com.fensara.live.network.Callback;
import com.fensara.live.utils.ToastUtils;

// Runs when uploading a media item failed; kind 0 is the photo adapter, any other the video adapter
public final class UploadFailedTask implements Runnable {

    public final int kind;
    public final Callback target;

    public UploadFailedTask(Callback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 expects a UserVideoEditAdapter.MediaUpdateCallback, and a
        // mismatched target throws ClassCastException.
        switch (kind) {
            case 0: {
                UserPhotoEditAdapter.MediaUpdateCallback callback = (UserPhotoEditAdapter.MediaUpdateCallback) target;
                ToastUtils.showToast("Upload failed.");
                UserPhotoEditAdapter.resetLastUpload(callback.adapter);
                return;
            }
            default: {
                UserVideoEditAdapter.MediaUpdateCallback callback = (UserVideoEditAdapter.MediaUpdateCallback) target;
                ToastUtils.showToast("Upload failed.");
                UserVideoEditAdapter.resetLastUpload(callback.adapter);
                return;
            }
        }
    }
}
