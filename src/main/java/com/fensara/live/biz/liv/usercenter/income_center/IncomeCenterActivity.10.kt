/*
 * Compose building blocks for an Activity screen whose view model is created lazily.
 * BonusProgressView turns a list of reward ratio levels into marks on a piecewise progress bar
 * filled up to a given value, and labels each mark with an inline icon followed by that level's
 * formatted gift credit. TodayBonusInfo draws a rounded grey card that stacks a caller-supplied
 * value over a small label, with an optional "Myself" tag. The icon is resolved through
 * inlineContentMap by a string id, so that key and the id used in the label text must stay
 * identical.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.utils.withUnit
import com.fensara.live.widget.compose_ui.PiecewiseProgressView
import com.fensara.live.widget.compose_ui.TrapezoidRoundedShape

class IncomeCenterActivity : AppCompatActivity() {
    /**
     * The viewModels delegate creates the view model on first access and scopes it to this
     * Activity, so it survives configuration changes.
     */
    private val viewModel by viewModels<IncomeCenterViewModel>()

    // Inline icons referenced by id from annotated texts
    val inlineContentMap: Map<String, InlineTextContent> = mapOf(
        "ic_charming_value_16" to InlineTextContent(
            Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)
        ) {
            // The 16.sp square placeholder reserves room in the text line, and this image is drawn
            // into it, vertically centered.
            Image(painter = painterResource(R.drawable.ic_charming_value_16), contentDescription = null)
        }
    )

    @Composable
    fun BonusProgressView(data: List<ResellerGiftBonusInfo.RewardRatioLevelConfig>?, progress: Long) {

        // Each level is paired with its own giftCredit. The !! throws if any level has a null
        // giftCredit. Null data gives a null list, which is passed to the progress view as is.
        val piecewisePointList = data?.map {
            Pair(
                it.giftCredit!!,
                it
            )
        }

        // progress is the amount filled, and the paired credit values locate the marks along the
        // bar.
        PiecewiseProgressView(
            pieces = piecewisePointList,
            totalValue = progress,
            modifier = Modifier
                .height(45.dp),
            progressBrush = Brush.horizontalGradient(
                listOf(
                    Color(0xFFFDDE21),
                    Color(0xFFFF9E20)
                )
            ),
            onMarkDraw = {
                Box(modifier = Modifier.size(6.dp).background(Color.White, CircleShape))
            }
        ) {
            // it.second is the level itself, and withUnit(true) formats its credit. A null credit
            // leaves giftCredit null, so the appended text would read "null".
            val giftCredit = it.second?.giftCredit?.withUnit(true)
            Text(
                text = buildAnnotatedString {
                    // This id must equal the key in inlineContentMap.
                    appendInlineContent("ic_charming_value_16")
                    withStyle(SpanStyle(color = Color(0xFF51341A), fontSize = 10.sp)) {
                        append(giftCredit.toString())
                    }
                },
                inlineContent = inlineContentMap
            )
        }
    }

    @Composable
    fun TodayBonusInfo(
        label: String,
        modifier: Modifier = Modifier,
        showMySelf: Boolean = false,
        value: @Composable () -> Unit
    ) {
        Box(
            modifier = modifier
                .background(
                    Color(0xFFF9F9F9),
                    RoundedCornerShape(
                        8.dp
                    )
                )
        ) {
            // Box draws later children on top, so the Column below overlaps this tag, which is
            // pinned to the start edge and vertically centered.
            if (showMySelf) {
                Box(modifier = Modifier
                    .align(Alignment.CenterStart)
                    .background(Color(0xFFFFE3E3), TrapezoidRoundedShape())
                    .padding(horizontal = 14.dp, vertical = 2.dp)) {
                    Text(
                        text = "Myself",
                        color = Color(0xFFFF4290),
                        fontSize = 10.sp
                    )
                }
            }
            // matchParentSize fills the Box without taking part in measuring it. The card's size
            // therefore comes from the passed modifier and the tag.
            Column(
                modifier = Modifier.matchParentSize(),
                verticalArrangement = Arrangement.Center
            ) {
                value()
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = label,
                    color = Color(0xFF999999),
                    fontSize = 10.sp
                )
            }

        }
    }
}
