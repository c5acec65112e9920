/*
 * Renders a confirmation dialog as a white rounded card holding an image, a title, an explanation,
 * a confirm button and a cancel link, all with texts looked up by string key through
 * StringsHelper. Content supplies the Compose body of the BaseDialogFragment. The confirm button
 * opens AristocratActivity and then closes the dialog, while the cancel link only closes it.
 */
package com.fensara.live.biz.im.conversation.popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.biz.live.aristocrat.AristocratActivity
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.ConfirmButton

class GreetingLimitDialog : BaseDialogFragment() {

    @Composable
    override fun Content() {
        // The first horizontal padding comes before the background, so it acts as a 25dp margin
        // outside the white card. The second comes after it and insets the content 22dp inside the
        // card. For example, on a 360dp wide screen the card is 310dp wide and its content is
        // 266dp wide.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 25.dp)
                .background(Color.White, shape = RoundedCornerShape(16.dp))
                .padding(horizontal = 22.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // With a fixed 76dp height, FillHeight and wrapContentWidth, the drawable scales to
            // that height and its width follows its own aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.ic_im_greeting_limit_icon),
                contentDescription = null,
                modifier = Modifier.height(76.dp).wrapContentWidth(),
                contentScale = ContentScale.FillHeight
            )
            Spacer(modifier = Modifier.height(6.dp))
            // These positional arguments map to modifier and color in that order.
            Text(
                text = StringsHelper.getString("im_greeting_time_limited"),
                Modifier,
                Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = StringsHelper.getString("im_greeting_time_limited_explain"),
                Modifier,
                Color(0xFF666666),
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.height(32.dp))
            // requireContext() throws if the fragment is not attached, so the activity is started
            // before the dialog is dismissed.
            ConfirmButton(StringsHelper.getString("check_now"), widthIn = 280f, height = 44f) {
                AristocratActivity.start(requireContext(), null)
                dismissAllowingStateLoss()
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = StringsHelper.getString("cancel"),
                // Clickable without ripple indication
                modifier = Modifier.composed {
                    // composed gives this modifier a composition scope, so remember can keep one
                    // MutableInteractionSource across recompositions.
                    clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {
                        // The state-loss variant does not throw if the host has already saved its
                        // state.
                        dismissAllowingStateLoss()
                    }
                },
                color = Color(0xFF999999),
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
