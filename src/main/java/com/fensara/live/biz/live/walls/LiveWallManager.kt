/*
 * Keeps an in-memory and persisted copy of the wall regions and the per-region wall tag lists, and
 * turns them into sub-tag rows for a region carousel. The init block fills both lists from cached
 * JSON, and updateRegion later replaces them with fresh server data and notifies the registered
 * callbacks. getWallSubTags, getRegionCode2 and getRegionIndex only read these lists. Indexes
 * passed in are wrapped with modulo, so callers can keep counting past the end.
 */
package com.fensara.live.biz.live.walls

import com.google.gson.reflect.TypeToken
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveWallRegionCountry
import com.fensara.live.biz.live.RegionCountry
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LiveWallManager {

    interface Callback {
        fun onRegionUpdated()
    }

    val scope = CoroutineScope(Dispatchers.IO)
    val gson = GsonHolder.gson
    val regionCountries = ArrayList<RegionCountry>()
    val regionCountryWalls = ArrayList<LiveWallRegionCountry>()
    val callbacks = ArrayList<Callback>()

    /**
     * If a cached value cannot be parsed, the error is printed and that list stays empty. The
     * other list is still loaded.
     */
    init {
        val json = SharedPreferenceUtil.getString("wall_region", "")
        try {
            val t = gson.fromJson<List<RegionCountry>>(json, object : TypeToken<List<RegionCountry>>() {}.type)
            regionCountries.clear()
            regionCountries.addAll(t)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val json2 = SharedPreferenceUtil.getString("wall_region_country", "")
        try {
            val t = gson.fromJson<List<LiveWallRegionCountry>>(json2, object : TypeToken<List<LiveWallRegionCountry>>() {}.type)
            regionCountryWalls.clear()
            regionCountryWalls.addAll(t)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateRegion() {
        scope.launch(Dispatchers.IO) {
            try {
                // Both requests are started before either is awaited, so they run concurrently on
                // the IO scope.
                val regionRequest = scope.async { LiveApiService.getRegionCountry(false) }
                val wallRequest = scope.async {
                    RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java)
                        .getWallRegionCountryList(AccountModel.getUserId(), null)
                }
                awaitAll(regionRequest, wallRequest)
                val regionResponse = regionRequest.await()
                val wallResponse = wallRequest.await()
                // Each response is applied on its own. A failed one keeps the earlier list and its
                // cache, while the other may still be replaced.
                withContext(Dispatchers.Main) {
                if (regionResponse.isSuccess()) {
                    val data = regionResponse.data?.regionCountryList ?: listOf()
                    SharedPreferenceUtil.putString("wall_region", gson.toJson(data))
                    regionCountries.clear()
                    regionCountries.addAll(data)
                }
                if (wallResponse.isSuccess()) {
                    val data = wallResponse.data?: listOf()
                    SharedPreferenceUtil.putString("wall_region_country", gson.toJson(data))
                    regionCountryWalls.clear()
                    regionCountryWalls.addAll(data)
                }
                // Callbacks fire whenever both requests return, even if neither succeeded. They
                // run on the main thread, together with the list updates above, over a copy, as a
                // callback may remove itself at once.
                for (c in callbacks.toList()) {
                    c.onRegionUpdated()
                }
                }
            } catch (t: Throwable) {
                // failures are ignored; the cached data stays in use
            }
        }
    }

    /**
     * tagType 1 marks the current region's "all" tag, 2 the tag of the next region
     */
    fun getWallSubTags(index: Int, tag: String?, isParty: Boolean): List<WallSubTag>? {
        if (regionCountries.isEmpty()) {
            return null
        }

        val l = regionCountries.size
        // With three regions, index 4 gives current 1 and next 2. Index 5 gives current 2 and next
        // 0.
        val currentIndex = index % l
        val nextIndex = (index + 1) % l
        val rc = regionCountries[currentIndex].regionCode
        val w = regionCountryWalls.find { it.regionCode == rc }
        val ts = if (isParty) {
            w?.partyWallTagMapList
        } else {
            w?.liveWallTagList
        }
        // An unknown tag, or a region with no wall entry, gives an empty list. The caller still
        // gets the next-region entry.
        val all = ts?.find{ it.tag == tag }?.subTagList?: listOf()
        val r = all.toMutableList()

        // return nextCountry
        r.add(WallSubTag().apply {
            tagType = 2
            icon = regionCountries[nextIndex].countryIconPairList?.mapNotNull { it.secondIcon ?: it.icon }
        })

        // toMutableList copies only the list, so this rewrite changes the WallSubTag object stored
        // in regionCountryWalls itself.
        r.find { it.name.equals("all", true) }?.also {
            it.name = null
            it.icon = regionCountries[currentIndex].countryIconPairList?.mapNotNull { it.secondIcon ?: it.icon }
            it.tagType = 1
        }
        return r
    }

    fun getRegionCode2(index: Int): String? {
        if (regionCountries.isEmpty()) {
            return null
        }

        // Returns null only when no regions are loaded. Otherwise any index wraps into range.
        return regionCountries[index % regionCountries.size].regionCode
    }

    fun getRegionIndex(isParty: Boolean): Int {
        // A region chosen manually for this wall type takes priority. Otherwise the account's
        // liveUserRegionCode is used.
        val regionCode = SharedPreferenceUtil.getString(
            if (isParty) "party_wall_region_manual"
            else "live_wall_region_manual", null
        ) ?: return regionCountries.indexOfFirst {
            it.regionCode == AccountModel.getCurrentAccount()?.userInfo?.liveUserRegionCode
        }
        // indexOfFirst returns -1 when the saved code is not in the current list.
        return regionCountries.indexOfFirst { it.regionCode == regionCode }
    }

}
