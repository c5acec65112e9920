/*
 * Loads the current user's charm records for a chosen range key and day count, formats each
 * record's send time as UTC text, and publishes the list and any error through LiveData. The
 * screen sets selectedRangeKey and dayRange before calling loadCharmList, and the results are
 * posted on the main thread. A thrown failure clears the list to null, while a non-OK response
 * posts an error and still publishes whatever data came back.
 */
package com.fensara.live.biz.live.user.charm.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.UserCharmInfo
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isResponseOk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordVM : ViewModel() {

    /**
     * Formats in UTC, so the same sendTime shows the same text on every device.
     */
    val dateFormat = SimpleDateFormat("HH:mm MM/dd/yyyy").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Pairs of request key and localized label; the first key is the default selectedRangeKey.
     */
    val dateRangeOptions = listOf(
        "near7" to StringsHelper.getString("day_range_7"),
        "near30" to StringsHelper.getString("day_range_30"),
        "yesterday" to StringsHelper.getString("day_range_yesterday"),
        "today" to StringsHelper.getString("day_range_today"),
    )

    val charmListLiveData = MutableLiveData<List<UserCharmInfo>?>()
    var dayRange = 1
    var selectedRangeKey: String = dateRangeOptions.first().first
    val errorMessageLiveData = MutableLiveData<String?>()
    private var loadRequestId = 0


    fun loadCharmList() {
        val requestId = ++loadRequestId
        viewModelScope.launch(Dispatchers.Main) {
            // runCatching turns any failure thrown by the fetch into a failed Result, handled
            // below instead of ending the coroutine.
            val charmListResult = runCatching {
                LiveApiService.fetchUserCharmList(selectedRangeKey,AccountModel.instance.userId,dayRange)
            }
            // A newer load has started since this one, so its result is no longer wanted.
            if (requestId != loadRequestId) return@launch
            if (charmListResult.isSuccess) {
                val resp = charmListResult.getOrThrow()
                // A non-OK response does not return early, so its data, if any, is formatted and
                // published along with the error.
                if (!resp.isResponseOk) {
                    errorMessageLiveData.value = StringsHelper.getString("error")
                }
                resp.data?.detailList?.forEach {
                    // A null or non-positive send time leaves timeDisplayText as it was.
                    val sendTime = it.sendTime ?: 0L
                    if (sendTime > 0) {
                        // Writes into each item so the adapter can show the text without
                        // formatting it again.
                        it.timeDisplayText = dateFormat.format(Date(sendTime))
                    }

                }
                charmListLiveData.value = resp.data?.detailList
            }
            // A Result either succeeded or holds an exception, so only one of the two branches
            // runs.
            if (charmListResult.exceptionOrNull() != null) {
                errorMessageLiveData.value = StringsHelper.getString("error")
                charmListLiveData.value = null
            }
        }
    }
}
