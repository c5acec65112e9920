/*
 * A per-tab pager for records fetched through the subclass's requestRecords. fetchRecords guards
 * each tab with an in-flight set and the cached hasMore flag. It then launches a coroutine that
 * either replaces the tab's cache entry (page 1, or no entry yet) or appends the new page to it.
 * publishRecord emits only for the tab that is current. Thrown failures go to errorLiveData.
 * Subclasses supply the tabs, currentTabKey, tab switching and the request itself.
 */
package com.fensara.live.biz.ds.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.DiamondSellerRecordResp
import com.fensara.live.biz.live.SellerTabCount
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isSuccessful
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class DSBaseVM<T> : ViewModel() {
    abstract val tabs: List<Pair<String, SellerTabCount>>
    abstract val currentTabKey: String
    open val defaultTimeOptions: Pair<Long, String>?
        get() = null

    /**
     * page holds the next page to request, not the last one loaded. The scroll fields are written
     * by the fragment and start at 0 for each new entry.
     */
    data class RecordData<T>(
        var page: Int,
        var hasMore: Boolean,
        var scrollOffset: Int = 0,
        var scrollIndex: Int = 0,
        var periodLabel: String?,      // 展示时间
        var periodTimestamp: Long?,    // 展示时间
        val records: MutableList<T>
    )

    /**
     * Keeps each tab's accumulated records and paging state, including tabs not currently shown.
     */
    val recordCache = HashMap<String, RecordData<T>>()
    val recordLiveData = MutableLiveData<RecordData<T>>()
    val recordData get() = recordLiveData
    // Tabs that currently have a request in flight
    val loadingKeys = HashSet<String>()


    val errorLiveData = MutableLiveData<String>()

    fun requestNextPage(): Boolean {
        return fetchRecords(currentTabKey, null, null, false)
    }

    fun fetchRecords(
        tabKey: String,
        page: Int? = null,
        timeOpt: Pair<Long, String>? = null,
        isRefresh: Boolean = false
    ): Boolean {
        if (loadingKeys.contains(tabKey)) {
            return false
        }
        // A tab with no entry yet passes this check because null is not false. isRefresh skips
        // only this check, not the in-flight check.
        if (!isRefresh && recordCache[tabKey]?.hasMore == false) {
            return false
        }
        loadingKeys.add(tabKey)
        // With a cached page of 3, page 3 is requested. With no cache entry, page 1 is requested.
        val reqPage = page ?: recordCache[tabKey]?.page ?: 1
        viewModelScope.launch {
            try {
                val timeStr = (timeOpt?.let { it.first } ?: System.currentTimeMillis()).toString()
                val ret = withContext(Dispatchers.IO) { requestRecords(tabKey, timeStr, reqPage) }
                val list = ret.data?.list?.toMutableList() ?: mutableListOf()
                val hasMore = ret.data?.hasNext ?: false
                val lastData = recordCache[tabKey]
                // A response that is not successful leaves the cache untouched and emits no error.
                // Only the loading key is cleared.
                if (ret.isSuccessful()) {
                    onRecordsLoaded(tabKey, list)
                    if (reqPage != 1 && lastData != null) {
                        // After loading page 2, the stored next page becomes 3.
                        lastData.page = reqPage + 1
                        lastData.hasMore = hasMore
                        lastData.records.addAll(list)
                        publishRecord(tabKey, lastData)
                    } else {
                        // Replacing the entry resets the scroll fields and takes the period from
                        // timeOpt, falling back to defaultTimeOptions.
                        val options = timeOpt ?: defaultTimeOptions
                        val value = RecordData<T>(
                            page = reqPage + 1,
                            hasMore = hasMore,
                            periodLabel = options?.second,
                            periodTimestamp = options?.first,
                            records = list
                        )
                        publishRecord(tabKey, value)
                        recordCache[tabKey] = value
                    }
                }
                loadingKeys.remove(tabKey)
            } catch (_: Throwable) {
                // The key is cleared here too, so a failed tab can be requested again.
                errorLiveData.postValue(StringsHelper.getString("error"))
                loadingKeys.remove(tabKey)
            }
        }
        return true
    }

    // Only the tab that is currently shown gets its data emitted
    @Synchronized
    fun publishRecord(
        tabKey: String,
        data: RecordData<T>
    ) {
        // The check is made when the result arrives. A response for a tab the user has left is
        // cached but not emitted.
        if (currentTabKey == tabKey) {
            recordLiveData.postValue(data)
        }
    }

    open fun isTypeAllowed(type: String): Boolean {
        return false
    }

    /**
     * Runs on each successful page before the cache is updated.
     */
    open fun onRecordsLoaded(tabKeys: String, list: List<T>) {

    }

    abstract fun onTabChanged(tabKey: String)

    open fun isRefreshNeeded(list: List<String?>?): Boolean {
        return false
    }

    /**
     * timeStr is a millisecond timestamp as text, and reqPage starts at 1.
     */
    abstract suspend fun requestRecords(
        tabKey: String,
        timeStr: String,
        reqPage: Int
    ): BaseResponse<DiamondSellerRecordResp<T>>
}
