/*
 * Shows a dialog that asks the user to update the app, drawn with Compose inside a
 * BaseDialogFragment through its Content override. A white rounded card stacks a title, a tip,
 * a gradient button that hands the fragment's context to ApkPlatformCtrl.update, and a "next time"
 * link that dismisses the dialog. Both tap targets drop the ripple by pairing a remembered
 * interaction source with a null indication.
 */
package com.fensara.live.biz.liv.usercenter.update

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mingu.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.upgrade.ApkPlatformCtrl
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class CheckUpdateVersionDialog : BaseDialogFragment() {

    @Composable
    override fun Content() {
        // Modifier order matters: the first 25dp padding sits outside the white background, so it
        // acts as a side margin, while the second 22dp padding sits inside the card and insets the
        // content.
        Column(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 22.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(29.dp))
            Text(
                text = StringsHelper.getString("check_for_updates"),
                color = colorResource(id = R.color.color_333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(14.dp))
            Text(
                text = StringsHelper.getString("check_for_updates_tip"),
                color = colorResource(id = R.color.color_666666),
                fontSize = 12.sp
            )
            Spacer(Modifier.height(32.dp))
            // The button fills the width left inside the card's 22dp inner padding. Its corner
            // radius of 25dp is more than half its 44dp height, so the ends are fully round.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(Color(0xFFFF56D4), Color(0xFFFF4752), Color(0xFFFF8080))
                        ),
                        shape = RoundedCornerShape(25.dp)
                    )
                    // Clickable without ripple feedback
                    .composed {
                        // remember can only run in a composable scope, so composed supplies one
                        // each time the modifier is applied. This keeps one
                        // MutableInteractionSource across recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Only the update call runs here. The dialog stays open after the tap,
                            // because dismiss is never called on this path.
                            ApkPlatformCtrl.update(requireContext())
                        }
                    }
            ) {
                Text(
                    text = StringsHelper.getString("update_now"),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(Modifier.height(14.dp))
            Text(
                text = StringsHelper.getString("next_time"),
                modifier = Modifier
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // This link is the only control in the content that closes the dialog;
                            // dismiss comes from the DialogFragment base.
                            dismiss()
                        }
                    },
                color = colorResource(id = R.color.color_999999),
                fontSize = 12.sp
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
