package com.fensara.live.biz.image

import android.content.Context
import com.bumptech.glide.Glide
import com.fensara.live.biz.image.OssGlideUrl.Companion.create
import com.fensara.live.biz.wall.singlewall.UserOssAvatarRequest
import com.fensara.live.network.ApiService
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.android.schedulers.AndroidSchedulers

object ImageManager {

    val avatarUrlRelay: PublishRelay<String> = PublishRelay.create()

    // refresh oss url for users
    val absoluteUrlRelay: PublishRelay<AbsoluteUrlRespEvent> = PublishRelay.create()

    val remoteUrlCache = hashMapOf<String, String>()
    var pendingUrls: ArrayList<String>? = null


    /**
     * Returns the cached remote URL or null. On a miss, the URL is queued once in pendingUrls and
     * a main-thread pass is scheduled for each call.
     */
    fun lookupUrl(relatedUrl: String): String? =
        remoteUrlCache[relatedUrl].also { v ->
            if (v == null && relatedUrl !in remoteUrlCache) {
                if (pendingUrls == null) pendingUrls = arrayListOf()
                pendingUrls!!.run { if (relatedUrl !in this) add(relatedUrl) }
                // 在主线程处理待请求的地址
                AndroidSchedulers.mainThread().scheduleDirect { fetchPendingUrls() }
            }
        }

    /**
     * Asks the server for the signed URLs of every queued path at once; FetchUrlsCallback fills
     * the cache and tells the relays.
     */
    fun fetchPendingUrls() {
        val urls = pendingUrls ?: return
        pendingUrls = null
        val requests = ArrayList(urls.map { UserOssAvatarRequest(it) })
        ApiService.userAvatarSearch(requests, FetchUrlsCallback(requests))
    }

    /**
     * Loads the image of the request with Glide and hands it back as a base64 data URI
     * (GetImageTarget), or the failure.
     */
    fun getImage(context: Context, request: ImageRequest, callback: ImageRequestCallback) {
        Glide.with(context).load(create(request.url)).into(GetImageTarget(callback, request))
    }
}
