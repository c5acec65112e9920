/*
 * Runnable that runs a queued callback on an AnchorLiveStreamPlayImpl. Which constructor is used
 * sets kind: offline logging plus onStop, or a loading notice for one uid. Its fields are fixed at
 * construction, but impl's state is read only when run executes.
 */
package com.live.stream.base

import com.fensara.live.utils.LogUtil

/**
 * Runnable 封装，延迟执行 AnchorLiveStreamPlayImpl 的回调。
 * kind 语义：
 *   0 → 记录用户下线日志并调用 callback.onStop()
 *   1 → localAudioMuted 为 false 时调用 callback.onLoadingChanged(uid)
 */
class UserOfflineTask : Runnable {
    val kind: Int
    val uid: Int
    val impl: AnchorLiveStreamPlayImpl

    /**
     * Impl first builds kind 1, the loading notice. Extra is later passed to onLoadingChanged.
     */
    constructor(impl: AnchorLiveStreamPlayImpl, extra: Int) {
        this.kind = 1
        this.impl = impl
        this.uid = extra
    }

    /**
     * Int first builds kind 0, the offline case. Only the argument order tells it apart from the
     * other constructor.
     */
    constructor(extra: Int, impl: AnchorLiveStreamPlayImpl) {
        this.kind = 0
        this.uid = extra
        this.impl = impl
    }

    override fun run() {
        when (kind) {
            0 -> {

                LogUtil.getInstance().log(
                    "Live-AnchorLiveRoom",
                    "User offline, uid: $uid"
                )
                impl.callback?.onStop()
            }
            else -> {
                // localAudioMuted is read when the task runs, not when it is built, so a mute set
                // in between suppresses the call.
                if (!impl.localAudioMuted) {
                  impl.callback?.onLoadingChanged(uid)
                }
            }
        }
    }

}
