/*
 * Fetches the CS info. When data is present, it caches the data in csInfoState and shows it in a
 * CSInfoDialog. Otherwise it toasts msg, and it does nothing when msg is null too.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.ToastUtils

internal class RegisterButtonCsInfoFetch(
    private val activity: RegisterAnchorActivity
) {
    suspend fun fetch() {
        val bs = LiveApiService.fetchCsInfo()
        bs.data?.let {
            activity.viewModel.csInfoState.value = it
            val dialog = CSInfoDialog()
            dialog.setInfo(it)
            dialog.show(
                activity.supportFragmentManager, "CSInfoDialog"
            )
        } ?: run {
            bs.msg?.let { ToastUtils.show(it) }
        }

    }
}
