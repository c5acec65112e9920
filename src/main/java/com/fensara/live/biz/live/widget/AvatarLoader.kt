/*
 * Loads an avatar Drawable with Glide, first resolving identifiers that are not HTTP(S) URLs to
 * absolute URLs through ImageManager. loadAvatar adapts a Kotlin lambda to the listener type that
 * getAvatar takes. When ImageManager cannot resolve an identifier yet, getAvatar subscribes to the
 * relay and repeats the lookup on the main thread once that identifier is published.
 */
package com.fensara.live.biz.live.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.fensara.live.App
import com.fensara.live.biz.image.ImageManager
import com.fensara.live.utils.LogUtil
import com.uc.common.util.text.StringUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class AvatarLoader {

    fun loadAvatar(url: String?, callback: (Drawable?) -> Unit) =
        getAvatar(url, object : GlideImageTarget.OnAvatarLoadedListener {
            override fun onAvatarLoaded(avatar: Drawable?) = callback(avatar)
        })

    fun getAvatar(url: String?, callback: GlideImageTarget.OnAvatarLoadedListener) {
        LogUtil.getInstance().error("AvatarLoader", "load url $url")
        // A null url returns without invoking the callback.
        if (url == null) {
            return
        }
        // Full HTTP(S) URLs go straight to Glide. Anything else is treated as a key for
        // ImageManager.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Glide.with(App.instance!!).load(url).into(
                GlideImageTarget(callback)
            )
        } else {
            val absoluteUrl = ImageManager.lookupUrl(url)
            if (StringUtil.isNotEmpty(absoluteUrl)) {
                Glide.with(App.instance!!).load(absoluteUrl).into(
                    GlideImageTarget(callback)
                )
            } else {
                // Absolute URL not resolved yet: wait until it is published for this url
                ImageManager.avatarUrlRelay
                    .filter { it == url }.take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { loadedUrl: String ->
                            if (url != loadedUrl) {
                                return@subscribe
                            }
                            // take(1) ends the subscription after the first matching emission. If
                            // this lookup is still empty, no load starts and the callback is never
                            // invoked.
                            val absoluteUrlTemp = ImageManager.lookupUrl(url)
                            LogUtil.getInstance().error("AvatarLoader", "loaded absolute url $absoluteUrlTemp")
                            if (absoluteUrlTemp != null && absoluteUrlTemp.isNotEmpty()) {
                                Glide.with(App.instance!!).load(absoluteUrlTemp).into(
                                    GlideImageTarget(callback)
                                )
                            }
                        },
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION
                    )
            }
        }
    }
}
