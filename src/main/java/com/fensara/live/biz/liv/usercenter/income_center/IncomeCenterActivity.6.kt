/*
 * Builds a Compose card showing tomorrow's gift bonus state from a nullable ResellerGiftBonusInfo:
 * the next cycle, its reward ratio, a progress display, what is still needed for the next ratio,
 * the counted gift charms and a countdown. The activity holds a view model, a lazily created
 * confirmation dialog and a map of inline icon content that the card's annotated strings refer to
 * by key. Data flows one way, from the bonusInfo argument straight into texts. Optional fields are
 * read through safe calls, so a null info or a null nested level still composes.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.fensara.live.R
import com.fensara.live.biz.liv.usercenter.user_task.Countdown
import com.fensara.live.utils.formatToKMB

/**
 * The composable is a member function, so the card can read inlineContentMap and the other
 * activity members directly.
 */
class IncomeCenterActivity : AppCompatActivity() {
    /**
     * The viewModels delegate scopes this view model to the activity, so one instance survives
     * configuration changes until the activity finishes.
     */
    private val viewModel by viewModels<IncomeCenterVM>()

    // Inline icon content shared by the annotated texts of the bonus blocks
    val inlineContentMap: Map<String, InlineTextContent> = mapOf(
        "ic_charming_value_16" to InlineTextContent(
            placeholder = Placeholder(
                width = 16.sp,
                height = 16.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Bottom
            ),
            children = {
                AsyncImage(
                    model = R.drawable.ic_charming_value_16,
                    contentScale = ContentScale.Fit,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = AsyncImagePainter.State.Empty.painter,
                    error = AsyncImagePainter.State.Empty.painter
                )
            }
        )
    )

    /**
     * The dialog is built on first access, with this activity passed in, and the same instance is
     * reused afterwards.
     */
    private val dialog by lazy { ExchangeConfirmationDialog(this) }

    /**
     * Draws the tomorrow block. tomorrowRate is a caller-supplied label shown before the next
     * cycle's ratio, and recentCycle fills the day count of the footer line; every other value is
     * read from bonusInfo.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun GiftBonusSubBlockTomorrow(
        bonusInfo: ResellerGiftBonusInfo?,
        tomorrowRate: String,
        recentCycle: Int,
        modifier: Modifier = Modifier
    ) {
        // A Box stacks its children. The Column lays out the content, and the Countdown, declared
        // after it, is drawn over the Column at the top-right corner, beside the header row.
        Box(
            modifier = modifier
                .background(
                    Color.White,
                    shape = RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.dp,
                    color = Color(0xFFF9F9F9),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(start = 10.dp, end = 10.dp, top = 12.dp, bottom = 10.dp)
        ) {
            Column(horizontalAlignment = Alignment.Start) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "Tomorrow", fontSize = 14.sp, color = Color(0xFF333333)
                    )
                    Spacer(Modifier.width(1.dp))
                    // The next cycle is shown in parentheses in smaller grey text, one dp after
                    // the "Tomorrow" title.
                    Text(
                        "(${bonusInfo?.nextCycle})", fontSize = 12.sp, color = Color(0xFF999999)
                    )
                }
                Spacer(Modifier.height(6.dp))
                // The pill pairs the tomorrowRate label with the ratio of the level reached in the
                // next cycle. For example, a rewardRatio of 5 renders as the label followed by a
                // bold pink "5%".
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(color = Color(0xFFFEFFED), shape = RoundedCornerShape(6.dp))
                        .border(
                            width = 1.dp,
                            color = Color(0x73FACD42),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        tomorrowRate,
                        fontSize = 12.sp,
                        color = Color(0xFF333333)
                    )
                    Spacer(Modifier.width(2.dp))
                    Text(
                        "${bonusInfo?.nextCycleLevelInfo?.rewardRatio}%",
                        fontSize = 12.sp,
                        color = Color(0xFFFF4290),
                        fontWeight = FontWeight.W700
                    )
                }
                Spacer(Modifier.height(16.dp))
                // The level list may be null. Only the level count gets a fallback.
                val bonusProgressList = bonusInfo?.rewardRationLevelConfigList
                // A missing info or count becomes 0L, so showBonusProgress always receives a
                // non-null level.
                val level = bonusInfo?.statNextCycleLevelCount ?: 0L
                showBonusProgress(bonusProgressList, level)
                Spacer(Modifier.height(8.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .background(
                            Color(0xFFF9F9F9),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(
                            horizontal = 8.dp,
                            vertical = 12.dp
                        )
                ) {
                    // Reads as "Need [icon] N to upgrade R%". N is nextCycleNextLevelNeedCount
                    // passed through formatToKMB(true) and bolded. R comes from the next level's
                    // info and is shown in pink.
                    val text = buildAnnotatedString {
                        append("Need ")
                        // The id must match a key of inlineContentMap. Otherwise the Text has
                        // nothing to draw in the placeholder slot.
                        appendInlineContent("ic_charming_value_16")
                        withStyle(SpanStyle(color = Color(0xFF333333), fontWeight = FontWeight.W700)) {
                            append(bonusInfo?.nextCycleNextLevelNeedCount?.formatToKMB(true))
                        }
                        append(" to upgrade ")
                        withStyle(SpanStyle(color = Color(0xFFFF4290))) {
                            append("${bonusInfo?.nextCycleLevelNextLevelInfo?.rewardRatio}%")
                        }
                    }
                    // Passing inlineContentMap is what turns the id inserted above into the 16 sp
                    // icon. The base 12 sp grey applies wherever a span sets no style.
                    Text(text, fontSize = 12.sp, color = Color(0xFF666666), inlineContent = inlineContentMap)

                    Spacer(Modifier.height(11.dp))
                    HorizontalDivider(
                        thickness = 1.dp,
                        modifier = Modifier, color = Color(0x0A000000)
                    )
                    Spacer(Modifier.height(11.dp))
                    // Uses the same icon key, but here the spans set 10 sp, which overrides the
                    // Text's 12 sp for those runs. The icon keeps the 16 sp size defined in
                    // inlineContentMap, so it stands taller than the surrounding text.
                    Text(buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF666666),
                                fontSize = 10.sp,
                            )
                        ) {
                            append("Gift Charms ")
                        }
                        appendInlineContent("ic_charming_value_16")
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF333333),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(bonusInfo?.statNextCycleLevelCount?.formatToKMB(true))
                        }
                    }, fontSize = 12.sp, color = Color(0xFF666666), inlineContent = inlineContentMap)
                    // String.format puts recentCycle into %d and the stat cycle's toString into
                    // %s. For example, recentCycle 7 gives "Recent 7 days (…)" with the cycle text
                    // inside the parentheses.
                    Text(
                        "Recent %d days (%s)".format(recentCycle, bonusInfo?.nextCycleLevelStatCycle.toString()),
                        fontSize = 10.sp,
                        color = Color(0xFF999999)
                    )
                }
            }
            // Countdown to the start of the next cycle
            Countdown(
                System.currentTimeMillis() + (bonusInfo?.remainTime ?: 0L),
                Modifier.wrapContentSize().align(Alignment.TopEnd),
                showDays = true,
            ) {}
        }
    }

}
