/*
 * Shows a full-width dialog that lists price options for a party background, sorted by orderSort.
 * Each option is drawn as a white rounded row with its name, an optional diamond icon and its
 * amount. Tapping a row passes that option to onPriceSelected and then closes the dialog. The
 * caller sets priceList and onPriceSelected before the dialog composes; a null list shows only the
 * background image.
 */
package com.fensara.live.biz.live.party.bg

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fensara.live.R
import com.fensara.live.biz.live.PartyBgInfo
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class BgPriceListDialog : BaseDialogFragment() {

    /**
     * A plain var, not Compose state, so assigning it after Content has composed does not
     * trigger a recomposition; null or empty draws no rows.
     */
    var priceList: List<PartyBgInfo.PriceInfo>? = null

    /**
     * Reaches the base class only as the return value of isGiftPacksDialog.
     */
    @set:JvmName("setCancelableFlag")
    var cancelable = true

    /**
     * Called with the tapped option just before the dismissal; when null, a tap only closes the
     * dialog.
     */
    var onPriceSelected: ((PartyBgInfo.PriceInfo) -> Unit)? = null

    override fun isGiftPacksDialog(): Boolean {
        return cancelable
    }

    @Composable
    fun ItemView(price: PartyBgInfo.PriceInfo, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(13.5.dp))
                .background(Color.White),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = price.amountName.toString(),
                color = Color(0xFF754503),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // Row weight takes all leftover width, pushing the icon and amount against the
            // trailing spacer.
            Spacer(modifier = Modifier.weight(1f))
            // Only the exact string "diamond" adds the icon; any other currency type shows the
            // bare number.
            if (price.currencyType == "diamond") {
                Image(
                    painter = painterResource(R.drawable.ic_live_diamonds),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(2.dp))
            }
            Text(
                text = price.currencyAmount.toString(),
                color = Color(0xFF754503),
                fontSize = 16.sp,
                fontWeight = FontWeight.Black
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
    }

    @Composable
    override fun Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // matchParentSize gives the image the Box's size, which the Column sets, so FillBounds
            // stretches the artwork to however many rows there are.
            Image(
                painter = painterResource(R.drawable.ic_party_confirm_dialog_bottom_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )

            Column(
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        end = 12.dp,
                        top = 32.dp,
                        bottom = 26.dp
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // sortedBy returns a new list and is stable, so orderSort values 3, 1, 2 display
                // as 1, 2, 3, and ties keep their input order.
                priceList?.sortedBy { it.orderSort }?.forEachIndexed { index, priceInfo ->
                    // gap between consecutive items
                    if (index != 0) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    ItemView(
                        price = priceInfo,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(58.dp)
                            // click without ripple
                            .composed {
                                // composed lets each row remember its own interaction source;
                                // indication = null drops the ripple.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    onPriceSelected?.invoke(priceInfo)
                                    // Runs after the callback; allowing state loss avoids a crash
                                    // if the host state was already saved.
                                    dismissAllowingStateLoss()
                                }
                            }
                    )
                }
            }
        }
    }
}
