/*
 * Click handler that closes the receiving LuckyBagSendAndRecordDialog by calling dismiss.
 */
package com.fensara.live.biz.lucky_bag

class TitleViewDismissClick(private val `$receiver`: LuckyBagSendAndRecordDialog) :
    () -> Unit {
    override fun invoke() {
        `$receiver`.dismiss()
    }
}
