/*
 * Sends a gender change for the user held in the dialog's config state and, once the server
 * accepts it, publishes that config again with the new gender. When invoked, it launches work in
 * the dialog's lifecycle scope, builds a JSON body from the current state, calls updateUserProfile
 * with the account token, and emits the updated Result to the view model's resultFlow. A failed
 * response shows the server's error message, and a thrown exception shows the generic error toast.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

internal class PatrolSubmitAction(
    private val dialog: PatrolDialog,
    private val info: State<Result<PatrolConfigBean>>
) : () -> Unit {
    override fun invoke() {
        dialog.lifecycleScope.launch {
            LoadingTask.runTask(block = {
                val result = info.value.data
                // Toggle: gender 2 becomes 1, anything else becomes 2
                val gender = if (result?.gender == 2) 1 else 2
                val modifyUserId = info.value.data?.userId?.toString()
                val body = GsonHolder.gson.toJson(hashMapOf<String, String?>().apply {
                    put("gender", gender.toString())
                    // When no config data is loaded, modifyUserId is null and the key is still put
                    // with that null value.
                    put("modifyUserId", modifyUserId)
                }).toRequestBody(null)
                val response = RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java)
                    .updateUserProfile(AccountModel.getToken(), body)
                if (!response.isSuccess()) { ToastUtils.show(response.errorMessage()) }
                else {
                    // The copy carries the toggled gender (for example, a stored 2 is sent and
                    // emitted as 1) and keeps the original code, so collectors see the change
                    // without a refetch; null data stays null.
                    dialog.viewModel.resultFlow.emit(
                        Result(info.value.data?.copy(gender = gender), info.value.code)
                    )
                    ToastUtils.show(StringsHelper.getString("success"))
                }
            }, onError = {
                it.printStackTrace()
                ToastUtils.show(StringsHelper.getString("error"))
            })
        }
    }
}
