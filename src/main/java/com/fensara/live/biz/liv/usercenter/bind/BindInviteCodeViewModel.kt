/*
 * Loads the current user's invite info from the live API and exposes it as observable state.
 * fetchInviteInfo launches a coroutine in viewModelScope, calls getInviteInfo with the account
 * token, then either toasts the server message or publishes the returned data.
 */
package com.fensara.live.biz.liv.usercenter.bind

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.invite.InviteInfo
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BindInviteCodeViewModel: ViewModel() {

    /**
     * Starts as null and stays null until a non-failure response arrives; observers should read
     * null as not yet loaded.
     */
    val inviteInfo: MutableStateFlow<InviteInfo?> = MutableStateFlow(null)

    fun fetchInviteInfo() {
        viewModelScope.launch {
            try {
                val response =
                    RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java)
                        .getInviteInfo(AccountModel.token)
                // code 1 marks a failed request; only its message is shown
                if (response.code == 1) {
                    // A null message shows no toast, so the failure passes silently.
                    response.msg?.apply {
                        ToastUtils.showToast(this)
                    }
                } else {
                    // Any code other than 1 counts as success, and null data here resets the state
                    // to null.
                    inviteInfo.value = response.data
                }

            } catch (e: Exception) {
                // Exceptions are logged and their message is toasted; inviteInfo keeps its previous
                // value.
                e.printStackTrace()
                ToastUtils.showToast(e.message ?: e.toString())
            }
        }
    }
}
