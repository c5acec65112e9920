/*
 * Click handler that stores PageType.RECORD in the view model's cancelable value.
 */
package com.fensara.live.biz.lucky_bag

class TitleViewRecordClick(private val `$receiver`: LuckyBagSendAndRecordDialog) :
    () -> Unit {
    override fun invoke() {
        `$receiver`.viewModel.pageType.value = PageType.RECORD
    }
}
