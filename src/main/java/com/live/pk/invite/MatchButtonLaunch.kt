/*
 * Click handler that cancels the running PK match inside the dialog's lifecycle scope, so the work
 * stops if that lifecycle ends. It does nothing when no match id is stored.
 */
package com.live.pk.invite

import androidx.lifecycle.lifecycleScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.launch

class MatchButtonLaunch(
    private val dialog: InvitePKDialog,
): () -> Unit{
    override fun invoke() {
        dialog.lifecycleScope.launch {
            // Cancel the running match, if there is one
            dialog.pkViewModel.matchResult.value?.data?.pkMatchId?.toLong()?.let {
				LoadingTask.runTask {
					val response = RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java).cancelPkMatch(
						AccountModel.instance.token,
						it,
					)
					if (response.code == 0) {
						// Setting the value to -1 marks that no match is running, so the
						// random-match button can start another.
						dialog.pkViewModel.elapsedSeconds.value = -1
					} else if (response.code == 1) {
						ToastUtils.show(response.msg ?: "cancel fail")
					}
				}
			}
        }
    }
}
