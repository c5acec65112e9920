/*
 * Draws a Compose card for today's gift bonus: a header with the cycle in brackets, then a
 * fixed-height row of three equal tiles for gift charms, today's rate and the reward count. The
 * charm and reward amounts start with an inline icon placeholder, which is resolved through the
 * activity's shared inline-content map.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatNumber

class IncomeCenterActivity : AppCompatActivity() {

    /**
     * viewModels() scopes this view model to the activity, so it is kept across configuration
     * changes.
     */
    private val viewModel: IncomeCenterViewModel by viewModels()

    /**
     * Backed by Compose snapshot state, so adding an entry later recomposes every Text that reads
     * this map.
     */
    private val inlineContentMap: MutableMap<String, InlineTextContent> = mutableStateMapOf()

    /**
     * The lazy delegate returns CPGoldCoinChartDataLiveData itself on first access. The activity
     * therefore shares that one reference rather than creating its own LiveData.
     */
    private val goldCoinChart: MutableLiveData<CPGoldCoinChartData?> by lazy {
        CPGoldCoinChartDataLiveData
    }

    @Composable
    fun giftBonusSubBlockToday(
        info: ResellerGiftBonusInfo?,
        todayRate: String,
        reward: String,
        modifier: Modifier = Modifier
    ) {
        // The caller's modifier is applied first, so the outer size and placement come from the
        // call site. The rounded background and border are drawn next, and the padding insets only
        // the content inside them.
        Column(
            modifier
                .background(Color.White, RoundedCornerShape(10.dp))
                .border(1.dp, Color(0xFFF9F9F9), RoundedCornerShape(10.dp))
                .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = StringsHelper.getString("today"),
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(1.dp))
                Text(
                    text = "(${info?.cycle})",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.height(13.dp))
            // Each tile uses weight(1f), so the width left after the two 8dp spacers is split into
            // thirds. fillMaxHeight stretches every tile to the 66dp row height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(66.dp)
            ) {
                todayBonusInfo(label = "Gift Charms", modifier = Modifier.weight(1f).fillMaxHeight(), arrowVisible = true) {
                    Text(
                        text = buildAnnotatedString {
                            // The key must match an entry in inlineContentMap for the icon to be
                            // drawn.
                            appendInlineContent("ic_charming_value_14")
                            append(info?.giftCharms?.formatNumber(true))
                        },
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        inlineContent = inlineContentMap
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // todayRate goes in the first positional slot, the one the first tile fills by
                // name as label.
                todayBonusInfo(todayRate, modifier = Modifier.weight(1f).fillMaxHeight()) {
                    todayRateContent(info = info)
                }
                Spacer(modifier = Modifier.width(8.dp))
                todayBonusInfo(reward, modifier = Modifier.weight(1f).fillMaxHeight()) {
                    Text(
                        text = buildAnnotatedString {
                            // Uses the same icon key as the charms tile, so both amounts show the
                            // same icon.
                            appendInlineContent("ic_charming_value_14")
                            append(info?.rewardCount?.formatNumber(true))
                        },
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        inlineContent = inlineContentMap
                    )
                }
            }
        }
    }
}
