/*
 * Shows the fee note for the selected amount option: an inline diamond icon followed by the amount
 * minus the handling fee.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.biz.liv.usercenter.bind.RetractText
import com.fensara.live.utils.formatAmount

/** 手续费说明:实际发放金额 = 金额 - 手续费。 */
@Composable
internal fun AmountSummaryText(
    dialog: LuckyBagSendAndRecordDialog,
    amountList: List<AmountInfo>,
    amountIndex: State<Int>,
) {
    // The same 70% white colors the text and tints the inline icon.
    val textColor = Color.White.copy(alpha = 0.7f)
    // Reading amountIndex here recomposes the note when the selection changes; an out-of-range
    // index such as -1 gives null, so both values fall back to 0.
    val currentItem = amountList.getOrNull(amountIndex.value)
    val amount = currentItem?.amount?.toLongOrNull() ?: 0L
    val handlingFee = currentItem?.handlingFee?.toLongOrNull() ?: 0L
    val content = buildAnnotatedString {
        withStyle(SpanStyle(color = textColor, fontSize = 11.sp)) {
            append("This amount includes handing fees,and the actual amount issued is ")
        }
        // This slot is filled by the entry with this key in dialog.inlineContentMap, which is
        // passed to RetractText below.
        appendInlineContent("ic_live_diamonds")
        withStyle(SpanStyle(color = textColor, fontSize = 11.sp)) {
            // For example, an amount of "1000" and a handlingFee of "50" give formatAmount(950).
            append(formatAmount(amount - handlingFee))
        }
    }
    RetractText(
        text = content,
        color = textColor,
        inlineContent = dialog.inlineContentMap,
    )
    // 24dp of space separates this section from the items that follow.
    Spacer(modifier = Modifier.height(24.dp))
}
