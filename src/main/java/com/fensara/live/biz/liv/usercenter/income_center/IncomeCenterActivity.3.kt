/*
 * Builds parts of the income-center screen as Compose UI inside an AppCompatActivity. The activity
 * holds a view model obtained through a factory, a lazily read config flag and a map of inline
 * icon content, while private composables draw the cards. One card lists four verified-user
 * privileges under an italic title with a highlight bar behind it. Another frames a titled
 * gift-bonus block and hands the same ResellerGiftBonusInfo to a summary row and a level row.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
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
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.biz.liv.usercenter.bind.RetractText

/**
 * 收益中心
 */
class IncomeCenterActivity : AppCompatActivity() {

    /**
     * The viewModels delegate builds the view model on first access using the factory from
     * SecondaryViewModel.create(this) and scopes it to this activity, so it outlives configuration
     * changes.
     */
    private val viewModel: IncomeCenterViewModel by viewModels { SecondaryViewModel.create(this) }

    /**
     * Being lazy, the preference is looked up once on first access and the value is then cached,
     * so later changes to the stored config are not seen by this activity instance.
     */
    private val needSync by lazy { com.live.module.common.pref.Pref.onlineSystemConfig.isGodMALT }

    /**
     * A Text given this map as inlineContent replaces each inline-content annotation whose id
     * equals DESCRIBE_ASSIGN_A_RESELLER_INLINE_CONTENT_ID with a 14sp square slot; an annotation
     * with any other id finds no entry here.
     */
    private val inlineContentMap: Map<String, InlineTextContent> =
        mapOf(
            Pair(
                DESCRIBE_ASSIGN_A_RESELLER_INLINE_CONTENT_ID,
                InlineTextContent(
                    Placeholder(
                        width = 14.sp,
                        height = 14.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.AboveBaseline
                    )
                ) {
                    // The slot is sized in sp and the icon in dp, so at a font scale of 1.3 the
                    // slot is about 18.2dp wide while the icon stays 14dp.
                    IconByRes(
                        modifier = Modifier.size(14.dp),
                        res = R.drawable.icon_income_center_tip,
                    )
                }
            )
        )

    /**
     * Draws a fixed card: it takes no parameters and reads no state, so its content is the same on
     * every composition.
     */
    @Composable
    private fun VerifiedUserPermissionView() {
        // Modifier order matters here: background and border come before padding, so they cover
        // the full card bounds and the 10dp horizontal inset shrinks only the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFFFFF8FB), Color(0xFFFFFDFE), Color(0xFFFFFFFF))
                    ),
                    RoundedCornerShape(12.dp)
                )
                .border(1.dp, Color(0xFFFFFFFF), RoundedCornerShape(12.dp))
                .padding(horizontal = 10.dp)
        ) {
            Spacer(Modifier.height(13.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.icon_income_center_1),
                    contentDescription = null
                )
                Spacer(Modifier.width(6.dp))
                // Box children draw in order, so the highlight comes first and sits behind the
                // Text. matchParentSize does not take part in measuring, so the box gets its size
                // from the Text alone.
                Box {
                    // Fading highlight bar drawn behind the title
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .padding(top = 13.dp, bottom = 5.dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(Color(0xFFFF08DD).copy(alpha = 0.16f), Color(0x01FF0ADD))
                                ),
                                RoundedCornerShape(5.dp)
                            )
                    )
                    // The 4dp vertical padding adds height to the box. With the bar inset 13dp
                    // from the top and 5dp from the bottom, the bar covers only the lower part of
                    // the title line.
                    Text(
                        text = "Verified User Permission",
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = Color(0xFFFFB65A),
                        fontSize = 14.sp,
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            // All four privilege lines share one span style and are separated by 6dp spacers, so
            // adding a line means repeating the same RetractText and spacer pair.
            RetractText(
                buildAnnotatedString {
                    withStyle(SpanStyle(color = Color(0xFF999999), fontSize = 12.sp)) {
                        append("Withdraw/Cash out")
                    }
                }
            )
            Spacer(Modifier.height(6.dp))
            RetractText(
                buildAnnotatedString {
                    withStyle(SpanStyle(color = Color(0xFF999999), fontSize = 12.sp)) {
                        append("Exchange Charms to Diamonds")
                    }
                }
            )
            Spacer(Modifier.height(6.dp))
            RetractText(
                buildAnnotatedString {
                    withStyle(SpanStyle(color = Color(0xFF999999), fontSize = 12.sp)) {
                        append("Party Hourly Reward")
                    }
                }
            )
            Spacer(Modifier.height(6.dp))
            RetractText(
                buildAnnotatedString {
                    withStyle(SpanStyle(color = Color(0xFF999999), fontSize = 12.sp)) {
                        append("Monthly Party Salary")
                    }
                }
            )
            Spacer(Modifier.height(24.dp))
        }
    }

    /**
     * The caller's modifier is applied first, so the size and placement it sets wrap the
     * background, border and padding added here.
     */
    @Composable
    private fun GiftBonusBlock(
        info: ResellerGiftBonusInfo,
        title: String,
        summaryLabel: String,
        summaryValue: String,
        levelLabel: String,
        level: Int,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier
                .background(Color(0xFFFFFCF6), RoundedCornerShape(12.dp))
                .border(1.dp, Color(0xFFFFEAC1), RoundedCornerShape(12.dp))
                .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 16.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .fillMaxWidth(),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(13.dp))
            // info goes to both rows. summaryLabel and summaryValue reach only the summary, and
            // levelLabel and level reach only the level row.
            GiftBonusSummary(info, summaryLabel, summaryValue, Modifier.fillMaxWidth())
            Spacer(Modifier.height(10.dp))
            GiftBonusLevel(info, levelLabel, level, Modifier.fillMaxWidth())
        }
    }
}
