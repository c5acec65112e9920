/*
 * Runs the outcome of a profile save request: which 0 treats result as a Throwable, and any other
 * value treats it as a BaseResponse. Both paths dismiss the loading dialog when one was given. A
 * failure toasts a non-empty error message. A response with code 0 and data true asks AccountModel
 * to refresh user info with an UploadResultCallback for the callback's presenter; any other
 * response toasts its non-empty message.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp;

import android.text.TextUtils;

import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.dialogs.LoadingDialog;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.utils.ToastUtils;

public final class ProfileEditResultRunnable implements Runnable {
    public final int which;
    public final SaveProfileCallback callback;
    public final LoadingDialog loadingDialog;
    public final Object result;

    public ProfileEditResultRunnable(SaveProfileCallback callback, LoadingDialog loadingDialog, Object result, int which) {
        this.which = which;
        this.callback = callback;
        this.loadingDialog = loadingDialog;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0: {
                // The request failed: result holds the error.
                Throwable error = (Throwable) this.result;
                if (this.loadingDialog != null) {
                    this.loadingDialog.dismissDialog();
                }
                String message = error.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(message);
                }
                return;
            }
            default: {
                BaseResponse response = (BaseResponse) this.result;
                if (this.loadingDialog != null) {
                    this.loadingDialog.dismissDialog();
                }
                // A null response only closes the dialog, and nothing is shown.
                if (response != null) {
                    // Data is cast to Boolean, so success needs code 0, non-null data and the
                    // value true; code 0 with false falls to the message branch.
                    if (response.getCode() == 0 && response.getData() != null && (Boolean) response.getData()) {
                        AccountModel.INSTANCE.refreshUserInfo(false, new UploadResultCallback(this.callback.presenter));
                    } else {
                        String msg = response.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }
                }
                return;
            }
        }
    }
}
