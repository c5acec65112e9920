/*
 * Sends incoming requests to ARouter pages. An Intent with a router extra goes to that path, a
 * bare url goes to /reader/open, and anything else lands on /home/open. handleIntent falls back to
 * openUrl, which in turn uses openReader, when a route is not found or navigation throws.
 */
package com.fensara.live.app

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.galderen.base.FLog
import com.uc.common.util.os.ApplicationContext

object RouterHelper {
    fun openUrl(url: String?) {
        // A null or empty url opens /home/open instead of the reader.
        if (url == null || url.isEmpty()) {
            ARouter.getInstance().build("/home/open").navigation()
        } else {
            openReader(url, null)
        }
    }

    fun handleIntent(intent: Intent) {
        val extras = intent.getExtras()
        if (extras != null) {
            val router = extras.getString("router")
            val url = extras.getString("url")
            FLog.verbose("RouterHelper", "handleIntent router: $router, url: $url")
            // An empty router string is treated the same as a missing one.
            if (router == null || router.isEmpty()) {
                // All intent extras go to the reader, so an extra such as back_route or ims
                // replaces the default that openReader sets.
                if (url != null && !url.isEmpty()) {
                    openReader(url, intent.getExtras())
                } else {
                    ARouter.getInstance().build("/home/open").navigation()
                }
            } else {
                // Logs every extra at verbose level before navigating, to help trace which keys
                // arrived.
                for (key in extras.keySet()) {
                    val value = extras.get(key)
                    FLog.verbose("RouterHelper", "handleIntent key: $key, value: $value")
                }
                try {
                    // Passes all extras to the target page and navigates from the application
                    // context.
                    ARouter.getInstance().build(router).with(intent.getExtras())
                        .navigation(
                            ApplicationContext.getContext(), object : NavigationCallback {
                                override fun onFound(postcard: Postcard) {
                                }

                                // onLost means no page is registered for the router path; it falls
                                // back to openUrl with the url extra, which opens the reader, or
                                // home if url is empty.
                                override fun onLost(postcard: Postcard) {
                                    openUrl(url)
                                }

                                override fun onArrival(postcard: Postcard) {
                                }

                                override fun onInterrupt(postcard: Postcard) {
                                }
                            })
                } catch (e: Exception) {
                    // An exception while building or navigating takes the same fallback as onLost.
                    openUrl(url)
                }
            }
        }
    }

    /** Starts an intent parsed from a page's route, from the application context. */
    fun openIntent(intent: Intent) {
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ApplicationContext.getContext().startActivity(intent)
    }

    fun openReader(url: String?, extra: Bundle?) {
        // Sets the defaults first (third_party true, ims "1", back_route /home/open); extra is
        // merged after them, so a matching key in extra wins, and a url key in extra replaces the
        // url argument.
        val cat = Bundle()
        cat.putString("url", url)
        cat.putBoolean("third_party", true)
        cat.putString("ims", "1")
        cat.putString("back_route", "/home/open")
        if (extra != null) {
            cat.putAll(extra)
        }
        ARouter.getInstance().build("/reader/open").with(cat).navigation()
    }
}
