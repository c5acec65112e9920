/*
 * Handles the decorators fetch reply by splitting items by decoratorType and publishing the first
 * unexpired type-10 item as MineViewModel.selectedDecorator and all unexpired type-7 items as
 * decoratorList.
 */
package com.fensara.live.biz.liv.usercenter

import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class FetchDecoratorsCallback(private val viewModel: MineViewModel) : Callback<BaseResponse<List<DecoratorItem>>>() {

    override fun onError(t: Throwable) {
        // Only the selection is cleared; decoratorList keeps its previous value.
        viewModel.selectedDecorator.value = null
    }

    override fun onSuccess(t: BaseResponse<List<DecoratorItem>>?) {
        // A failed or null reply returns without touching either LiveData, so earlier values stay.
        if (!isSuccess(t)) {
            return
        }
        val data = t!!.data ?: return
        val backgroundDecoratorList = mutableListOf<DecoratorItem>()
        val carriageDecoratorList = mutableListOf<DecoratorItem>()
        // Items of any other type are dropped.
        data.forEach { item ->
            when (item.decoratorType) {
                10 -> backgroundDecoratorList.add(item)
                7 -> carriageDecoratorList.add(item)
            }
        }

        /**
         * 装饰品
         */
        viewModel.selectedDecorator.value = backgroundDecoratorList.firstOrNull { decoratorItem -> decoratorItem.isExpired == false }

        /**
         * 入场特效
         */
        val decoratorList = carriageDecoratorList.filter { decoratorItem -> decoratorItem.isExpired == false }
        // isExpired == false excludes items whose isExpired is null. For example, with [10
        // expired, 10 active, 7 active], the second item is selected and the list holds one item.
        viewModel.decoratorList.value = decoratorList.toMutableList()
    }
}
