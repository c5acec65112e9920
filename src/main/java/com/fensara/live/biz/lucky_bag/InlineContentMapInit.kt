/*
 * Builds the inline content map for text that embeds the id ic_live_diamonds, drawing
 * sendRecordIconLambda in a placeholder that uses EVCzZv(12) for both width and height.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.unit.EVCzZv

internal object InlineContentMapInit : () -> Map<String, InlineTextContent> {
    override operator fun invoke(): Map<String, InlineTextContent> =
        mapOf(
            "ic_live_diamonds" to InlineTextContent(
                Placeholder(EVCzZv(12), EVCzZv(12)),
                `ComposableSingletons$LuckyBagSendAndRecordDialogKt`.`sendRecordIconLambda-1209676332`
            )
        )
}
