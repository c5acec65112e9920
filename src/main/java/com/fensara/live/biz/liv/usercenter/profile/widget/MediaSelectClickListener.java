/*
 * Serves as the amount picker's cancel action: the first media option's count is written into a
 * photo view's selectedIndex or a video view's uploadStatus, chosen by classId.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

import android.view.View;
import android.widget.FrameLayout;

import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaAmount;

import java.util.List;

public final class MediaSelectClickListener implements android.view.View.OnClickListener {
    // 0: photo upload view, otherwise: video upload view
    public final int classId;
    public final android.widget.FrameLayout uploadView;
    public final java.util.List mediaList;

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                PhotoUploadView photoUploadView = (PhotoUploadView) uploadView;
                // DEFAULT_INDEX is 0, so cancel takes the first option's count just as the video
                // branch does, which ends a waiting finishUpload retry unless that count is -1.
                photoUploadView.selectedIndex = ((MediaAmount) mediaList.get(PhotoUploadView.DEFAULT_INDEX)).count;
                return;
            default:
                VideoUploadView videoUploadView = (VideoUploadView) uploadView;
                videoUploadView.uploadStatus = ((MediaAmount) mediaList.get(0)).count;
                return;
        }
    }

    public MediaSelectClickListener(FrameLayout uploadView, List mediaList, int classId) {
        this.classId = classId;
        this.uploadView = uploadView;
        this.mediaList = mediaList;
    }
}
