/*
 * Mirrors the fragment's view lifecycle into its own registry, but holds it at STARTED while the
 * fragment is not visible to the user. Events from viewLifecycleOwner are forwarded, except an
 * ON_RESUME that arrives while hidden. A visibility listener, registered between ON_CREATE and
 * ON_DESTROY, then moves the registry between STARTED and RESUMED. For example, a fragment that
 * resumes while hidden stays STARTED until it is shown, then becomes RESUMED.
 */
package com.fensara.live.biz.live.reach

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.framework.fragment.FragmentUserVisibleController

/**
 *  根据fragment的visible生命周期给到外部 套一个lifecycleOwner
 * 使其与fragment 的生命周期相对独立 只在该fragment可见时获取 该生命周期状态 但功能基本与viewLifecycleOwner相同
 */
internal class VisibleToUserFragmentLifecycleOwner(
    private val fragment: BaseFragment
) : LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    /**
     * lazy yields one listener instance, so the object removed on ON_DESTROY is the same one that
     * was added on ON_CREATE.
     */
    private val onUserVisibleListener = lazy {
        object : FragmentUserVisibleController.OnUserVisibleListener {
            override fun onUserVisibleChanged(visible: Boolean) {
                // Visibility changes are acted on only in STARTED or RESUMED, so they never push
                // the registry past the view's own lifecycle.
                if (visible && registry.currentState == Lifecycle.State.STARTED) {
                    // fragment 对于用户可见 但是生命周期过低修正为resumed状态
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                } else if (!visible && registry.currentState == Lifecycle.State.RESUMED) {
                    // 对于用户不可见 但是生命周期仍在resumed修正为started状态
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
            }
        }
    }

    init {
        // 监听fragment的各个生命周期
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Reading viewLifecycleOwner in init requires the fragment's view to exist when
                // this owner is constructed.
                if (event == Lifecycle.Event.ON_CREATE) {
                    // 增加该fragment用户可见监听
                    fragment.visibleController.addOnUserVisibleListener(onUserVisibleListener.value)
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // 移除该fragment用户可见监听
                    fragment.visibleController.removeOnUserVisibleListener(
                        onUserVisibleListener.value
                    )
                }

                // The registry stays STARTED here; the visibility listener issues ON_RESUME later.
                if (event == Lifecycle.Event.ON_RESUME && !fragment.isVisibleToUser()) {
                    // 如果恢复的时候用户不可见 等待用户可见后恢复
                    return
                }

                // Every other event, ON_PAUSE and ON_DESTROY included, is forwarded, so teardown
                // always follows the fragment's view.
                registry.handleLifecycleEvent(event)
            }
        })
    }

    override val lifecycle: Lifecycle get() = registry
}
