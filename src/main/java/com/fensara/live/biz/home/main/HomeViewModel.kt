/*
 * Loads the common popup list in the view model's scope and hands it to collectors through
 * popupListFlow, after running unpackingData on each non-null entry. When the server reports
 * failure, a toast shows its error message.
 */
package com.fensara.live.biz.home.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.liv.usercenter.user_task.CommonPopupResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.getErrorMessage
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    val popupVisible = MutableLiveData(true)
    /**
     * This flow has no replay, so a list emitted while nothing is collecting is lost.
     */
    val popupListFlow = MutableSharedFlow<List<CommonPopupResp?>>()

    fun fetchCommonPopupList() {
        viewModelScope.launch {
            try {
                val resp = LiveApiService.getCommonPopupList()
                if (resp.isSuccess()) {
                    // A successful reply with null data emits nothing and shows no toast.
                    resp.data?.let { list ->
                        list.forEach { popup ->
                            popup?.unpackingData()
                        }
                        popupListFlow.emit(list)
                    }
                } else {
                    ToastUtils.showToast(resp.getErrorMessage())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
