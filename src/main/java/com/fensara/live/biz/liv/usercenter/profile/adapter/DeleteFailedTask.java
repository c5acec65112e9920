/*
 * Reports a failed media delete by dismissing the loading dialog shown by the delete click,
 * showing a fixed toast and calling resetLastUpload on the adapter held by the delete callback.
 * The two branches differ only in the class that target is cast to and the adapter class whose
 * reset is called.
 */
package com.fensara.live.biz.liv.usercenter.profile.adapter;

import com.fensara.live.dialogs.LoadingDialog;
import com.fensara.live.network.Callback;
import com.fensara.live.utils.ToastUtils;

// Runs when deleting a media item failed; kind 0 is the photo adapter, any other the video adapter
public final class DeleteFailedTask implements Runnable {

    public final int kind;
    public final Callback target;
    public final LoadingDialog dialog;

    public DeleteFailedTask(Callback target, LoadingDialog dialog, int kind) {
        this.target = target;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 takes the video branch, so target must then be a
        // VideoDeleteCallback or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                PhotoDeleteCallback callback = (PhotoDeleteCallback) target;
                dialog.dismissDialog();
                ToastUtils.showToast("Delete failed.");
                UserPhotoEditAdapter.resetLastUpload(callback.adapter);
                return;
            }
            default: {
                VideoDeleteCallback callback = (VideoDeleteCallback) target;
                dialog.dismissDialog();
                ToastUtils.showToast("Delete failed.");
                UserVideoEditAdapter.resetLastUpload(callback.adapter);
                return;
            }
        }
    }
}
