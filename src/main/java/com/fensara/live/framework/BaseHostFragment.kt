/*
 * A fragment that registers itself with its IFragmentHost activity for back, touch, window and key
 * callbacks only while it is really visible to the user. Visibility combines the resumed state,
 * being added, not hidden, a visible root view and the user-visible hint. Each lifecycle hook that
 * can change one of these records the visibility before its change. It then calls
 * updateCallbackRegistration only when the result differs, so adds and removes stay paired. Its
 * key, touch and focus handlers never consume anything; only onBackPressed can be overridden to
 * return true.
 */
package com.fensara.live.framework

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment

open class BaseHostFragment : Fragment(), IFragmentHost.BackPressCallback, IFragmentHost.TouchCallback,
    IFragmentHost.WindowCallback, KeyEvent.Callback {
    companion object {
        @JvmField
        val fragmentActivityMap = HashMap<Class<out Fragment>, Class<out BaseHostActivity>>()
    }

    private var fragmentView: View? = null

    /**
     * Set in onAttach only when the context implements IFragmentHost; stays null otherwise, so no
     * callbacks reach any host.
     */
    private var host: IFragmentHost? = null
    /**
     * Tracks whether the callbacks are currently registered, so each add and remove happens once
     * per visibility change.
     */
    private var registered = false

    private var resumed = false

    /**
     * Registers when visible and not yet registered, and unregisters when not visible but still
     * registered. Calling it again without a change does nothing.
     */
    protected open fun updateCallbackRegistration() {
        if (isUserVisible) {
            if (!registered) {
                registered = true
                host?.apply {
                    addBackPressCallback(this@BaseHostFragment)
                    addTouchCallback(this@BaseHostFragment)
                    addWindowCallback(this@BaseHostFragment)
                    addKeyCallback(this@BaseHostFragment)
                }
            }
        } else if (registered) {
            registered = false
            host?.apply {
                removeBackPressCallback(this@BaseHostFragment)
                removeTouchCallback(this@BaseHostFragment)
                removeWindowCallback(this@BaseHostFragment)
                removeKeyCallback(this@BaseHostFragment)
            }
        }
    }

    protected val isUserVisible: Boolean
        get() = resumed && isAdded && !isHidden && fragmentView?.visibility == View.VISIBLE && userVisibleHint

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? IFragmentHost)?.apply {
            host = this@apply
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentView = null
    }

    final override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The earlier value is kept before super runs, so the check afterwards can see whether
        // hiding or showing changed visibility.
        isUserVisible.let {
            super.onHiddenChanged(hidden)
            if (it != isUserVisible) {
                updateCallbackRegistration()
            }
        }
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    final override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    final override fun onKeyMultiple(keyCode: Int, count: Int, event: KeyEvent): Boolean {
        return false
    }

    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onPause() {
        isUserVisible.let {
            super.onPause()
            resumed = false
            // A fragment that is being removed also refreshes registration while it pauses, even
            // when the comparison shows no change.
            if (it != isUserVisible || isRemoving) {
                updateCallbackRegistration()
            }
        }
    }

    override fun onResume() {
        isUserVisible.let {
            super.onResume()
            resumed = true
            if (it != isUserVisible) {
                updateCallbackRegistration()
            }
        }
    }

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
    }

    /**
     * Must stay empty and final: the host calls it on every registered fragment.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        isUserVisible.let {
            super.setUserVisibleHint(isVisibleToUser)
            if (it != isUserVisible) {
                updateCallbackRegistration()
            }
        }
    }
}
