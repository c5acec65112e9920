/*
 * A single shared object that accepts a Throwable and ignores it, so no callback is told.
 */
package com.fensara.live.biz.live

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object LiveApiServiceTestChatPad2 : Lambda<Unit>(1), Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
    }

}
