/*
 * Reports how an upload ended with a fixed short toast, "Upload Success." or "Upload Failed." The
 * toast is shown on the main thread, with the presenter's activity as its context. The account
 * info passed to onSuccess is not read.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp

import android.widget.Toast
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.network.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

class UploadResultCallback(private val presenter: ProfileEditPresenter) :
    Callback<AccountInfo?>() {

    public override fun onSuccess(accountInfo: AccountInfo?) {
        AndroidSchedulers.mainThread().scheduleDirect {
            Toast.makeText(presenter.activity, "Upload Success.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(throwable: Throwable) {
        AndroidSchedulers.mainThread().scheduleDirect {
            Toast.makeText(presenter.activity, "Upload Failed.", Toast.LENGTH_SHORT).show()
        }
    }
}
