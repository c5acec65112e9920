/*
 * Finishes a media delete once its update-media response arrives. The loading dialog is closed in
 * every case. On success the returned list is collected into MediaUpload entries and passed to a
 * MediaSelectCallback, which refills the adapter; a missing or non-zero-coded response resets the
 * adapter's last upload instead.
 */
package com.fensara.live.biz.liv.usercenter.profile.adapter;

import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaUpload;
import com.fensara.live.dialogs.LoadingDialog;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;

import java.util.ArrayList;
import java.util.List;

// Handles the response of a media delete request; kind 0 is the photo adapter, any other the video adapter
public final class UploadCompleteTask implements Runnable {

    public final int kind;
    public final Callback target;
    public final LoadingDialog dialog;
    public final BaseResponse response;

    public UploadCompleteTask(Callback target, LoadingDialog dialog, BaseResponse response, int kind) {
        this.target = target;
        this.dialog = dialog;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PhotoDeleteCallback callback = (PhotoDeleteCallback) target;
                dialog.dismissDialog();
                // Success needs a non-null response with code 0; null data is replaced by an empty
                // list, and after MediaSelectCallback pads it the adapter shows only the
                // placeholder.
                if (response != null && response.getCode() == 0) {
                    if (response.getData() == null) {
                        response.setData(new ArrayList<>());
                    }
                    MediaUpload.Companion.collectPhotoUploads((List) response.getData(), new MediaSelectCallback(callback, 0));
                } else {
                    UserPhotoEditAdapter.resetLastUpload(callback.adapter);
                }
                return;
            }
            default: {
                VideoDeleteCallback callback = (VideoDeleteCallback) target;
                dialog.dismissDialog();
                if (response != null && response.getCode() == 0) {
                    if (response.getData() == null) {
                        response.setData(new ArrayList<>());
                    }
                    // Kind 2 selects the video-delete branch of MediaSelectCallback, which matches
                    // the VideoDeleteCallback cast above.
                    MediaUpload.Companion.collectVideoUploads((List) response.getData(), new MediaSelectCallback(callback, 2));
                } else {
                    UserVideoEditAdapter.resetLastUpload(callback.adapter);
                }
                return;
            }
        }
    }
}
