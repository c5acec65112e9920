/*
 * Shows a full-screen, non-cancellable guide overlay with a dimmed background, a bottom-anchored
 * artwork, and the gift item placed inside a band of that artwork with a pointing arrow. Layout
 * takes two passes. The artwork's measured height fixes the band, and the item's own measured size
 * then centres it in that band. When the item's callback fires, the selected gift goes to
 * onGiftSelected and the dialog closes. show() sizes the window after the base show and always
 * writes a log entry.
 */
package com.fensara.live.biz.live.guide

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fensara.live.R
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import me.jessyan.autosize.AutoSizeCompat
import android.os.Build
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.fensara.live.strings.StringsHelper
import androidx.compose.ui.text.PlaceholderVerticalAlign

/**
 * Built on ComponentDialog with a fixed style. The gift is given once at construction and is the
 * only item this dialog presents.
 */
class GuideUseItemTaskDialog(
    context: Context,
    val giftItem: GiftItemBean  // 赠送的礼物对象
): ComponentDialog(context, com.mingu.live.R.style.RBDS) {

    /**
     * Callers set this before the item's callback can fire. If it stays null, the callback only
     * dismisses the dialog.
     */
    var onGiftSelected: ((GiftItemBean) -> Unit)? = null
    /**
     * Read only when show() logs. When it is null, the logged user and channel ids are null.
     */
    var liveRoomItem: SearchLiveRoomItem? = null

    @SuppressLint("UnusedCrossfadeTargetStateParameter")
    @Composable
    fun ContentView() {
        // Holds the artwork's pixel size. It stays Zero until the first layout pass reports it.
        var iconSize by remember { mutableStateOf(IntSize.Zero) }
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Fills the width and sits at the bottom, so its height scales with screen width. That
            // height sets every vertical position below.
            Image(
                painter = painterResource(id = R.drawable.ic_guide_newbie_task_use_item_bg),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter)
                    .onGloballyPositioned { layoutCoordinates ->
                        iconSize = layoutCoordinates.size
                    },
                contentScale = ContentScale.FillWidth
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xB3000000)),
            )
            // The band is derived from the artwork height, so the item and arrow are not composed
            // until that height is known.
            if (iconSize != IntSize.Zero) {
                var taskSize by remember { mutableStateOf(IntSize.Zero) }
                // Upper and lower edges (from the bottom) of the band of the background in which the task item is centred
                val slotTop = iconSize.height * 0.7115839f
                // Worked example: with an artwork height of 1000 px and a task height of 200 px,
                // the bottom padding is (711.58 − 475.18 − 200) / 2 + 475.18 ≈ 493.4 px.
                val slotBottom = iconSize.height * 0.47517732f
                val density = LocalDensity.current
                // The item stays invisible until its own size is measured. Before that, taskSize
                // is Zero and the padding is not yet centred, so hiding it avoids a visible jump.
                PackageItem(
                    giftItem,
                    true,
                    Modifier
                        .align(Alignment.BottomStart)
                        .alpha(if (taskSize == IntSize.Zero) 0f else 1f)
                        .padding(
                            start = 8.dp,
                            bottom = with(density) {
                                ((slotTop - slotBottom - taskSize.height) / 2f + slotBottom).toDp()
                            }
                        )
                        .size(82.dp)
                        .onGloballyPositioned { taskSize = it.size },
                    {
                        // Hands over the gift before dismissing, so the listener runs while the
                        // dialog is still showing.
                        onGiftSelected?.invoke(giftItem)
                        dismiss()
                    }
                )
                // The start padding puts the arrow's left edge at the item's horizontal centre.
                // The bottom padding drops it 26dp below the item's bottom edge.
                Image(
                    painter = painterResource(id = R.drawable.ic_guide_newbie_task_collect_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = with(density) { (taskSize.width / 2f).toDp() } + 8.dp,
                            bottom = with(density) {
                                ((slotTop - slotBottom - taskSize.height) / 2f + slotBottom).toDp()
                            } - 26.dp
                        )
                        .requiredSize(38.dp)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancels AutoSize's density adaptation before the ComposeView is built, so the dp values
        // above use the unadapted density.
        AutoSizeCompat.cancelAdapt(context.resources)
        setContentView(ComposeView(context).apply {
            setContent {
                ContentView()
            }
        })
    }

    override fun show() {

        // Without a window the dialog is never shown, but the log call after this block still
        // runs.
        window?.let {
            super.show()
            val wmLayoutParams = it.attributes
            wmLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            wmLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            wmLayoutParams.gravity = Gravity.BOTTOM
            wmLayoutParams.dimAmount = 0f
            it.decorView.setPadding(0, 0, 0, 0)
            // The attributes are assigned back to the window so the new size, gravity and zero dim
            // take effect.
            it.attributes = wmLayoutParams
            // 设置用户触摸对话框外围是否取消对话框
            setCanceledOnTouchOutside(false)
            // 设置用户是否可以取消对话框
            setCancelable(false)

        }
        // Logs on every show() call, with the broadcaster's user id and the channel id from
        // liveRoomItem.
        LiveLogHelper.getInstance().log(
            LiveLogType.GuideGiftTicketDialog, listOf(
                liveRoomItem?.broadcasterInfo?.userId,
                liveRoomItem?.channelId
            )
        )
    }
}

/*
 * Draws one tile of a gift or package list from a GiftItemBean, and tapping the tile passes the
 * same bean to onClick. Selection is owned by the caller: the tile keeps no selected state, so the
 * caller must pass a new isSelect to change its look. Every shown value comes from
 * packageGiftItemBean. Each one branches on whether giftInfo is present, reading the gift's icon,
 * name, price and batch, or else the item's own icon and name with a "free" label. An unselected
 * tile shows a quantity badge and the name. A selected tile instead gets a highlight frame, a
 * pulsing icon, an action bar and a batch tag.
 */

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

            // For a gift the name comes from giftName; otherwise itemName is used. A
            // null name gives an empty line that still takes height.
            if (!isSelect) {
                Text(
                    text = if (giftInfoBean?.giftInfo != null) {

                        giftInfoBean?.giftInfo?.giftName ?: ""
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
                        Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.TextCenter)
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
