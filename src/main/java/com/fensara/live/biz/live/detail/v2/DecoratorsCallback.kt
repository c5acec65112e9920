/*
 * Splits a decorator list response by decoratorType into frame, bubble and general lists and
 * publishes each to the view model. The general list is sorted by type order, then by receive
 * time.
 */
package com.fensara.live.biz.live.detail.v2

import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class DecoratorsCallback(
    private val viewModel: DetailV2ViewModel
) : Callback<BaseResponse<List<DecoratorItem>>>() {
    override fun onSuccess(result: BaseResponse<List<DecoratorItem>>?) {
        // A failed response or missing data returns early and leaves the lists published earlier
        // untouched.
        if (!isSuccess(result)) {
            return
        }

        val res = result!!.data ?: return
        val frameDecorators = arrayListOf<DecoratorItem>()
        val bubbleDecorators = arrayListOf<DecoratorItem>()
        val sortedDecorators = arrayListOf<DecoratorItem>()

        res.forEach {
            when (it.decoratorType) {
                10 -> {
                    frameDecorators.add(it)
                }

                7 -> {
                    bubbleDecorators.add(it)
                }

                // type 8 goes into none of the lists
                8 -> {
                }

                else -> {
                    sortedDecorators.add(it)
                }
            }
        }

        viewModel.frameDecorators.value = frameDecorators
        viewModel.bubbleDecorators.value = bubbleDecorators
        // Items are ordered by their decoratorOrder position, with ties going to the larger
        // receiveTime first. For example, two type 1 items both come before a type 5 item.
        viewModel.sortedDecorators.value = sortedDecorators.sortedWith(
            ReceiveTimeComparator(DecoratorTypeComparator(viewModel))
        )
    }

    /**
     * Errors are ignored, so the LiveData keep whatever they last held.
     */
    override fun onError(t: Throwable) { }
}
