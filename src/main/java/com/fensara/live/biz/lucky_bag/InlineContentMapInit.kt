/*
 * Builds the inline content map for text that embeds the id ic_live_diamonds, drawing
 * sendRecordIconLambda in a placeholder that uses 12.sp for both width and height.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.sp

internal object InlineContentMapInit : () -> Map<String, InlineTextContent> {
    override operator fun invoke(): Map<String, InlineTextContent> =
        mapOf(
            "ic_live_diamonds" to InlineTextContent(
                Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.TextCenter),
                ComposableSingletonsLuckyBagSendAndRecordDialog.sendRecordIconLambda
            )
        )
}
