/*
 * Handles clicks on the password screen, with the action index choosing what happens: 0 validates
 * the form and submits the password, and any other value closes the activity. Validation reads the
 * activity's isPasswordSet flag, calls presenter.prepare before checking and presenter.reset when
 * a check fails. On success the request goes to LiveApiService with a callback bound to the
 * activity.
 */
package com.live.user_center.setting.password;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.fensara.live.biz.live.LiveApiService;
import com.fensara.live.utils.ToastUtils;

public final class PasswordClickListener implements View.OnClickListener {
    public final int action;
    public final MpkPasswordActivity activity;

    public PasswordClickListener(MpkPasswordActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MpkPasswordActivity passwordActivity = activity;
                // prepare runs before any check, so every failure path must reach the reset below.
                passwordActivity.presenter.prepare();
                boolean isPasswordSet = passwordActivity.isPasswordSet;
                // Starts at 1 and drops to 0 on a failed check; each failure shows exactly one
                // toast.
                int valid = 1;
                ToastUtils.Companion companion;
                String message;
                if (isPasswordSet) {
                    // New and confirmed password must both be filled in and equal
                    if (!passwordActivity.newPasswordInput.getText().toString().isEmpty()
                            && !passwordActivity.confirmPasswordInput.getText().toString().isEmpty()) {
                        // With both fields filled, TextUtils.equals compares their character
                        // contents, so equal text passes even if the objects differ.
                        if (!TextUtils.equals(passwordActivity.newPasswordInput.getText(), passwordActivity.confirmPasswordInput.getText())) {
                            companion = ToastUtils.Companion;
                            message = "Please make sure to enter the same password twice.";
                            companion.showToast(message);
                            valid = 0;
                        }
                    } else {
                        companion = ToastUtils.Companion;
                        message = "Password can not empty.";
                        companion.showToast(message);
                        valid = 0;
                    }
                } else if (passwordActivity.passwordInput.getText().toString().isEmpty()) {
                    companion = ToastUtils.Companion;
                    message = "Password can not empty.";
                    companion.showToast(message);
                    valid = 0;
                }
                if (valid == 0) {
                    passwordActivity.presenter.reset();
                } else {
                    // In set mode the confirm field is sent, which the check above has made equal
                    // to the new password.
                    String password = (passwordActivity.isPasswordSet ? passwordActivity.confirmPasswordInput : passwordActivity.passwordInput).getText().toString();
                    LiveApiService.INSTANCE.updatePassword(passwordActivity.isPasswordSet, password, new MpkPasswordActivity$1(passwordActivity));
                }
                return;
            }
            default: {
                Activity hostActivity = activity;
                int code = MpkPasswordActivity.defaultCode;
                hostActivity.finish();
                return;
            }
        }
    }
}
