/*
 * Holds the blocked list and the latest unblock outcome, which the callbacks write and the
 * activity observes.
 */
package com.fensara.live.biz.block.v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensara.live.biz.block.mvp.BlockItem

class BlockedListV2ViewModel : ViewModel() {

    /**
     * Null covers not loaded, empty and failed alike.
     */
    val blockList: MutableLiveData<MutableList<BlockItem>?> =
        MutableLiveData<MutableList<BlockItem>?>()

    val unblockResult: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

}
