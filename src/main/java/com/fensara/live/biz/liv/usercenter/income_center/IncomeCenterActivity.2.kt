/*
 * Defines a screen that draws its weekly-earnings figures and a time selector with Jetpack
 * Compose, and holds a view model for it. Both text rows of an earnings item place icons inside
 * the text through one shared map of inline content: the amount row gets a leading icon, and the
 * label row gets a trailing arrow. The time selector takes its selected state from the caller and
 * uses it to switch the icon, the text colour and a rotation animation together. Taps on the
 * selector go to the activity's timeViewClick, and taps on an earnings item go to the callback the
 * caller passes in.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.utils.formatAmount
import com.fensara.live.utils.noRippleClickable

class IncomeCenterActivity : AppCompatActivity() {
    /**
     * Comes from the viewModels delegate, so it is created on first access and scoped to this
     * activity, and it survives configuration changes.
     */
    private val viewModel by viewModels<IncomeCenterActivityViewModel>()

    /**
     * The keys must match the strings passed to appendInlineContent exactly, and both Text calls
     * in WeeklyEarningsItemView read this one map. A placeholder whose key has no entry here draws
     * nothing.
     */
    private val inlineContentMap: Map<String, InlineTextContent> =
        mapOf("ic_charming_value_16" to ic_charming_value_16(),
              "ic_arrow_right_gray"  to ic_arrow_right_gray()
        )

    private val lazyTime by lazy {
    }

    /* 周收益项视图 */
    @Composable
    private fun WeeklyEarningsItemView(receivedAmount: Long?,
                                       receivedStringValue: String,
                                       modifier: Modifier = Modifier,
                                       onThumbSelectAction: (() -> Unit)? = null
    ) {
        // The whole column is the tap target and shows no ripple. With a null onThumbSelectAction
        // the click is still attached but does nothing.
        Column(modifier.noRippleClickable { onThumbSelectAction?.invoke() }, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                buildAnnotatedString {
                    // Puts the icon before the amount, so it comes first on the row.
                    appendInlineContent("ic_charming_value_16")
                    withStyle(SpanStyle(color = colorResource(com.mingu.live.R.color.color_333333), fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                        val value = if (receivedAmount != null) receivedAmount.formatAmount() else null
                        append(value)
                    }
                },
                inlineContent = inlineContentMap
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = colorResource(com.mingu.live.R.color.color_999999), fontSize = 10.sp)) {
                        append(receivedStringValue)
                    }
                    // The trailing arrow appears only when a callback is supplied, so only
                    // tappable items show it.
                    if (onThumbSelectAction != null) {
                        appendInlineContent("ic_arrow_right_gray")
                    }
                },
                inlineContent = inlineContentMap
            )
        }
    }

    /* 时间视图 */
    @Composable
    private fun TimeView(currentDisplayValue: String, isSelect: Boolean) {
        // Animates between 0 and 180 degrees whenever isSelect flips, and the trailing icon reads
        // this value below. Selecting turns the icon half a turn, and deselecting turns it back.
        val angle = animateFloatAsState(targetValue = if (isSelect) 180f else 0f, label = "")
        // The clickable has a null indication and its own interaction source, held by remember
        // across recompositions, so a tap shows no ripple and only calls timeViewClick.
        Row(
            modifier = Modifier
                .height(40.dp)
                .wrapContentWidth()
                .padding(horizontal = 10.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { timeViewClick() },
            verticalAlignment = Alignment.CenterVertically, ) {
            // Uses the red icon variant while selected and the plain one otherwise.
            Image(
                painter = painterResource(if (isSelect) R.drawable.icon_diamond_time_red else R.drawable.icon_diamond_time),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            // Selected text uses color_FF4290, the same colour used to tint the trailing icon;
            // unselected text uses color_999999.
            Text(modifier = Modifier.padding(horizontal = 2.dp),
                 text = currentDisplayValue, fontSize = 12.sp,
                 color = colorResource(if (isSelect) com.mingu.live.R.color.color_FF4290 else com.mingu.live.R.color.color_999999))
            // The icon rotates by angle.value during the animation, and it is tinted only while
            // selected; otherwise it keeps the drawable's own colours.
            Image(
                painter = painterResource(R.drawable.icon_diamond_down),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .rotate(angle.value),
                colorFilter = if (isSelect) ColorFilter.tint(colorResource(com.mingu.live.R.color.color_FF4290)) else null,
            )
        }
    }
}
