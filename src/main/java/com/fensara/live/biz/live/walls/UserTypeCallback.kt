/*
 * Sets the shared flag to true only when the received user's type is 2, false for null, then
 * releases the latch for a waiting thread.
 */
package com.fensara.live.biz.live.walls

import android.webkit.ValueCallback
import com.fensara.live.biz.entity.UserInfo
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class UserTypeCallback(
    private val isAnchor: Ref.BooleanRef,
    private val latch: CountDownLatch
) : ValueCallback<UserInfo?> {

    override fun onReceiveValue(value: UserInfo?) {
        isAnchor.element = (value as UserInfo?)?.userType == 2
        latch.countDown()
    }
}
