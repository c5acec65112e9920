/*
 * Hosts the profile edit screen: onCreate builds a ProfileEditView and its ProfileEditPresenter,
 * keeps them in a ProfileEditAtyHolder, and sets the view's binding root as content. The holder is
 * created first because the view and presenter are stored in it. Activity results are forwarded to
 * each upload target the view has recorded: the photo widget, the video widget, and the avatar
 * control once its click was flagged.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.BaseActivity;
import com.fensara.live.biz.liv.usercenter.profile.ProfileEditAtyHolder;

@Route(path = "/anchor/profile")
public class ProfileEditActivity extends BaseActivity {
    public ProfileEditAtyHolder holder;

    @Override
    @NonNull
    public final String getPageName() {
        return "my_info_edit_stay";
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.holder = new ProfileEditAtyHolder();
        setFinishOnBack(getIntent().getBooleanExtra("open_back_pressed", false));
        StatusBarHelper.setLightStatusBar(getWindow(), false);
        StatusBarHelper.setTranslucentStatusBar(this);
        this.holder.profileEditView = new ProfileEditView(this);
        this.holder.profileEditView.presenter = new ProfileEditPresenter(this, this.holder.profileEditView);
        setContentView(this.holder.profileEditView.binding.getRoot());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ProfileEditView profileEditView = this.holder.profileEditView;
        if (profileEditView != null) {
            if (profileEditView.photoUploadView != null) {
                profileEditView.photoUploadView.onActivityResult(requestCode, resultCode, data);
            }
            if (profileEditView.videoUploadView != null) {
                profileEditView.videoUploadView.handleActivityResult(requestCode, resultCode, data);
                // Only the video widget reference is cleared after forwarding, so a later result
                // reaches it only after another upload click sets it again.
                profileEditView.videoUploadView = null;
            }
            if (profileEditView.avatarPending) {
                profileEditView.binding.avatar.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
