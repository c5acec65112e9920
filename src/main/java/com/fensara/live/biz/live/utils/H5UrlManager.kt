/*
 * Builds the web page URLs the app opens, all from fixed hosts plus query parameters. Each getter
 * either passes the URL through appendCommonParams or adds its own parameters with
 * appendQueryParams. Every getter catches any exception, prints it and returns null, so callers
 * must handle a null URL.
 */
package com.fensara.live.biz.live.utils

import android.content.Context
import com.fensara.live.utils.appendCommonParams
import com.fensara.live.utils.appendQueryParams

object H5UrlManager {

    private const val MYBE_URL_AGENT = "https://web.host.example/"

    @JvmStatic
    fun getRankingUrl(): String? {
        return try {
            val url = MYBE_URL_AGENT + "ranking"
            appendCommonParams(url)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun buildAgentUrl(inlet: String?, hostType: String?): String? {
        return try {
            // Common parameters go on first, then inlet and hostType are appended to that result.
            // If appendCommonParams yields null, the later steps are skipped and null is returned.
            var url = appendCommonParams("https://web.host.example/agent")
            inlet?.let { value ->
                url = url?.let { appendQueryParams(it, mapOf("inlet" to value)) }
            }
            // The if expression is the try's value, so the hostType branch returns the URL with
            // hostType added, and the else branch returns it unchanged.
            if (hostType != null) {
                url?.let { appendQueryParams(it, mapOf("hostType" to hostType)) }
            } else {
                url
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAgentTaskUrl(): String? {
        return try {
            val url = "https://web.host.example/agent/task?type=basic&source=app"
            appendCommonParams(url)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getShoppingUrl(context: Context): String? {
        return try {
            val pkgName = context.packageName
            val url = "${MYBE_URL_AGENT}shopping?pkg=$pkgName"
            appendCommonParams(url)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getSellDiamondUrl(userId: String?): String? {
        return try {
            val url = "${MYBE_URL_AGENT}coinSeller/sellDiamond"
            // Only targetUserId is added here, with no common parameters. A null or empty userId
            // leaves the map empty.
            val params = HashMap<String, String>()
            userId?.takeIf { it.isNotEmpty() }?.let {
                params["targetUserId"] = it
            }
            appendQueryParams(url, params)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getBuyDiamondUrl(from: String?): String? {
        return try {
            val url = "${MYBE_URL_AGENT}coinSeller/buyDiamond"
            val params = HashMap<String, String?>()
            // The key is always put, even when from is null; what a null value becomes is up to
            // appendQueryParams.
            params["from"] = from
            appendQueryParams(url, params)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getCoinSellerHomeUrl(): String? {
        return try {
            val url = "https://pages.host.example/#/pages/coin_seller/home"
            appendCommonParams(url)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
