/*
 * Shows a dialog telling the user their app is already up to date, with one gradient button that
 * closes it. The class overrides BaseDialogFragment's Content composable to supply the Compose
 * content. That content is a white rounded card holding a bold title, a gray message and the
 * button. The title and message are fixed literals, while the button label is looked up through
 * StringsHelper.
 */
package com.fensara.live.biz.liv.usercenter.update

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mingu.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class LatestVersionTipDialog : BaseDialogFragment() {

    @Composable
    override fun Content() {
        // Modifier order sets the layout. The first 25dp padding sits outside the white background
        // and leaves a margin around the card. The 22dp padding after the background insets the
        // content inside the card. Swapping them would change which area gets painted white.
        Column(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .background(color = Color.White, shape = RoundedCornerShape(16.dp))
                .padding(horizontal = 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed spacers (29, 14, 32 and 24dp) set the vertical gaps between the title,
            // message and button, and below the button.
            Spacer(modifier = Modifier.height(29.dp))
            Text(
                text = "Congratulations!",
                color = colorResource(id = R.color.color_333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "You are currently on the latest version.",
                color = colorResource(id = R.color.color_666666),
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Three fixed ARGB stops are spread evenly from left to right across the button's full
            // width by the horizontal gradient below.
            val colors = listOf(
                Color(0xFFFF56D4),
                Color(0xFFFF4752),
                Color(0xFFFF8080),
            )
            // The box fills the card's width at a fixed 44dp height. Its 25dp corner radius is
            // more than half that height, so both ends render fully rounded.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(colors = colors),
                        shape = RoundedCornerShape(25.dp),
                    )
                    .clickable(
                        remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Tapping anywhere on the button closes the dialog. Because indication is
                        // null, the press shows no ripple, and the remembered interaction source
                        // keeps the same instance across recompositions.
                        dismiss()
                    },
                contentAlignment = Alignment.Center,
            ) {
                // Only this label is resolved by key through StringsHelper; the title and message
                // above are hard-coded English.
                Text(
                    text = StringsHelper.getString("ok"),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
