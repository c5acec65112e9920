/*
 * Holds a user's gift entry with a mutable quantity, converts its nested giftInfo into a
 * GiftItemBean, and trims that giftInfo's batch choices to what the quantity allows.
 */
package com.fensara.live.biz.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PackageGiftItemBean(
    val giftInfo: GiftInfo,
    val id: Long,
    val itemId: String,
    var quantity: Int,
    val type: Int,
    val userId: Long,
    val itemIcon: String? = null,
    val itemName: String? = null
) {
    fun toGiftItemBean(): GiftItemBean {
        return GiftItemBean().apply {
            this.animation = giftInfo.animation
            this.category = giftInfo.category
            this.credit = giftInfo.credit.toLong()
            this.giftCode = giftInfo.giftCode
            this.giftName = giftInfo.giftName
            this.icon = giftInfo.icon
            this.id = giftInfo.id.toLong()
            this.price = giftInfo.price.toLong()
            this.unlockLevel = giftInfo.unlockLevel.toLong()
            this.defaultBatch = giftInfo.defaultBatch
            this.activity = giftInfo.activity
            this.animationVideo = giftInfo.animationVideo
            this.batchAmount = giftInfo.batchAmount
            // A gift type that is not numeric becomes 0 instead of throwing.
            this.type = giftInfo.type.toIntOrNull()?:0
            this.unlockIcon = giftInfo.unlockIcon
            this.unlockType = giftInfo.unlockType
        }
    }

    fun updateBatchAmount() {
        val curBatchAmount = giftInfo.batchAmount;
        // Keeps only batch sizes below quantity, then appends quantity itself, so the largest
        // choice is always what is owned: [1, 10, 99] with quantity 20 becomes [1, 10, 20], and
        // quantity 10 gives [1, 10] with no duplicate.
        giftInfo.batchAmount = curBatchAmount.filter { it < this.quantity }.toMutableList().apply {
            add(this@PackageGiftItemBean.quantity)
        }
    }
}
