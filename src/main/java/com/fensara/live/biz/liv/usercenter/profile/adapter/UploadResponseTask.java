/*
 * Applies a media upload response. On success it logs a fee-media event with the uploaded count
 * and collects the returned list into the adapter through a MediaSelectCallback; otherwise it
 * resets the adapter's last upload. mediaCount is used only for that event, and no dialog is
 * touched here.
 */
package com.fensara.live.biz.liv.usercenter.profile.adapter;

import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaUpload;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;

import java.util.ArrayList;
import java.util.List;

// Handles the response of a media upload; kind 0 is the photo adapter, any other the video adapter
public final class UploadResponseTask implements Runnable {

    public final int kind;
    public final Callback target;
    public final BaseResponse response;
    public final int mediaCount;

    public UploadResponseTask(Callback target, BaseResponse response, int mediaCount, int kind) {
        this.target = target;
        this.response = response;
        this.mediaCount = mediaCount;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                UserPhotoEditAdapter.MediaUpdateCallback callback = (UserPhotoEditAdapter.MediaUpdateCallback) target;
                // Success here also needs non-null data, so a null list counts as a failure and
                // resets the adapter rather than showing an empty list.
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    if (response.getData() == null) {
                        response.setData(new ArrayList<>());
                    }
                    MediaUpload.Companion companion = MediaUpload.Companion;
                    // The count is sent as a string, so mediaCount 2 becomes "2", and the two
                    // trailing arguments are empty.
                    companion.logFeeMediaEvent("fee_pic_upload", String.valueOf(mediaCount), "", "");
                    // Kind 1 routes the collected list to the photo-upload branch of
                    // MediaSelectCallback, which pads it, sets it and announces it.
                    companion.collectPhotoUploads((List) response.getData(), new MediaSelectCallback(callback, 1));
                } else {
                    UserPhotoEditAdapter.resetLastUpload(callback.adapter);
                }
                return;
            }
            default: {
                UserVideoEditAdapter.MediaUpdateCallback callback = (UserVideoEditAdapter.MediaUpdateCallback) target;
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    if (response.getData() == null) {
                        response.setData(new ArrayList<>());
                    }
                    MediaUpload.Companion companion = MediaUpload.Companion;
                    companion.logFeeMediaEvent("fee_video_upload", String.valueOf(mediaCount), "", "");
                    // Kind 3 selects the video-upload branch of MediaSelectCallback, which matches
                    // the video MediaUpdateCallback cast above.
                    companion.collectVideoUploads((List) response.getData(), new MediaSelectCallback(callback, 3));
                } else {
                    UserVideoEditAdapter.resetLastUpload(callback.adapter);
                }
                return;
            }
        }
    }
}
