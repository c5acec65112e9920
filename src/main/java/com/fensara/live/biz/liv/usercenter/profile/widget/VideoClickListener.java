/*
 * Handles the three clickable areas of a VideoUploadView, picked by classId: the delete area
 * clears the stored video and cover URLs and resets to empty, the add area starts an upload, and
 * the success area plays fileName in the video player.
 */
package com.fensara.live.biz.liv.usercenter.profile.widget;

import android.text.TextUtils;
import android.view.View;

import com.fensara.live.App;
import com.fensara.live.biz.liv.video.VideoPlayerHolder;

public final class VideoClickListener implements android.view.View.OnClickListener {
    // 0: delete icon, 1: upload icon, otherwise: play the uploaded video
    public final int classId;
    public final VideoUploadView videoView;

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:

                VideoUploadView.OnClickDeleteIcon onClickDeleteIcon = videoView.deleteListener;
                // As with photos, a listener returning true from onDeleteClick blocks the delete;
                // with no listener it proceeds when the view is enabled.
                boolean canDelete = onClickDeleteIcon != null ? !onClickDeleteIcon.onDeleteClick(videoView.self) : true;
                if (canDelete && videoView.enabled) {
                    // Clearing both URLs means a later video retry passes empty values to
                    // applyUploadResult.
                    videoView.uploadUrl = "";
                    videoView.coverUrl = "";
                    videoView.setUploadState("upload_before", null);
                    return;
                }
                return;
            case 1:
                VideoUploadView.startUpload(videoView, view);
                return;
            default:
                if (videoView.previewEnabled && !TextUtils.isEmpty(videoView.fileName)) {
                    App.Companion companion = App.Companion;
                    // Without a resumed activity, or with preview off or no fileName, the click
                    // does nothing.
                    if (companion.getResumedActivity() != null) {
                        VideoPlayerHolder.Companion
                                .startVideoPlayer(companion
                                        .getResumedActivity(), videoView.fileName);
                        return;
                    }
                }
        }
    }

    public VideoClickListener(VideoUploadView videoView, int classId) {
        this.classId = classId;
        this.videoView = videoView;
    }
}
