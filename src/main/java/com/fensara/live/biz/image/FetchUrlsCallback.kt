/*
 * Handles the server reply to a batch of avatar-path lookups. On success it caches each returned
 * remoteUrl under its path in ImageManager.remoteUrlCache and announces it on both relays. On an
 * error or an unusable reply it emits one failed AbsoluteUrlRespEvent.
 */
package com.fensara.live.biz.image

import com.fensara.live.biz.wall.singlewall.UserOssAvatar
import com.fensara.live.biz.wall.singlewall.UserOssAvatarRequest
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

/**
 * 回调方法
 */
class FetchUrlsCallback(private val requests: ArrayList<UserOssAvatarRequest>): Callback<BaseResponse<ArrayList<UserOssAvatar>>>() {
    /**
     * 请求失败
     */
    override fun onError(t: Throwable) {
        requests.forEach {
            // Only paths that map to nothing are removed, so a path that already holds a URL keeps
            // it.
            if (ImageManager.remoteUrlCache[it.avatar] == null) {
                ImageManager.remoteUrlCache.remove(it.avatar)
            }
        }

        ImageManager.absoluteUrlRelay.accept(AbsoluteUrlRespEvent(false, null))
    }


    /**
     * on success
     */
    override fun onSuccess(response: BaseResponse<ArrayList<UserOssAvatar>>?) {
        // A null response, a nonzero code or null data all take the failure branch.
        if (response != null && response.code == 0 && response.data != null) {

            response.data?.forEach { userOssAvatar ->
                ImageManager.remoteUrlCache[userOssAvatar.avatar] = userOssAvatar.remoteUrl
                // The path is emitted after its URL is cached, so a subscriber that calls
                // lookupUrl then finds it.
                ImageManager.avatarUrlRelay.accept(userOssAvatar.avatar)
                // This is emitted once per returned avatar, each time with the whole response, so
                // three avatars give three success events.
                ImageManager.absoluteUrlRelay.accept(AbsoluteUrlRespEvent(true, response))
            }

        } else {
            requests.forEach {
                if (ImageManager.remoteUrlCache[it.avatar] == null) {
                    ImageManager.remoteUrlCache.remove(it.avatar)
                }
            }

            ImageManager.absoluteUrlRelay.accept(AbsoluteUrlRespEvent(false, response))
        }

    }
}
