package com.fensara.live.biz.live

/**
 * Bottom tag
 */
 data class BottomLabel(
    @JvmField val messageType: Int,
    @JvmField val label: CharSequence,
)
