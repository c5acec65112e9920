/*
 * A Compose menu sheet with three tappable text rows. The first opens the recharge dialog for the
 * host activity. The second stacks a GameDiamondExchangeDialog on this dialog's child fragment
 * manager. The third dismisses the menu. The cancelable flag is passed back to the base class
 * through isGiftPacksDialog.
 */
package com.fensara.live.biz.liv.game_diamond

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mingu.live.R
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class GameDiamondExchangeMenuDialog : BaseDialogFragment() {
    @JvmField
    var cancelable = true

    /**
     * Returns cancelable unchanged, so the base class's use of this hook always follows that flag.
     */
    override fun isGiftPacksDialog(): Boolean {
        return cancelable
    }

    @Composable
    override fun Content() {
        // Calling fillMaxSize and then wrapContentHeight lets the column span the full width while
        // its height shrinks to fit the rows. Only the top corners are rounded, which gives it a
        // sheet shape.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight()
                .background(
                    Color.White,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 32 dp spacers before, between and after the rows keep all the gaps equal.
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // activity is null when the fragment is not attached, and in that case the tap
                    // does nothing.
                    activity?.let {
                        RechargeDialogHolder.showRechargeDialog(it, true, null, null)
                    }
                },
                text = "Recharge Diamond", 
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                color = colorResource(id = R.color.color_333333),
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Because it is shown on childFragmentManager, the exchange dialog belongs to
                    // this menu, and the menu stays open underneath it.
                    GameDiamondExchangeDialog().show(childFragmentManager, "GameDiamondExchangeDialog")
                },
                text = StringsHelper.get("exchange_diamonds"), 
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                color = colorResource(id = R.color.color_333333),
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Closes only this menu; nothing else is opened or notified.
                    dismiss()
                }, text = StringsHelper.get("cancel"), 
                fontSize = 16.sp,
                color = Color(0xFF8A8F99)
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
