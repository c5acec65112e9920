/*
 * Shows a full-screen notice that the host account is registered and the app must restart, with
 * one gradient button as its only action. Tapping it asks AccountModel to log out and passes a
 * SignOutCallback bound to this dialog. That callback later signs out of Google and finishes the
 * hosting activity, so the dialog never closes itself. The two public flags are read back through
 * the overridden base-class hooks, while canDismiss is fixed to false.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class RestartDialog() : BaseDialogFragment() {

    /**
     * Read only by isGiftPacksDialog below; true by default.
     */
    var cancelableOnBack = true
    /**
     * Read only by isNewbieGiftDialog below; true by default.
     */
    var cancelableOnTouchOutside = true

    override fun isNewbieGiftDialog(): Boolean {
        return cancelableOnTouchOutside
    }

    override fun isGiftPacksDialog(): Boolean {
        return cancelableOnBack
    }

    /**
     * Always false, whatever the two flags hold.
     */
    override fun canDismiss(): Boolean {
        return false
    }

    @Composable
    override fun Content() {
        // Three color stops spread left to right across the restart button by
        // Brush.horizontalGradient.
        val colors = listOf(
            Color(0xFFFF56D4),
            Color(0xFFFF4752),
            Color(0xFFFF8080),
        )
        // Children of this Box draw in order, so the background image comes first and the icon
        // image last, on top of the card.
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            //背景图
            Image(
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
                painter = painterResource(id = com.fensara.live.R.drawable.bg_csinfo),
                contentDescription = null,
            )
            Column(
                modifier = Modifier
                    .padding(top = 65.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The 62dp top padding leaves room for the overlapping icon: the card starts at
                // 65dp and the icon ends at 15 + 110 = 125dp, so the first line of text begins at
                // 65 + 62 = 127dp, just below it.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .padding(start = 10.dp, end = 10.dp, top = 62.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        text = "Your host account has been registered.",
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        text = "We need to restart the app and switch your account",
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontSize = 12.sp,
                    )
                }

                Spacer(modifier = Modifier.height(32.dp))

                // A 25dp corner on a 44dp-high box is more than half its height, so the ends
                // render as full semicircles; the click shows no ripple, and its interaction
                // source is remembered across recompositions.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 48.dp)
                        .height(44.dp)
                        .fillMaxWidth()
                        .background(
                            Brush.horizontalGradient(colors),
                            RoundedCornerShape(25.dp)
                        )
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // Every tap starts another logout; closing the screen is left to the
                            // callback, which finishes the activity once the response arrives.
                            AccountModel.instance.logout(SignOutCallback(this@RestartDialog))
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label is looked up by key through StringsHelper, unlike the two
                    // hard-coded lines in the card.
                    Text(
                        text = StringsHelper.getString("restart"),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
            // Aligned to TopCenter of the outer Box rather than placed inside the column, so it
            // ignores the column's 65dp offset and sits 15dp from the top.
            Image(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .width(178.dp)
                    .height(110.dp)
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillBounds,
                painter = painterResource(id = com.fensara.live.R.drawable.icon_restart),
                contentDescription = null,
            )
        }
    }
}
