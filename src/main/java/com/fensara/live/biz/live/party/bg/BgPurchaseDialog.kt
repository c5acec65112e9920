/*
 * Shows a confirmation dialog for buying a party room background. The price sentence is built with
 * the amount highlighted, and a diamond icon is placed inline before it when the price is in
 * diamonds. On confirm, the dialog checks the diamond balance and either opens the recharge dialog
 * or hands the background to the listener and closes. Callers set bgInfo, priceInfo and
 * onConfirmListener before showing it. These are plain properties, not Compose state, so changing
 * them later does not by itself recompose the content.
 */
package com.fensara.live.biz.live.party.bg

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.fensara.live.R
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.PartyBgInfo
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.ConfirmButton

class BgPurchaseDialog : BaseDialogFragment() {

    /**
     * Confirm does nothing unless this and its code are both non-null.
     */
    var bgInfo: PartyBgInfo? = null
    /**
     * Supplies the amount and currency type. If it is null, the amount is formatted as the text
     * "null", and the highlight search looks for that text.
     */
    var priceInfo: PartyBgInfo.PriceInfo? = null
    /**
     * Called only once the balance check passes, just before the dialog dismisses itself.
     */
    var onConfirmListener: ((PartyBgInfo) -> Unit)? = null

    @Composable
    override fun Content() {
        // Loaded once and kept across recompositions. It is drawn behind the whole Box instead of
        // being used as a Compose painter.
        val bg = remember {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_party_confirm_dialog_bottom_bg)
        }
        val diamondCount = priceInfo?.currencyAmount
        // Keyed on the amount, so the sentence is formatted again only when the price changes. The
        // amount is passed to the format string as a string.
        val contentText = remember(diamondCount) {
            StringsHelper.getString("party_room_confirm_buy_bg_content")
                .format(priceInfo?.currencyAmount.toString())
        }

        Box(
            Modifier.fillMaxWidth().wrapContentHeight().drawBehind {
                // Bounds are reset on every draw so the drawable stretches to the Box's measured
                // size.
                bg?.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                bg?.draw(drawContext.canvas.nativeCanvas)
            },
        ) {
            Column(
                Modifier.fillMaxWidth().wrapContentHeight()
                    .padding(start = 20.dp, top = 56.dp, end = 20.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                        .background(Color.White, RoundedCornerShape(10.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Together with the 56dp top padding, this gap pushes the title below the
                    // top-centred image that the Box draws later.
                    Spacer(modifier = Modifier.height(62.dp))
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = StringsHelper.getString("party_room_confirm_buy_bg_title"),
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(9.dp))

                    // Highlights the price and puts a diamond icon before it when priced in diamonds
                    val annotatedString = buildAnnotatedString {
                        // Splits the sentence around the first occurrence of the amount. For
                        // example, "Spend 100 to buy" with amount 100 becomes "Spend ", then the
                        // icon, then an orange bold "100", then " to buy". If the amount is not
                        // found, the whole sentence is appended plain.
                        var originalText: String = contentText
                        val replaceString = diamondCount.toString()
                        val startIndex = originalText.indexOf(replaceString)

                        if (startIndex != -1) {
                            append(originalText.substring(0, startIndex))
                            // The "diamond" key must match the key in the inlineContent map below,
                            // or the placeholder shows nothing.
                            if (priceInfo?.currencyType == "diamond") {
                                appendInlineContent("diamond")
                            }
                            withStyle(SpanStyle(color = Color(0xFFFF833B), fontWeight = FontWeight.Bold)) {
                                append(replaceString)
                            }

                            originalText =
                                originalText.substring(startIndex + replaceString.length)
                        }
                        append(originalText)
                    }
                    // Reserves a 14sp square in the text line, so the icon scales with the font
                    // size.
                    val inlineContent = mapOf(
                        Pair(
                            "diamond",
                            InlineTextContent(
                                Placeholder(
                                    14.sp,
                                    14.sp,
                                    PlaceholderVerticalAlign.Center,
                                ),
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_bag_dialog_diamond),
                                    contentDescription = null,
                                )
                            },
                        ),
                    )
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        text = annotatedString,
                        inlineContent = inlineContent,
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                }
                Spacer(modifier = Modifier.height(32.dp))
                ConfirmButton(
                    text = StringsHelper.getString("confirm"),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    widthIn = 300.toFloat(),
                    height = 44.toFloat(),
                    onClick = {
                        if (bgInfo != null && bgInfo?.code != null) {
                            // Only diamond prices are checked against the balance. A null amount
                            // counts as 0, which never blocks the purchase.
                            if (priceInfo?.currencyType == "diamond") {
                                val currentDiamonds = DiamondsModel.balance
                                if (currentDiamonds < (priceInfo?.currencyAmount ?: 0L)) {
                                    // Opens the recharge flow while leaving this dialog open, so
                                    // the user can return and confirm again.
                                    RechargeDialogHolder.show(
                                        requireActivity(),
                                        false,
                                        "live_gift_panel",
                                        true,
                                        ""
                                    )
                                    // Leaves the click lambda without notifying the listener or
                                    // dismissing.
                                    return@ConfirmButton
                                }
                            }
                            // The outer check has already established that bgInfo is non-null.
                            onConfirmListener?.invoke(bgInfo!!)
                            // Allowing state loss keeps dismissal from failing when the host has
                            // already saved its state.
                            dismissAllowingStateLoss()
                        }
                    }
                )

                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .composed {
                            // Each use of the modifier gets its own remembered interaction source.
                            // Passing null for indication removes the press ripple from the cancel
                            // text.
                            val interactionSource = remember { MutableInteractionSource() }
                            clickable(interactionSource = interactionSource, indication = null) {
                                dismissAllowingStateLoss()
                            }
                        },
                    text = StringsHelper.getString("cancel"),
                    color = Color(0x66333333),
                    fontSize = 12.sp,
                )
            }

            // Declared after the Column so it draws on top of the card, centred at the top of the
            // Box. The 15dp padding sits inside its 103dp height.
            Image(
                painter = painterResource(id = R.drawable.icon_anchor_start_live_guide),
                contentDescription = null,
                modifier = Modifier
                    .width(178.dp)
                    .height(103.dp)
                    .padding(top = 15.dp)
                    .align(Alignment.TopCenter)

            )

        }
    }

    /**
     * Always reports true to the base dialog class.
     */
    override fun isGiftPacksDialog() = true
}
