/*
 * Holds the current wall region and its sub-tags for one live tab, and exposes the sub-tags
 * through subTagsFlow. isParty must be set before initTag, because it selects which region index
 * and sub-tags are read. When LiveWallManager has no sub-tags yet, this registers as a callback,
 * and onRegionUpdated fills the flow once and then unregisters. showNextRegion moves to the next
 * region and saves its code.
 */
package com.fensara.live.biz.live.walls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LiveFragmentViewModel : ViewModel(), LiveWallManager.Callback {
    var isParty: Boolean = false

    var regionIndex = 0
    var regionName: String? = null

    var tag: String? = null

    val subTagsFlow = MutableStateFlow<List<WallSubTag>?>(null)

    fun initTag(tag: String?) {
        this.tag = tag
        // Tags that start with "follow", in any case, skip region loading, so subTagsFlow stays
        // null.
        if (this.tag?.startsWith("follow", true) == true) return
        val index = LiveWallManager.getRegionIndex(isParty)
        // A negative index such as -1 is clamped to the first region, 0.
        regionIndex = if (index < 0) 0 else index
        val subTags = LiveWallManager.getWallSubTags(regionIndex, this.tag, isParty)
        if (subTags == null) {
            // no wall data yet: wait for onRegionUpdated
            LiveWallManager.callbacks.add(this)
        } else {
            regionName = LiveWallManager.getRegionCode2(regionIndex)
            viewModelScope.launch {
                subTagsFlow.value = subTags
            }
        }
        LiveWallManager.updateRegion()
    }

    override fun onRegionUpdated() {
        viewModelScope.launch {
            val newIndex = LiveWallManager.getRegionIndex(isParty)
            regionIndex = if (newIndex < 0) 0 else newIndex
            val newSubTags = LiveWallManager.getWallSubTags(regionIndex, tag, isParty)
            regionName = LiveWallManager.getRegionCode2(regionIndex)
            subTagsFlow.value = newSubTags
            // Removal happens on the first update, so later data changes no longer reach this view
            // model.
            LiveWallManager.callbacks.remove(this@LiveFragmentViewModel)
        }
    }

    fun unregister() {
        // This drops the registration made by initTag if onRegionUpdated has not already removed it.
        LiveWallManager.callbacks.remove(this@LiveFragmentViewModel)
    }

    fun showNextRegion() {
        // The index grows with no upper bound here and is passed on to getWallSubTags and
        // getRegionCode2 as it is.
        this.regionIndex = regionIndex + 1
        viewModelScope.launch {
            val newSubTags = LiveWallManager.getWallSubTags(regionIndex, tag, isParty)
            regionName = LiveWallManager.getRegionCode2(regionIndex)

            // The manual choice is stored under a separate key for each wall type, so party and
            // live walls each remember their own region.
            SharedPreferenceUtil.putString(if (isParty) "party_wall_region_manual" else "live_wall_region_manual", regionName)
            subTagsFlow.value = newSubTags
        }
    }
}
