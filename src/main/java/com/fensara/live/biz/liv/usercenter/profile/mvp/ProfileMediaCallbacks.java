/*
 * Records on the ProfileEditView which control started a media pick, so the activity's
 * onActivityResult knows where to forward results. Avatar clicks set the pending flag, and photo
 * or video upload clicks store the widget. A later click of the same kind replaces the stored
 * widget.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp;

import com.fensara.live.biz.liv.usercenter.profile.adapter.UserPhotoEditAdapter;
import com.fensara.live.biz.liv.usercenter.profile.adapter.UserVideoEditAdapter;
import com.fensara.live.biz.liv.usercenter.profile.widget.PhotoUploadView;
import com.fensara.live.biz.liv.usercenter.profile.widget.VideoUploadView;
import com.fensara.live.biz.liv.usercenter.widget.AvatarUploadView;

public final class ProfileMediaCallbacks implements AvatarUploadView.OnClickAvatar, UserPhotoEditAdapter.OnClickUploadListener, UserVideoEditAdapter.OnClickUploadListener {
    public final ProfileEditView view;

    public ProfileMediaCallbacks(ProfileEditView view) {
        this.view = view;
    }

    @Override
    public final void onAvatarClick() {
        this.view.avatarPending = true;
    }

    @Override
    public final void onClickUpload(VideoUploadView videoUploadView) {
        this.view.videoUploadView = videoUploadView;
    }

    @Override
    public final void onClickUpload(PhotoUploadView photoUploadView) {
        this.view.photoUploadView = photoUploadView;
    }
}
