/*
 * Applies upload or page-close outcomes to a ProfileEditPresenter passed as target: which 0 reads
 * argument as an avatar upload BaseResponse, and any other value reads it as a message string.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.fensara.live.biz.liv.usercenter.widget.AvatarUploadView;
import com.fensara.live.biz.registration.UpdateMediaResult;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.utils.ToastUtils;

public final class UploadResultRunnable implements Runnable {
    public final int which;
    public final Object target;
    public final Object argument;

    public UploadResultRunnable(Object target, Object argument, int which) {
        this.which = which;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0: {
                // Avatar upload finished
                ProfileEditPresenter presenter = (ProfileEditPresenter) this.target;
                BaseResponse response = (BaseResponse) this.argument;
                AvatarUploadView avatarView;
                String thumbUrl;
                String state;
                // Success needs code 0 and non-null data; it sets the presenter's avatarUploaded
                // flag and shows the returned thumbnail with state upload_success. Otherwise the
                // avatar reverts to upload_before with no URL.
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    presenter.avatarUploaded = true;
                    avatarView = presenter.view.binding.avatar;
                    thumbUrl = ((UpdateMediaResult) response.getData()).getThumbUrl();
                    state = "upload_success";
                } else {
                    avatarView = presenter.view.binding.avatar;
                    thumbUrl = null;
                    state = "upload_before";
                }
                avatarView.updateState(state, thumbUrl);
                return;
            }
            default: {
                // Show the message and close the page
                ProfileEditPresenter presenter = (ProfileEditPresenter) this.target;
                // A null or empty message skips the toast, but the page still closes.
                String message = (String) this.argument;
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(message);
                }
                Activity activity = presenter.activity;
                // finish is called only while the activity exists and is neither finishing nor
                // destroyed, so a repeat run does not finish it again.
                if (activity != null && !activity.isFinishing() && !presenter.activity.isDestroyed()) {
                    presenter.activity.finish();
                }
                return;
            }
        }
    }
}
