/*
 * Holds the new-user guide state: guide info is fetched from the live API on an IO coroutine and
 * posted to newUserGuideInfo, while a countdown pushes 5 down to -1 into countdown. Both jobs run
 * in viewModelScope, so they end when the view model is cleared.
 */
package com.fensara.live.biz.live.new_user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.handleResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import okhttp3.RequestBody.Companion.toRequestBody

class NewUserViewModel : ViewModel() {

    val countdown = MutableLiveData<Int>()
    val newUserGuideInfo = MutableLiveData<NewUserGuideInfo>()
    var resultCallback: ((isSuccess: Boolean) -> Unit)? = null
    var job: Job? = null

    fun fetchNewUserGuildInfo() {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                RetrofitManager.retrofit(LiveApiService.HOST).create(LiveApi::class.java)
                    .fetchNewUserGift(
                        AccountModel.getToken(),
                        """{"queryNewUserGuild":"true"}""".toRequestBody()
                    ).handleResponse({
                        // postValue is used because this block is launched on Dispatchers.IO; a
                        // null result posts null.
                        newUserGuideInfo.postValue(it?.newUserGuideInfo)
                    }, {
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val intervalFlow: Flow<Int> = flow {
        // Emits seven values, from 5 to -1, over about 5×1000 + 2×300 = 5600 ms.
        for (i in 5 downTo -1) {
            emit(i)

            // 0 和 -1 只停留 300 毫秒
            if (i<=0){
                delay(300)
            }else{
                delay(1000)
            }
        }
    }

    fun startTimer() {
        viewModelScope.launch {
            intervalFlow.collect {
                // Direct assignment works because viewModelScope launches on the main dispatcher;
                // calling startTimer twice runs two countdowns into the same LiveData.
                countdown.value = it
            }
        }
    }

    companion object {
        fun getNewUserKey(): String {
            // The key is scoped per account; for example, user id 42 gives "42_isNewUser".
            return "${AccountModel.getUserId()}_isNewUser"
        }
    }

}
