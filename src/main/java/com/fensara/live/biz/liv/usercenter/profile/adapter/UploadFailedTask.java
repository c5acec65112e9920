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
        // The target must be the upload callback of the matching adapter, or the cast fails.
        switch (kind) {
            case 0: {
                UserPhotoEditAdapter$2 callback = (UserPhotoEditAdapter$2) target;
                ToastUtils.instance.showToast("Upload failed.");
                // Restoring the list drops the item that did not upload.
                UserPhotoEditAdapter.restoreMediaList(callback.adapter);
                return;
            }
            default: {
                UserVideoEditAdapter$2 callback = (UserVideoEditAdapter$2) target;
                ToastUtils.instance.showToast("Upload failed.");
                UserVideoEditAdapter.restoreMediaList(callback.adapter);
                return;
            }
        }
    }
}
