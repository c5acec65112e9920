/*
 * Shows a reward dialog for a completed invite, drawn in Compose inside the BaseDialogFragment
 * that InviteFinishedRewardDialog extends. Content stacks a banner, a gift image and a white card
 * in one Box, so each later child draws over the earlier ones where they overlap. Tapping the
 * card's gradient button runs the onCollected callback given to the constructor and then dismisses
 * the dialog. The titles come from StringsHelper keys, while the button label is a fixed string.
 */
package com.fensara.live.biz.live.popup.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

/**邀请完成奖励弹窗*/
class InviteFinishedRewardDialog(private val onCollected: () -> Unit) : BaseDialogFragment() {

    constructor() : this({})

    /**
     * Overrides the BaseDialogFragment hook that supplies the dialog body.
     */
    @Composable
    override fun Content() {
        // The uneven start and end insets (28dp and 19dp) give all three stacked layers the same
        // outer bounds.
        Box(
            modifier = Modifier.padding(
                start = 28.dp, end = 19.dp
            )
        ) {
            // The banner spans 37dp to 137dp from the top, so the gift image (0–124dp) covers its
            // upper part and the card (from 124dp) covers its last 13dp.
            Box(
                modifier = Modifier
                    .padding(top = 37.dp, end = 18.dp)
                    .fillMaxWidth()
                    .height(100.dp)
            ) {
                // matchParentSize makes the background take the 100dp banner's size without
                // affecting how the banner is measured.
                Image(
                    painterResource(R.drawable.icon_user_task_complete_bg),
                    modifier = Modifier.matchParentSize(),
                    contentDescription = null
                )
                // Padding comes before background, so the gradient pill only wraps the row's own
                // width rather than the whole banner.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 25.dp)
                        .height(24.dp)
                        .background(
                            brush = Brush.linearGradient(
                                listOf(
                                    Color(0xFFF9FFD0), Color(0xFF9FFCBC), Color(0xFF9FFCBC)
                                )
                            ), shape = RoundedCornerShape(8.dp)
                        ),
                    horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
                ) {
                    // Together with the 8dp spacer at the end, this leaves 4dp on the left and 8dp
                    // on the right inside the pill.
                    Spacer(modifier = Modifier.width(4.dp))
                    // ContentScale.Fit keeps the icon's whole aspect ratio within the 23×20dp box.
                    Image(painter = painterResource(R.drawable.ic_task_finished_dialog_reward), modifier = Modifier
                        .width(23.dp)
                        .height(20.dp), contentDescription = null, contentScale = ContentScale.Fit)
                    Text(
                        text = StringsHelper.get("invite_finished_reward_title"),
                        color = colorResource(com.mingu.live.R.color.color_333333),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
            // Declared after the banner, so it draws on top of it. It is centred on the outer Box,
            // which has no 18dp end inset, unlike the banner and the card.
            Image(
                painterResource(R.drawable.icon_user_task_gift),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(173.dp)
                    .height(124.dp),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // The 124dp top padding equals the gift image's height, so the white card starts right
            // at the image's bottom edge.
            Column(
                modifier = Modifier
                    .padding(top = 124.dp, end = 18.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(16.dp))
            ) {
                // The 32dp vertical padding sets the space above the tip and between the tip and
                // the button.
                Text(
                    text = StringsHelper.get("invite_finished_reward_tip"),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 32.dp),
                    color = colorResource(com.mingu.live.R.color.color_333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )

                // 渐变按钮
                Box(
                    modifier = Modifier
                        .padding(horizontal = 47.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(
                            Brush.verticalGradient(listOf(Color(0xFFFDE97B), Color(0xFFFEB34D))),
                            shape = RoundedCornerShape(24.dp)
                        )
                        // click without ripple
                        .composed {
                            // The button's 24dp corner radius exceeds half its 44dp height, so
                            // both ends are fully round. Inside composed, remember keeps one
                            // MutableInteractionSource per use of the modifier across
                            // recompositions, and indication = null turns off the ripple.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The callback runs before dismiss, so the caller reacts while the
                                // dialog is still showing.
                                onCollected.invoke()
                                dismiss()
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Centred in the gradient box by its contentAlignment.
                    Text(text = "Go Collect", fontSize = 15.sp, color = colorResource(com.mingu.live.R.color.color_333333), fontWeight = FontWeight.Bold)
                }

                // Bottom margin inside the white card, below the button.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
