/*
 * Turns the block-list response into blockList for the activity.
 */
package com.fensara.live.biz.block.v2

import com.fensara.live.biz.block.mvp.BlockItem
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class FetchBlockListCallback(private val viewModel: BlockedListV2ViewModel) :
    Callback<BaseResponse<ArrayList<BlockItem>?>?>() {

    override fun onSuccess(data: BaseResponse<ArrayList<BlockItem>?>?) {
        // A list is posted only for code 0 with at least one item; anything else posts null, so
        // errors, empty results and failures render identically.
        if (data?.code == 0 && data.data?.isNotEmpty() == true) {
            viewModel.blockList.value = data.data!!.toMutableList()
        } else {
            viewModel.blockList.value = null
        }
    }

    override fun onError(throwable: Throwable) {
        viewModel.blockList.value = null
    }

}
