/*
 * Wraps the current waiting connect user, which may be null, as one value.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveWaitConnectListExtra(
    val current: LiveWaitConnectUser?
)
