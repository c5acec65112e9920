/*
 * Fetches reach info once the given lifecycle owner is created and publishes it through
 * reachLiveData. An observer registered in init issues a getReach call on ON_CREATE, keeps its
 * disposable in disposables, and disposes them all on ON_DESTROY. Only the first item of a
 * successful, non-empty response is posted, and errors leave the current value unchanged.
 */
package com.fensara.live.biz.live.reach

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ReachInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import io.reactivex.disposables.CompositeDisposable

internal class LiveReachPendantController(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
) {

    // 曝光数据源
    val reachLiveData: MutableLiveData<ReachInfo> = MutableLiveData()

    /**
     * Holds the request disposable from onCreate; it is public, so outside code can add to or
     * clear it as well.
     */
    val disposables = CompositeDisposable()

    private val enterSource = "enter_live"

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
                // 请求曝光数据
                val disposable = LiveApiService.instance.getReach(enterSource,"2", object : Callback<BaseResponse<List<ReachInfo>>>() {
                    override fun onSuccess(item: BaseResponse<List<ReachInfo>>?) {
                        // An empty or null list skips the post, so observers keep whatever value
                        // they last saw.
                        if(item.isSuccess() && !item?.data.isNullOrEmpty()) {
                            val reachInfo = item?.data?.first()
                            reachLiveData.value = reachInfo
                        }
                    }

                    override fun onError(error: Throwable) {
                    }
                })
                disposables.add(disposable)
            }

            override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
            }

            override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
            }

            override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
            }

            override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
            }

            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                // After dispose, RxJava disposes anything later added to this composite straight
                // away, so the controller cannot be reused.
                disposables.dispose()
            }
        })
    }

}
