/*
 * Common base for the call-screen widgets: it holds the activity and the GiftCallVM and offers
 * empty lifecycle hooks that subclasses override as needed.
 */
package com.fensara.live.biz.live.call.gift.widget

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.fensara.live.biz.live.call.gift.GiftCallVM
import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData

open class BaseGiftCallWidget(
    val activity: AppCompatActivity,
    val callVM: GiftCallVM
) {

    open fun init() {}

    open fun show() {}

    open fun hide() {}

    open fun release() {}

    open fun onResume() {}

    open fun onStop() {}

    open fun onCallEnd() {}

    fun <T> observe(liveData: LiveData<T>, observer: Observer<T>) {
        // UnPeekLiveData is observed through observeInActivity, and any other LiveData through the
        // standard observe; both are tied to the activity's lifecycle.
        when (liveData) {
            is UnPeekLiveData -> liveData.observeInActivity(activity, observer)
            else -> liveData.observe(activity, observer)
        }
    }
}
