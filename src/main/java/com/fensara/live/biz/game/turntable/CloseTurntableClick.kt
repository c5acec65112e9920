/*
 * A click handler that asks the server to close the turntable game for the dialog's channel. On
 * success it cancels the dialog's window, and otherwise it shows the response's error message. The
 * call runs in the dialog's lifecycleScope, wrapped in LoadingTask.execute.
 */
package com.fensara.live.biz.game.turntable

import androidx.lifecycle.lifecycleScope
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMsg
import com.fensara.live.utils.isSucceed
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

internal class CloseTurntableClick(private val dialog: TurntableGameDialog) : () -> Unit {
    override fun invoke() {
        dialog.lifecycleScope.launch {
            LoadingTask.execute {
                // The body is a one-key JSON object, for example {"channelId":"42"}, sent with no
                // media type.
                val requestBody = GsonHolder.gson.toJson(
                    hashMapOf<String, String>().apply {
                        put("channelId", dialog.channelId.toString())
                    }
                ).toRequestBody(null)
                val response = RetrofitManager.get(LiveApiService.HOST, LiveApi::class.java)
                    .close(AccountModel.instance.token, requestBody)
                if (response.isSucceed) {
                    // If the fragment has no dialog window, the safe call makes this do nothing.
                    dialog.dialog?.cancel()
                } else {
                    ToastUtils.show(response.errorMsg)
                }
            }
        }
    }
}
