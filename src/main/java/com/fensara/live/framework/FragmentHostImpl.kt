/*
 * Keeps the callback lists behind IFragmentHost. BaseHostActivity reads them directly to dispatch
 * events. Each add ignores a callback that is already present and inserts a new one at index 0, so
 * the lists hold no duplicates and are ordered newest first. For example, adding A and then B
 * gives the list B, A, so B is asked first. Each remove takes the callback out, and removing one
 * that is absent has no effect.
 */
package com.fensara.live.framework

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity

class FragmentHostImpl(mActivity: FragmentActivity) : IFragmentHost {
    /**
     * Only the first entry of this list is ever asked by BaseHostActivity.onBackPressed.
     */
    val backPressCallbacks = ArrayList<IFragmentHost.BackPressCallback>()
    val windowCallbacks = ArrayList<IFragmentHost.WindowCallback>()
    val touchCallbacks = ArrayList<IFragmentHost.TouchCallback>()
    val keyCallbacks = ArrayList<KeyEvent.Callback>()

    override fun addWindowCallback(callback: IFragmentHost.WindowCallback) {
        if (!windowCallbacks.contains(callback)) {
            windowCallbacks.add(0, callback)
        }
    }

    override fun addKeyCallback(callback: KeyEvent.Callback) {
        if (!keyCallbacks.contains(callback)) {
            keyCallbacks.add(0, callback)
        }
    }

    override fun addTouchCallback(callback: IFragmentHost.TouchCallback) {
        if (!touchCallbacks.contains(callback)) {
            touchCallbacks.add(0, callback)
        }
    }

    override fun removeTouchCallback(callback: IFragmentHost.TouchCallback) {
        touchCallbacks.remove(callback)
    }

    override fun addBackPressCallback(callback: IFragmentHost.BackPressCallback) {
        if (!backPressCallbacks.contains(callback)) {
            backPressCallbacks.add(0, callback)
        }
    }

    override fun removeWindowCallback(callback: IFragmentHost.WindowCallback) {
        windowCallbacks.remove(callback)
    }

    override fun removeBackPressCallback(callback: IFragmentHost.BackPressCallback) {
        backPressCallbacks.remove(callback)
    }

    override fun removeKeyCallback(callback: KeyEvent.Callback) {
        keyCallbacks.remove(callback)
    }
}
