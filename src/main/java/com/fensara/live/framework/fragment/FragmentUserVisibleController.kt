/*
 * Tracks whether a fragment is actually visible to the user by combining its resumed state with
 * its user-visible hint, and reports changes to a callback and to registered listeners. The owner
 * must forward onResume, onPause and setUserVisibleHint, and call updateWaitingState once the
 * activity is created. A child whose hint turns true while its parent's hint is false is parked:
 * it is marked waiting and its hint is cleared. When the parent becomes visible, waiting children
 * are shown again; when the parent hides, visible children are marked waiting and hidden.
 */
package com.fensara.live.framework.fragment

import androidx.fragment.app.Fragment

class FragmentUserVisibleController(
    private val fragment: Fragment,
    callback: UserVisibleCallback
) {
    /**
     * 用于标识在用户不可见的情况下是否调用过 [Fragment.setUserVisibleHint]
     */
    private var waitingShowToUser = false

    private val callback: UserVisibleCallback = callback
    /**
     * Listeners are notified in insertion order; adding the same listener twice makes it fire
     * twice, and remove takes out only the first occurrence.
     */
    private var listeners: ArrayList<OnUserVisibleListener> = arrayListOf()

    fun addOnUserVisibleListener(listener: OnUserVisibleListener) = listeners.add(listener)

    fun removeOnUserVisibleListener(listener: OnUserVisibleListener) = listeners.remove(listener)

    interface OnUserVisibleListener {
        fun onUserVisibleChanged(isVisibleToUser: Boolean)
    }

    /**
     * 应该在以下函数中调用
     * [Fragment.onResume]
     */
    fun onFragmentResume() {
        // Only a fragment whose hint is true reports a change, so a page hidden in a pager stays
        // silent across resume and pause.
        if (fragment.userVisibleHint) {
            callback.onVisibleToUserChanged(
                true, true
            )
            notifyListeners(true, true)
        }
    }

    /**
     * 应该在以下函数中调用
     * [Fragment.onPause]
     */
    fun onFragmentPause() {
        if (fragment.userVisibleHint) {
            callback.onVisibleToUserChanged(
                false, true
            )
            notifyListeners(false, true)
        }
    }

    /**
     * 应该在以下函数中调用
     * [Fragment.setUserVisibleHint]
     */
    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            val parentFragment = fragment.parentFragment
            //父 Fragment 不可见，且设置当前 Fragment 可见的情况下，不激活当前 Fragment 的任何操作。且记录该 Fragment 状态，方便父 Fragment 可见时将其激活
            if (parentFragment != null && !parentFragment.userVisibleHint) {
                callback.setWaitingShowToUser(true)
                callback.callSuperSetUserVisibleHint(false)
                return
            }
        }
        // A hint change on a fragment that is not resumed is not reported here; onFragmentResume
        // reports it later if the hint is still true.
        if (fragment.isResumed) {
            callback.onVisibleToUserChanged(
                isVisibleToUser, false
            )
            notifyListeners(isVisibleToUser, false)
        }

        //处理嵌套 Fragment 的可见状态
        if (fragment.activity != null) {
            val childFragments = fragment.childFragmentManager.fragments
            if (isVisibleToUser) {
                if (childFragments.size > 0) {
                    for (childFragment in childFragments) {
                        if (childFragment is UserVisibleCallback) {
                            val userVisible = childFragment as UserVisibleCallback
                            if (userVisible.isWaitingShowToUser()) {
                                userVisible.setWaitingShowToUser(false)
                                // Setting the hint goes through the child's own
                                // setUserVisibleHint, which runs the child's controller, so the
                                // change spreads down nested levels.
                                childFragment.userVisibleHint = true
                            }
                        }
                    }
                }
            } else {
                if (childFragments.size > 0) {
                    for (childFragment in childFragments) {
                        if (childFragment is UserVisibleCallback) {
                            val userVisible = childFragment as UserVisibleCallback
                            // Only children that are currently visible get parked, so a child that
                            // was already hidden stays hidden when the parent comes back.
                            if (childFragment.userVisibleHint) {
                                userVisible.setWaitingShowToUser(true)
                                childFragment.setUserVisibleHint(false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断当前 Fragment 是否可见
     */
    fun isVisibleToUser(): Boolean {
        // True only while the fragment is resumed and its hint is true.
        return fragment.isResumed && fragment.userVisibleHint
    }

    fun isWaitingShowToUser(): Boolean {
        return waitingShowToUser
    }

    fun setWaitingShowToUser(waitingShowToUser: Boolean) {
        this.waitingShowToUser = waitingShowToUser
    }

    /**
     * invokeInResumeOrPause is not passed on; listeners receive only the visibility flag.
     */
    private fun notifyListeners(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        if (listeners.size > 0) {
            for (listener in listeners) {
                listener.onUserVisibleChanged(isVisibleToUser)
            }
        }
    }

    interface UserVisibleCallback {
        fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean)

        fun callSuperSetUserVisibleHint(isVisibleToUser: Boolean)

        fun isWaitingShowToUser(): Boolean

        fun setWaitingShowToUser(waitingShowToUser: Boolean)
    }

    fun updateWaitingState() {
        // Applies the same parking rule as setUserVisibleHint to a hint that was set to true
        // before this point, once the parent can be checked.
        if (fragment.userVisibleHint) {
            val parentFragment = fragment.parentFragment
            //父 Fragment 不可见，且设置当前 Fragment 可见的情况下，不激活当前 Fragment 的任何操作。且记录该 Fragment 状态，方便父 Fragment 可见时将其激活
            if (parentFragment != null && !parentFragment.userVisibleHint) {
                callback.setWaitingShowToUser(true)
                callback.callSuperSetUserVisibleHint(false)
            }
        }
    }

}
