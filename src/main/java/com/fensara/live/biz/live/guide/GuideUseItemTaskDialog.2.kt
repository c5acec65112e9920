/*
 * Draws one tile of a gift or package list from a GiftItemBean, and tapping the tile passes the
 * same bean to onClick. Selection is owned by the caller: the tile keeps no selected state, so the
 * caller must pass a new isSelect to change its look. Every shown value comes from
 * packageGiftItemBean. Each one branches on whether giftInfo is present, reading the gift's icon,
 * name, price and batch, or else the item's own icon and name with a "free" label. An unselected
 * tile shows a quantity badge and the name. A selected tile instead gets a highlight frame, a
 * pulsing icon, an action bar and a batch tag.
 */
package com.fensara.live.biz.live.guide

import android.os.Build
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.fensara.live.R
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.strings.StringsHelper

@Composable
fun PackageItem(
    giftItemBean : GiftItemBean,
    isSelect: Boolean,
    modifier: Modifier = Modifier,
    onClick: ((GiftItemBean) -> Unit)? = null
) {
    // The highlight is added after the caller's modifier, so any size or padding the caller set
    // still applies first. The 6dp corner radius here matches the bottom corners of the action bar
    // below.
    val packageModifier = if (isSelect) {

        modifier
            .background(color = Color(0x33FA354F), RoundedCornerShape(6.dp))
            .border(1.dp, Color(0xFFFA354F), RoundedCornerShape(6.dp))
    }  else {
        modifier
    }.composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        )  {
            // 点击闭包逻辑
            onClick?.invoke(giftItemBean)
        }
    }

    // Every read below goes through ?., so a null packageGiftItemBean still lays out: texts fall
    // back to "" or the free label, and the image gets null data.
    val giftInfoBean = giftItemBean.packageGiftItemBean
    Box (
        modifier = packageModifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.align( Alignment.TopCenter )
        ) {

            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopStart
            ) {
                val context = LocalContext.current
                // The transition runs on every tile, selected or not, but its value is only used
                // when isSelect is true. With RepeatMode.Reverse the scale goes 1 → 0.7 in 500 ms
                // and back in 500 ms, a 1000 ms cycle.
                val infiniteTransition = rememberInfiniteTransition(label = "scale")
                // Selected items pulse between full and 70% size
                val scale by infiniteTransition.animateFloat(
                    initialValue = 1f,
                    targetValue = 0.7f,
                    animationSpec = infiniteRepeatable(
                        animation = keyframes { durationMillis = 500 },
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "scale"
                )
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(
                            if (giftInfoBean?.giftInfo != null) {
                                giftInfoBean?.giftInfo?.icon
                            } else {
                                giftInfoBean?.itemIcon
                            }
                        )
                        .decoderFactory(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
                        .build(),

                    contentDescription = null,
                    placeholder = painterResource(id = R.drawable.iblink_live_room_icon_gift_default),
                    error = painterResource(id = R.drawable.iblink_live_room_icon_gift_default),
                    modifier = Modifier
                        .size(56.dp)
                        .scale(if (isSelect) scale else 1f)
                        .align(Alignment.TopCenter)
                        .padding(top = 8.dp)
                )


                // The quantity badge sits at the bottom end of the icon box and is hidden while
                // the tile is selected. A quantity of 5 reads "x5".
                if (!isSelect) {
                    Box(
                        modifier = Modifier
                            .background(Color(0xFFE500FF), shape = RoundedCornerShape(7.dp))
                            .border(1.dp, Color(0x7AFFFFFF), RectangleShape)
                            .align(Alignment.BottomEnd),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = "x${giftInfoBean?.quantity}",
                            color = Color.White,
                            modifier = Modifier
                                .padding(horizontal = 4.dp, vertical = 1.dp),
                            fontSize = 9.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

            }

            // For a gift the name comes from appLanguageGiftName; otherwise itemName is used. A
            // null name gives an empty line that still takes height.
            if (!isSelect) {
                Text(
                    text = if (giftInfoBean?.giftInfo != null) {

                        giftInfoBean?.giftInfo?.appLanguageGiftName ?: ""
                    } else {
                        giftInfoBean?.itemName ?: ""
                    },
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color.White,
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }


            // The remember has no keys, so the map is built once per tile. Its key "diamond" must
            // match the id passed to appendInlineContent below, and it reserves a 14sp by 14sp
            // slot in the price line.
            val inlineContent = remember {
                mapOf(
                    "diamond" to InlineTextContent(
                        Placeholder(14.sp, 14.sp)
                    ) {
                    }
                )
            }

            // For a gift priced 100 the line is the 14sp slot followed by "100"; if price is null
            // only the slot remains. A non-gift item shows the localized "free" string and no
            // slot.
            val text = buildAnnotatedString {
                if (giftInfoBean?.giftInfo != null) {
                    appendInlineContent("diamond")
                    append(giftInfoBean?.giftInfo?.price?.toString()?:"")
                } else {
                    append(StringsHelper.getString("free"))
                }
            }


            Text(
                text = text,
                inlineContent = inlineContent,
                modifier = Modifier
                    .padding(top = 1.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
                fontSize = 10.sp
            )

            // The action bar is 22dp tall and spans the column width. Its bottom corners match the
            // 6dp frame, so the gradient closes the highlighted tile.
            if (isSelect) {
                val typeModifier = Modifier
                    .fillMaxWidth()
                    .height(22.dp)
                    .align(Alignment.CenterHorizontally)
                Box(
                    modifier = typeModifier
                        .background(brush = Brush.horizontalGradient( colors = listOf(Color(0xFFFF56D4), Color(0xFFFF4752), Color(0xFFFF8080)) )
                            , shape = RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp)),

                    contentAlignment = Alignment.TopStart
                ) {
                    // Only type 3 is labelled "use"; every other type value, including null, is
                    // labelled "send".
                    Text(
                        text = if (giftInfoBean?.type == 3) StringsHelper.getString("use")
                        else StringsHelper.getString("send"),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }
        }

        // This tag is a later child of the outer Box, so it is drawn over the top-start corner of
        // the column. A gift with defaultBatch 10 reads "x10 " with a trailing space; a non-gift
        // item always reads "x1".
        if (isSelect) {
            Text(
                text = if (giftInfoBean?.giftInfo != null) {
                    "x${giftInfoBean?.giftInfo?.defaultBatch} "
                } else {
                    "x1"
                },
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .background(Color(0xFFFE782B), shape = RoundedCornerShape(topStart = 7.dp, topEnd = 7.dp, bottomEnd = 7.dp)
                    )
                    .padding(horizontal = 3.dp, vertical = 2.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Medium,
            )
        }


    }
}
