/*
 * Renders one PK record row in Jetpack Compose for a dialog fragment. The row takes a PkResultResp
 * and a countdown StateFlow. The collected countdown value decides whether the header shows a
 * waiting timer or a tappable "initiate again" link. Tapping the link hands the item and the same
 * flow to showRecordItemClick. The body calls recordUserInfoItem once per side, then draws a score
 * bar from both players' points.
 */
package com.live.pk.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.live.pk.PKProgressView
import com.live.pk.PkResultResp
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.MutableStateFlow

class InvitePKDialog : WeakDialogFragment() {

    private val pkViewModel: Lazy<*>
    private val pkViewModel2: Lazy<*>
    /**
     * Lazy, so the date formatter is built on the first .value read during composition and then
     * reused by every row this dialog renders.
     */
    private val inviteTypeLazy: Lazy<SimpleDateFormat>

    private val countDownLazy: Lazy<*>

    private val contentLazy: Lazy<*>


    /**
     * One row of the PK record list: a header with the start time and either the
     * running countdown or the "initiate again" action, then both players and the score bar.
     */
    @Composable
    fun InvitePKRecordItem(itemData: PkResultResp, countDownFlow: MutableStateFlow<Int>) {

        // Collecting the flow as State makes the whole row recompose whenever the flow emits,
        // which lets the header switch branches without any other trigger.
        val countDown = countDownFlow.collectAsState()
        // The outer 8dp clip rounds all four corners. The header only rounds its own top, so this
        // clip is what rounds the bottom of the white body.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .clip(RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(24.dp)
                    .background(
                        colorResource(id = R.color.color_FF4290), RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp
                        )
                    )
                    .padding(horizontal = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = inviteTypeLazy.value.format(itemData.begTime),
                    color = Color.White,
                    fontSize = 12.sp,
                )
                // This is built on every recomposition, but it is only read in the else branch
                // below.
                val content = buildAnnotatedString {
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(StringsHelper.getString("initiate_again"))
                    }
                }
                // Zero and above count as a running countdown, so 5 shows "waiting(5s)" and 0
                // still shows "waiting(0s)". Any negative value, such as -1, switches to the
                // "initiate again" link.
                if (countDown.value >= 0) {
                    Text(
                        text = "waiting(${countDown.value}s)",
                        color = Color(0xFFFFE642),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                    )
                } else {
                    Text(
                        text = content, color = Color(0xFFFFE642),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        // Clickable without ripple indication
                        modifier = Modifier.composed {
                            // Wrapping the modifier in composed lets remember run inside it, so
                            // each row keeps its own interaction source across recompositions.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The handler receives the flow this row observes, so writing a
                                // value of zero or more to it flips this header back to the
                                // waiting text.
                                showRecordItemClick(itemData, countDownFlow)
                            }
                        }
                    )
                }
            }
            // The body is at least 112dp tall even when the player rows are shorter. The white
            // rect drawn behind fills whatever bounds the column ends up with.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .heightIn(min = 112.dp)
                    .drawBehind {
                        drawRect(Color.White)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both calls get the same item. The boolean picks the side, and with weight 1f
                    // on each, the two sides split the width left over after the 44dp VS image
                    // evenly.
                    recordUserInfoItem(
                        itemData,
                        Modifier
                            .weight(1f)
                            .padding(start = 14.dp),
                        true
                    )

                    Image(
                        painter = painterResource(id = R.drawable.icon_pk_vs),
                        contentDescription = null,
                        modifier = Modifier
                            .width(44.dp)
                            .height(38.dp)
                    )

                    // This is the false side, mirroring the true call above.
                    recordUserInfoItem(
                        itemData,
                        Modifier
                            .weight(1f)
                            .padding(start = 14.dp),
                        false
                    )
                }

                // Missing player data or a null pkPoint both become 0f. For example, a left score
                // of 30 with no right data gives the bar 30f against 0f.
                val leftPoint = itemData.leftPlayerData?.pkPoint?.toFloat() ?: 0f
                val rightPoint = itemData.rightPlayerData?.pkPoint?.toFloat() ?: 0f
                // The bar takes the raw left and right points in that order, so its left part
                // matches the true side drawn above.
                PKProgressView(
                    leftPoint,
                    rightPoint,
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                )
            }
        }

    }


}
