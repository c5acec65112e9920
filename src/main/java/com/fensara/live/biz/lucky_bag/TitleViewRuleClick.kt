/*
 * Click handler that shows a new LuckyBagRuleDialog through the receiver's child fragment manager.
 */
package com.fensara.live.biz.lucky_bag

class TitleViewRuleClick(private val `$receiver`: LuckyBagSendAndRecordDialog) :
    () -> Unit {
    override fun invoke() {
        LuckyBagRuleDialog().show(`$receiver`.childFragmentManager, "LuckyBagRuleDialog")
    }
}
