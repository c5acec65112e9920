/*
 * Loads the live room's recharge-promotion configuration and hands it to a ReachPromotionHelper. A
 * request goes out through LiveApiService.getReach with "3" each time the lifecycle owner resumes
 * and each time DiamondsModel.accountLiveData emits. On a successful response, entries of type "3"
 * are kept and mapped to their rechargePage, those pages replace helper.items, and helper.update()
 * runs. Both request paths share one CompositeDisposable, which is cleared on destroy.
 * Construction marks the helper ready and refreshes it at once, before any response has arrived.
 */
package com.fensara.live.biz.live.reach.promotion

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ReachInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import io.reactivex.disposables.CompositeDisposable

//直播间内充值挂件的控制器
class LiveReachPromotionPendantController(
    private val lifecycleOwner: LifecycleOwner,
    private val promotionHelper: ReachPromotionHelper
) {
    //保存请求，生命周期结束时取消
    private val disposables = CompositeDisposable()

    init {
        //onResume时请求充值优惠配置
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Runs on every resume, so returning to the screen fetches again, and the new
                // result replaces the old one.
                val disposable = LiveApiService.instance.getReach(
                    null,
                    "3",
                    object : Callback<BaseResponse<List<ReachInfo>>>() {
                        override fun onSuccess(t: BaseResponse<List<ReachInfo>>?) {
                            if (t.isSuccess()) {
                                t!!.data?.let {
                                    // For example, entries typed "3", "1", "3" give two pages. The
                                    // !! requires every kept type "3" entry to carry a
                                    // rechargePage.
                                    val items = t.data!!.filter {
                                        return@filter it.type == "3"
                                    }.map { return@map it.rechargePage!! }

                                    // Clearing before addAll drops pages from an earlier response,
                                    // so items always mirrors the latest successful fetch.
                                    promotionHelper.items.clear()
                                    promotionHelper.items.addAll(items)
                                    promotionHelper.update()
                                }
                            }
                        }

                        override fun onError(e: Throwable) {

                        }
                    }
                )
                // Kept so that onDestroy can cancel a request that is still in flight.
                disposables.add(disposable)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // clear disposes every held request from both the resume path and the balance
                // path.
                disposables.clear()
            }
        })

        //用户余额变化时重新请求充值优惠配置
        DiamondsModel.accountLiveData.observe(lifecycleOwner) {
            // This request is added to disposables, so it is disposed when the owner is
            // destroyed.
            disposables.add(LiveApiService.instance.getReach(
                null,
                "3",
                object : Callback<BaseResponse<List<ReachInfo>>>() {
                    // Handled the same way as the resume path. LiveData redelivers its latest
                    // value when the owner becomes active, so an existing balance also triggers
                    // this request on start, alongside the resume request.
                    override fun onSuccess(t: BaseResponse<List<ReachInfo>>?) {
                        if (t.isSuccess()) {
                            t!!.data?.let {
                                val items = t.data!!.filter {
                                    return@filter it.type == "3"
                                }.map { return@map it.rechargePage!! }

                                promotionHelper.items.clear()
                                promotionHelper.items.addAll(items)
                                promotionHelper.update()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {

                    }
                }
            ))
        }

        // Set only after both observers are registered, so the first update already sees ready as
        // true even though items is still empty.
        promotionHelper.ready = true
        promotionHelper.update()
    }
}
