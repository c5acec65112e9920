/*
 * Keeps two per-user caches, profiles in userCache and follow state in followCache, and wraps the
 * backend calls that fill them. fetchUserInfo answers from userCache unless forced; on a miss it
 * runs UserInfoLoader, and when forced it calls requestUserInfo, which stores a good result in
 * memory and hands it to UserInfoSaver in the background. followUser and unfollowUser call the
 * server and, on success, update the cached profile's isFriend flag and followCache, then signal
 * EventCenter relays. One shared instance is reached through Holder, instance or getInstance.
 */
package com.fensara.live.biz.contact

import android.content.Context
import android.text.TextUtils
import android.webkit.ValueCallback
import com.fensara.live.App
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.friends.Friend
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

class ContactModel {
    /**
     * Profiles keyed by user id. ConcurrentHashMap rejects null keys and values, so every put or
     * get here needs a non-null id.
     */
    val userCache: ConcurrentHashMap<String?, UserInfo?>
    /**
     * Follow state keyed by user id. A missing key means unknown, which is different from a stored
     * false.
     */
    val followCache: HashMap<String?, Boolean?>

    init {
        userCache = ConcurrentHashMap()
        followCache = HashMap<String?, Boolean?>()
    }

    fun fetchUserInfo(
        context: Context,
        userId: String?,
        forceRequest: Boolean,
        callback: ValueCallback<UserInfo?>?
    ) {
        // A null or empty id answers null at once, with no cache lookup and no request.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onReceiveValue(null)
            }
            return
        }
        // forceRequest skips both the cache and the loader and always goes to the network.
        if (!forceRequest) {
            val cachedUser: UserInfo? = getCachedUser(userId)
            if (cachedUser != null) {
                if (callback != null) {
                    callback.onReceiveValue(cachedUser)
                }
                return
            }

            // Cache miss: UserInfoLoader is wrapped in an Observable that runs on the computation
            // scheduler, and its items reach CallbackConsumer, built around callback with 0, on
            // the main thread.
            RxJavaPlugins.onAssembly(
                ObservableCreate(
                    UserInfoLoader(
                        this,
                        context,
                        userId,
                        callback
                    )
                )
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackConsumer(callback, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            return
        }
        // Forced path, so a fresh server copy replaces whatever is cached.
        requestUserInfo(context, userId, callback)
    }

    // Opens the private chat with userId, titled with the cached nickname when there is one.
    fun openChat(context: Context, userId: String?, fromRoom: Boolean, source: com.live.profile_edit.ContactSourceType) {
        com.fensara.live.biz.im.conversation.ConversationActivity.startConversation(context, userId, getCachedUser(userId)?.nickname)
    }

    fun getCachedUser(userId: String?): UserInfo? {
        return userCache.get(userId)
    }

    fun requestUserInfo(
        context: Context,
        userId: String?,
        callback: ValueCallback<UserInfo?>?
    ) {
        // A null id is sent as an empty string.
        LiveApiService.instance.getUserInfo(userId.orEmpty(), object : Callback<BaseResponse<UserInfo>>() {
            override fun onError(error: Throwable) {
                if (callback != null) {
                    callback.onReceiveValue(null)
                }
            }

            override fun onSuccess(response: BaseResponse<UserInfo>?) {
                // Only code 0 with non-null data counts as success. Every other outcome, like
                // onError, gives the callback null, so the caller cannot tell a failure from a
                // missing user.
                if (response != null && response.code == 0 && response.data != null) {
                    val userInfo = response.data
                    // The cache is written before the background save and before the callback, so
                    // code in the callback that calls getCachedUser sees the new profile.
                    userCache.put(userId, userInfo)
                    // Fire-and-forget save on the computation scheduler; subscribe() is called
                    // with no handlers.
                    Observable.create(
                        UserInfoSaver(
                            this,
                            context,
                            userInfo
                        )
                    ).subscribeOn(Schedulers.computation()).subscribe()
                    if (callback != null) {
                        callback.onReceiveValue(userInfo)
                    }
                } else if (callback != null) {
                    callback.onReceiveValue(null)
                }
            }
        })
    }

    fun loadFriends() {
        ApiService.getFriendList(object : Callback<BaseResponse<ArrayList<Friend>>>() {
            override fun onSuccess(response: BaseResponse<ArrayList<Friend>>?) {
                if (response != null && response.code == 0 && response.data != null) {
                    // Entries are only ever set to true here. A user missing from the returned
                    // list keeps whatever value was already cached.
                    for (friend: Friend in response.data!!) {
                        followCache.put(friend.userId, java.lang.Boolean.TRUE)
                    }
                }
            }
        })
    }

    fun cacheUser(context: Context, userInfo: UserInfo) {
        userCache.put(userInfo.userId, userInfo)
        // The in-memory update is immediate. The UserInfoSaveTask only runs later on the
        // computation scheduler, and this method does not wait for it.
        Schedulers.computation().scheduleDirect(UserInfoSaveTask(this, context, userInfo))
    }

    fun followUser(userId: String?, source: String?, callback: ValueCallback<Boolean?>?) {
        // Both analytics events are sent before the request, so they are logged even when the
        // follow later fails.
        FacebookLog.logEvent(
            FacebookLogEvent.FOLLOW,
            AccountModel.instance.getUserId() ?: "",
            AccountModel.instance.getUserType(),
            System.currentTimeMillis()
        )
        FirebaseLog.logEvent(
            FirebaseLogEvent.FOLLOW,
            AccountModel.instance.getUserId() ?: "",
            AccountModel.instance.getUserType(),
            System.currentTimeMillis()
        )

        LiveApiService.instance.addFriend(userId.orEmpty(), source, object : Callback<BaseResponse<Boolean>>() {
            override fun onError(error: Throwable) {
                // A transport error is traced with code -100.
                LiveLogHelper.getInstance().logTrace(
                    TraceLogType.FollowTotal,
                    LiveTraceLog.withCode(-100, error.toString())
                )
                if (callback != null) {
                    callback.onReceiveValue(java.lang.Boolean.FALSE)
                }
            }

            override fun onSuccess(response: BaseResponse<Boolean>?) {
                // A null response is traced as -101 with no message; a non-zero code is traced
                // with the server's own code and msg.
                if (response == null || response.code != 0) {
                    LiveLogHelper.getInstance().logTrace(
                        TraceLogType.FollowTotal,
                        LiveTraceLog.withCode(
                            if (response == null) -101 else response.code,
                            if (response == null) null else response.msg
                        )
                    )
                    // 服务器对追踪用户信息错误，直接返回false
                    if (callback != null) {
                        callback.onReceiveValue(java.lang.Boolean.FALSE)
                    }
                } else {
                    // The cached profile is changed in place and then stored again through
                    // cacheUser. If the profile was never cached, only followCache changes.
                    if (userCache.containsKey(userId) && userCache.get(userId) != null) {
                        userCache.get(userId)!!.isFriend = true
                        cacheUser(App.instance!!, userCache.get(userId)!!)
                    }
                    // followCache is set to true whether or not the profile was cached.
                    setFollowCache(this@ContactModel, userId, true)
                    LiveLogHelper.getInstance().logTrace(
                        TraceLogType.FollowTotal,
                        LiveTraceLog.withCode(
                            response.code,
                            response.msg
                        )
                    )
                    if (callback != null) {
                        callback.onReceiveValue(java.lang.Boolean.TRUE)
                    }
                    // The relay fires after the callback, with an empty string for a null id.
                    EventCenter.nicknameRelay.accept(userId.orEmpty())
                }
            }
        })
    }

    /**
     * Example: after loadFriends returns user "42", a call with "42" gives (true, true); after
     * unfollowUser("42") it gives (true, false); an id never seen gives (false, false).
     */
    fun getFollowCache(userId: String?): IsFollowCache? {
        if (followCache.containsKey(userId)) {
            return IsFollowCache(true, followCache.get(userId)!!)
        }
        return IsFollowCache(false, false)
    }

    /**
     * isInFollowCache tells whether followCache held the id; isInfFollow carries the stored value,
     * or false when the id was absent.
     */
    inner class IsFollowCache(val isInFollowCache: Boolean, val isInfFollow: Boolean)

    /**
     * Unlike followUser, the callback here is non-null and always called, and nothing is sent to
     * the trace log.
     */
    fun unfollowUser(userId: String?, callback: ValueCallback<Boolean?>) {
        LiveApiService.instance.unFriend(userId.orEmpty(), object : Callback<BaseResponse<Boolean>>() {
            override fun onError(error: Throwable) {
                callback.onReceiveValue(false)
            }

            override fun onSuccess(response: BaseResponse<Boolean>?) {
                if (response == null || response.code != 0) {
                    callback.onReceiveValue(false)
                } else {
                    // Mirrors followUser: the cached profile's isFriend is cleared in place and
                    // stored again.
                    if (userCache.containsKey(userId) && userCache.get(userId) != null) {
                        userCache.get(userId)!!.isFriend = false
                        cacheUser(App.instance!!, userCache.get(userId)!!)
                    }
                    setFollowCache(this@ContactModel, userId, false)
                    callback.onReceiveValue(true)
                    // Success is signalled on avatarUrlRelay, after the callback.
                    EventCenter.avatarUrlRelay.accept(userId.orEmpty())
                }
            }
        })
    }

    /**
     * The Kotlin object creates its ContactModel the first time Holder is touched, so every access
     * path shares that one instance.
     */
    object Holder {
        val Instance: ContactModel = ContactModel()
    }

    companion object {
        @JvmStatic
        fun setFollowCache(contactModel: ContactModel, userId: String?, following: Boolean) {
            contactModel.followCache.put(userId, following)
        }

        /**
         * The JvmName makes Java see the getter as instance(). It returns the same object as
         * getInstance().
         */
        @get:JvmName("instance")
        val instance: ContactModel
            get() = Holder.Instance

        @JvmStatic
        fun getInstance(): ContactModel = Holder.Instance
    }
}
