/*
 * Completes the restart flow: after the logout response it signs the user out of Google, then
 * finishes the dialog's activity on the Android main thread.
 */
package com.fensara.live.biz.login.anchor

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

class SignOutCallback(private val dialog: RestartDialog) :
    Callback<BaseResponse<Any>>() {
    override fun onSuccess(response: BaseResponse<Any>?) {

        //关于google 的登出
        GoogleSignIn.getClient(
            dialog.requireActivity(),
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build()
        ).signOut()

        // Posted so that finish runs on the main thread, whichever thread this callback runs on.
        AndroidSchedulers.mainThread().scheduleDirect {
            dialog.requireActivity().finish()
        }
    }
}
