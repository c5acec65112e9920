/*
 * Keeps decorator items in memory under keys of the form "userId_type", fills them from
 * LiveApiService requests and answers lookups from that memory before going to the network.
 * getUserDecorator checks decoratorCache first; for type 1 it then checks the ids already covered
 * by getUserDecoratorByList, and only after that does it make a request.
 * getDecoratorFromListJsonStr parses a JSON array of items once per distinct string and picks an
 * item by type. loadDecoratorList and updateCurrentDecorator work on the current account's
 * entries, and updateCurrentDecorator posts the user id to userIdLiveData so observers can
 * refresh. All callers share one instance, so every map and list here is shared state.
 */
package com.fensara.live.biz.live.decorator

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.FLog
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.isSuccess
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 头像（挂件）
 */
class UserDecoratorManager {
    /**
     * [当前用户id] 挂件
     */
    val decoratorList = ArrayList<DecoratorItem>()
    /**
     * Set to true only after loadDecoratorList succeeds. Until then, each call to getDecoratorList
     * starts another load request.
     */
    private var decoratorsLoaded = false   // 标记挂件列表是否已加载成功

    /**
     * [userId_decoratorType]-["suserid","decoratorType",,"sourceurl"]
     */
    var decoratorCache = HashMap<String, ArrayList<DecoratorItem>>()

    /**
     * 挂件列表 json 字符串 - 解析后的挂件列表
     */
    private var jsonListCache = HashMap<String, ArrayList<DecoratorItem>>()

    /**
     * 已请求过的用户id
     */
    private var alreadyRequestAvaterUserId = ArrayList<String>()

    //刷新数据
    val userIdLiveData = MutableLiveData<String>()

    /**
     * The holder is initialised on first access to the companion's instance, and JVM class
     * initialisation creates exactly one manager.
     */
    private object SingletonHolder {
        val instance = UserDecoratorManager()
    }

    companion object {
        val instance: UserDecoratorManager
            get() = SingletonHolder.instance
    }

