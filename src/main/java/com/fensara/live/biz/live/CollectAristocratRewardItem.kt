/*
 * A single reward row made of amount text and an icon.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CollectAristocratRewardItem(
    val amountText: String?,
    val icon: String?
) {
}