    /**
     * 获取自己的挂件
     */
    fun fetchUserDecorators() {
        // Returns without a request when there is no account info, no userInfo or no current user
        // id.
        val accountInfo = AccountModel.instance.accountInfo
            ?: return
        if (accountInfo.userInfo == null) {
            return
        }
        val userId = AccountModel.instance.currentUserId()
            ?: return
        // Passes null as the type. Each returned item is stored under its own decoratorType, not
        // under a type chosen by the caller.
        LiveApiService.instance.batchUserDecorators(userId!!, null, object : Callback<BaseResponse<ArrayList<DecoratorItem>>>() {

            override fun onSuccess(data: BaseResponse<ArrayList<DecoratorItem>>?) {
                if (data == null || data?.code != 0) {
                    FLog.level("UserDecoratorManager", "getUserDecorator data?.code!=0")
                    return
                }
                FLog.level("UserDecoratorManager", "getUserDecorator data.toString=$data")
                if (data != null && data!!.data != null) {
                    val decorators = data!!.data as ArrayList<DecoratorItem>
                    for (item in decorators) {
                        // Keys use the user id the request was made for.
                        val requestUserId = userId
                        val decoratorType = item.decoratorType!!
                        val cacheKey = buildCacheKey(requestUserId, decoratorType)
                        val list = decoratorCache[cacheKey]
                        // Only the last item of each type in the response stays cached. An
                        // existing list is cleared and reused rather than replaced, so anyone
                        // holding that list sees the change. Example: two type 1 items for user
                        // "7" leave key "7_1" holding only the second item.
                        if (!decoratorCache.containsKey(cacheKey) || list == null) {
                            val newList = ArrayList<DecoratorItem>()
                            newList.add(item)
                            decoratorCache[cacheKey] = newList
                        } else {
                            list.clear()
                            list.add(item)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                FLog.level("UserDecoratorManager", "getUserDecorator onError")
            }

        })
    }

    /**
     * [userId_decoratorType]
     * [currentUserId_2]这里用当前用户用户id来获取头像挂件
     */
    fun buildCacheKey(userId: String, decoratorType: Int): String {
        // Example: userId "123" with decoratorType 2 gives "123_2".
        return "${userId}_$decoratorType"
    }

    /**
     * Calls back at most once: from the cache, with onError2 for type 1 ids already covered by a
     * list request, or from the request result. isSvge is true only when the item's sourceUrl ends
     * in ".svga" and isHttps is true.
     */
    fun getUserDecorator(
        userId: String,
        decoratorType: Int,
        isHttps: Boolean,
        getDecoratorCallBack: GetDecoratorCallBack?
    ) {
        //缓存
        val cacheKey = buildCacheKey(userId, decoratorType)
        val cacheDecorator = decoratorCache[cacheKey]
        // Only the first cached item is reported, and an empty cached list counts as a miss.
        if (cacheDecorator != null && cacheDecorator.size > 0) {
            // The SVGA flag also requires isHttps, as on the network path below.
            val isSvge = isSvgaUrl(cacheDecorator[0].sourceUrl) && isHttps == true
            getDecoratorCallBack?.onSuccess2(cacheDecorator[0], isSvge)
            LogUtil.getInstance().info(
                "UserDecoratorManager",
                "$userId=get decoratorType $decoratorType from cacheDecorator isSvge$isSvge"
            )
            return
        }
        //请求过该用户
        if (decoratorType == 1 && alreadyRequestAvaterUserId.contains(userId)) {
            // A type 1 id already sent through getUserDecoratorByList but with no cached entry is
            // treated as having no decorator, so no new request is made.
            LogUtil.getInstance()
                .info(
                    "UserDecoratorManager",
                    "alreadyRequestAvaterUserId.contains($userId) return"
                )
            getDecoratorCallBack?.onError2(userId)
            return
        }
        //列表形式
        LiveApiService.instance.batchUserDecorators(userId!!, decoratorType, object : Callback<BaseResponse<ArrayList<DecoratorItem>>>() {

            // When the response is null or its code is not 0, neither callback method is called.
            override fun onSuccess(data: BaseResponse<ArrayList<DecoratorItem>>?) {
                if (data == null || data?.code != 0) {
                    FLog.level("UserDecoratorManager", "getUserDecorator data?.code!=0")
                    return
                }
                if (data?.data != null) {
                    val decorators = data.data as ArrayList<DecoratorItem>
                    if (decorators.isNotEmpty()) {
                        val targetItem = decorators[0]
                        if (targetItem != null) {
                            // The whole returned list is cached, although only its first item is
                            // reported.
                            decoratorCache[cacheKey] =
                                data.data as ArrayList<DecoratorItem>
                            val isSvge = isSvgaUrl(targetItem.sourceUrl) && isHttps == true
                            getDecoratorCallBack?.onSuccess2(targetItem, isSvge)
                            return
                        }
                        // Reached only when the first element is null; the key is removed and no
                        // callback is made.
                        decoratorCache.remove(cacheKey)
                        return
                    }
                }
                // Reached when data is null or the list is empty; the key is removed and onError2
                // is called.
                decoratorCache.remove(cacheKey)
                getDecoratorCallBack?.onError2(userId)
            }

            override fun onError(e: Throwable) {
                FLog.level("UserDecoratorManager", "getUserDecorator onError")
                getDecoratorCallBack?.onError2(userId)
            }

        })
    }

    /**
     * Returns the cached type 2 list when present. Otherwise it starts a fetch with isHttps true
     * and no callback, and returns null, so a later call can find the result once that request
     * completes.
     */
    fun getAvatarDecorators(userId: String): ArrayList<DecoratorItem>? {
        if (decoratorCache.containsKey(buildCacheKey(userId, 2))
            && decoratorCache[buildCacheKey(userId, 2)] != null
        ) {
            return decoratorCache[buildCacheKey(userId, 2)]
        } else {
            getUserDecorator(userId, 2, true, null)
        }
        return null
    }

    /**
     * 从挂件列表 json 字符串中解析出指定类型的挂件
     */
    fun getDecoratorFromListJsonStr(
        listJsonStr: String,
        decoratorType: Int,
        back: ParserDecoratorCallBack?
    ) {
        try {
            // The cache is keyed by the full JSON text, so an identical string is parsed only
            // once.
            val haveCache =
                jsonListCache.containsKey(listJsonStr) && jsonListCache[listJsonStr] != null
            val decoratorItems = jsonListCache[listJsonStr]
            if (haveCache && decoratorItems != null) {
                //有缓存
                var tempmounts: DecoratorItem? = null
                var temmount_cat: DecoratorItem? = null
                // For type 3, the loop keeps the last item of type 3, 4 or 5 and the last item of
                // type 9. For any other type, it returns the first item whose type matches
                // exactly.
                for (item in decoratorItems) {
                    if (decoratorType == 3) {
                        item.decoratorType
                        if (item.decoratorType == 3 || item.decoratorType == 4 || item.decoratorType == 5) {
                            tempmounts = item
                            continue
                        }
                        if (item.decoratorType == 9) {
                            item.sourceMediaUrl
                            temmount_cat = item
                            continue
                        }
                    } else {
                        if (item.decoratorType != null && item.decoratorType == decoratorType) {
                            back!!.onParsed(item)
                            return
                        }
                    }
                }
                // 类型 3/4/5 的挂件附带类型 9 挂件的地址
                val result = tempmounts ?: temmount_cat
                // A 3/4/5 item is returned with extraEnterDecoratorUrl set to the type 9 item's
                // sourceMediaUrl, or null if there is none. Example: [type 4 A, type 9 B] gives A
                // carrying B's sourceMediaUrl. The cached item itself is changed, so the value
                // persists for later calls.
                result?.run {
                    if (tempmounts != null) {
                        extraEnterDecoratorUrl = temmount_cat?.sourceMediaUrl
                    }
                    extraEnterDecoratorUrl
                }
                // On the cached path the callback runs synchronously, and with null when nothing
                // matched.
                back!!.onParsed(result)
                return
            }
            // On a cache miss, parsing runs in a new coroutine on the Main dispatcher, so the
            // callback comes after this method has returned.
            CoroutineScope(Dispatchers.Main).launch {
                val type = object : TypeToken<ArrayList<DecoratorItem>>() {}.type
                // A string that parses to null or fails to parse leaves the cache untouched and
                // never calls back.
                val list = try {
                    GsonHolder.gson.fromJson<ArrayList<DecoratorItem>>(listJsonStr, type)
                } catch (e: Exception) {
                    FLog.level("UserDecoratorManager", "getDecoratorFromListJsonStr=" + e.message)
                    null
                }
                list?.run {
                    // The list is stored before selection, so the next call with the same string
                    // takes the cached branch above.
                    jsonListCache[listJsonStr] = list
                    var tempmounts: DecoratorItem? = null
                    var temmount_cat: DecoratorItem? = null
                    for (item in list) {
                        if (decoratorType == 3) {
                            item.decoratorType
                            if (item.decoratorType == 3 || item.decoratorType == 4 || item.decoratorType == 5) {
                                tempmounts = item
                                continue
                            }
                            if (item.decoratorType == 9) {
                                item.sourceMediaUrl
                                temmount_cat = item
                                continue
                            }
                        } else {
                            // Same selection rule as the cached branch, except that a null back is
                            // tolerated here.
                            if (item.decoratorType == null || item.decoratorType != decoratorType) {
                                continue
                            }
                            back?.onParsed(item)
                            return@launch
                        }
                    }
                    val result = tempmounts ?: temmount_cat
                    result?.run {
                        if (tempmounts != null) {
                            extraEnterDecoratorUrl = temmount_cat?.sourceMediaUrl
                        }
                        extraEnterDecoratorUrl
                    }
                    // Reports null when no item matched.
                    back?.onParsed(result)
                }
            }
        } catch (e: Exception) {
            FLog.level("UserDecoratorManager", "getDecoratorFromListJsonStr=" + e.message)
        }
    }

    /**
     * Matches a run of non-whitespace characters that contains a question mark.
     */
    private val mPattern = Pattern.compile("\\S*[?]\\S*")
    /**
     * Requests type 1 decorators for all given ids in one call. Each returned item replaces the
     * entry for its own userId and type with a one-item list.
     */
    fun getUserDecoratorByList(userIds: List<String>, getDecoratorCallBack: GetDecoratorListCallBack?) {
        LiveApiService.instance.batchUserDecoratorsByList(userIds, 1, object : Callback<BaseResponse<ArrayList<DecoratorItem>>>() {
            override fun onSuccess(data: BaseResponse<ArrayList<DecoratorItem>>?) {
                if (data == null || data?.code != 0) {
                    FLog.level("UserDecoratorManager", "getUserDecoratorByList data?.code!=0")
                    return
                }
                if (data.data != null) {
                    val decorators = data.data as ArrayList<DecoratorItem>
                    if (decorators != null && decorators.isNotEmpty()) {
                        decorators.forEach {
                            val userId = it.userId!!
                            val decoratorType = it.decoratorType!!
                            val cacheKey = buildCacheKey(userId, decoratorType)
                            val newList = ArrayList<DecoratorItem>()
                            newList.add(it)
                            decoratorCache[cacheKey] = newList
                        }
                        getDecoratorCallBack?.onSuccess(data.data as ArrayList<DecoratorItem>)
                    } else {
                        getDecoratorCallBack?.onError()
                    }
                } else {
                    getDecoratorCallBack?.onError()
                }
                // The ids are recorded only when the response code is 0, even when no items came
                // back; a network error does not record them. The ids are appended on each call,
                // so repeats can build up.
                alreadyRequestAvaterUserId.addAll(userIds)
            }

            override fun onError(e: Throwable) {
                FLog.level("UserDecoratorManager", "getUserDecorator onError")
                getDecoratorCallBack?.onError()
            }
        })
    }
    /**
     * Returns the shared list itself, which is empty until a load has succeeded.
     */
    fun getDecoratorList(): List<DecoratorItem> {
        if (!decoratorsLoaded) {
            loadDecoratorList() // 懒加载
        }
        return decoratorList
    }

    /**
     * 更新用户挂件
     */
    fun updateCurrentDecorator(decoratorItem: DecoratorItem?) {
        val userId = AccountModel.instance.currentUserId()
            ?: return
        // Only the type 1 entry of the current user changes. Passing null removes it, so the next
        // getUserDecorator call for this user misses the cache.
        val cacheKey = buildCacheKey(userId, 1)
        if (decoratorItem == null) {
            decoratorCache.remove(cacheKey)
        } else {
            decoratorCache[cacheKey] = arrayListOf(decoratorItem)
        }
        // LiveData.setValue must run on the main thread, so this method has to be called there.
        userIdLiveData.value = userId
    }

    fun isSvgaUrl(url: String?): Boolean {
        // The suffix check ignores case, so "a.SVGA" gives true; a null url gives false.
        return url?.endsWith(".svga", true) == true
    }

    fun loadDecoratorList() {
        val userId = AccountModel.instance.currentUserId()
            ?: return
        // Requests types 1 through 10 for the current user in a single call.
        LiveApiService.instance.getUserDecorators(userId, true, listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), object : Callback<BaseResponse<List<DecoratorItem>>>() {

            override fun onSuccess(data: BaseResponse<List<DecoratorItem>>?) {
                if (!data.isSuccess()
                ) {
                    return
                }
                // Cached below under the current user's type 2 key with all types included.
                // getAvatarDecorators for this user can therefore return items of any type.
                val decorators = data?.data as List<DecoratorItem>? ?: emptyList()
                // decoratorList is refilled with only the type 7 items.
                decoratorList.clear()
                decoratorList.addAll(
                    (data?.data as List<DecoratorItem>?)
                        ?.filter { it.decoratorType == 7 } ?: emptyList()
                )
                decoratorsLoaded = true
                val cacheKey = buildCacheKey(userId, 2)
                decoratorCache[cacheKey] = ArrayList(decorators)
            }

            // Errors are ignored and leave decoratorsLoaded false, so the next getDecoratorList
            // call requests again.
            override fun onError(e: Throwable) {}

        })
    }

    /**
     * Receives null when no item of the requested type is found.
     */
    interface ParserDecoratorCallBack {
        fun onParsed(item: DecoratorItem?)
    }

    interface GetDecoratorCallBack {
        fun onSuccess2(item: DecoratorItem, isSvge: Boolean)
        fun onError2(userId: String)
    }

    interface GetDecoratorListCallBack {
        fun onSuccess(list: ArrayList<DecoratorItem>?)
        fun onError()
    }

}
