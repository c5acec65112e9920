/*
 * Shows a non-dismissable dialog that lists newbie gifts for a live room and lets the viewer pick
 * one. The caller sets popupResp and liveRoomItem before the fragment is created. onCreate then
 * dismisses the dialog unless popupResp unpacks to a "give_gift_guide" popup whose extra is a
 * NewbieGiftPopupExtra, and it logs the broadcaster and channel. ContentView reads the same extra
 * to build one ItemView row per gift. The selectedIndex state is shared between those rows, so a
 * tap on one row moves the highlight to it.
 */
package com.fensara.live.biz.live.guide

import android.content.Context
import com.fensara.live.App
import android.content.SharedPreferences
import android.os.Bundle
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.fensara.live.R
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.liv.usercenter.user_task.CommonPopupResp
import com.fensara.live.biz.liv.usercenter.user_task.NewbieGiftPopupExtra
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class InduceSendNewbieGiftDialog: BaseDialogFragment() {
    /**
     * Plain properties set by the caller. They are not written to the Bundle, so a recreated
     * fragment would not have them, which fits the dismissal in onCreate.
     */
    var popupResp: CommonPopupResp? = null
    var liveRoomItem: SearchLiveRoomItem? = null

    /**
     * Compose state holding the position of the highlighted gift. It starts at 0, so the first
     * gift is preselected. Writing to it recomposes every row, and the row whose index matches
     * draws as selected.
     */
    val selectedIndex = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // 处理配置更改后的弹窗关闭，不恢复
            dismissAllowingStateLoss()
        }
        // The run block yields null when the popup is the wrong type or carries the wrong extra,
        // and yields the popup itself when it fits. The elvis operator therefore dismisses in
        // three cases: popupResp is null, type is not "give_gift_guide", or unpackingExtraData is
        // not a NewbieGiftPopupExtra. unpackingData() runs before that check reads
        // unpackingExtraData.
        popupResp?.run {
            unpackingData()
            if (!(type == "give_gift_guide" && unpackingExtraData is NewbieGiftPopupExtra)) {
                null
            } else {
                this
            }
        } ?: dismissAllowingStateLoss()
        // The log call runs on every onCreate, including the paths that just dismissed. Either
        // list entry is null when liveRoomItem or its broadcasterInfo is missing.
        LiveLogHelper.getInstance().log(
            LiveLogType.InduceSendNewbie,
            listOf(
                liveRoomItem?.broadcasterInfo?.userId,
                liveRoomItem?.channelId
            )
        )
    }

    override fun canDismiss(): Boolean {
        return false
    }

    @Composable
    override fun Content() {
        // The drawable is fetched once per composition. drawBehind then stretches it to the
        // column's current size on every draw, so the background follows the column height as the
        // number of gifts changes.
        val bgDrawable = ContextCompat.getDrawable(
            LocalContext.current,
            R.drawable.ic_induce_send_newbie_gift_dialog_bg
        )
        Column(
            Modifier
                .padding(horizontal = 40.dp)
                .drawBehind {
                    bgDrawable?.apply {
                        this.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                    }?.draw(drawContext.canvas.nativeCanvas)
                },
            Arrangement.Top,
            Alignment.Start
        ) {
            // Reserves at least 55 + 44 + 44 = 143dp at the top of the card. The gift list below
            // starts a further 44dp down.
            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = (55 + 44 + 44).dp)
            ) {

            }
            Column(
                Modifier
                    .padding(top = 44.dp)
                    .fillMaxWidth()
            ) {
                // Reads the extra that onCreate validated. The safe cast means a null or
                // mismatched extra renders no rows instead of throwing.
                val extra = popupResp?.unpackingExtraData as? NewbieGiftPopupExtra
                extra?.giftInfoList?.forEachIndexed { index, item ->
                        if (index != 0) {
                            Spacer(Modifier.height(10.dp))
                        }
                        ItemView(
                            giftInfo = item, isSelect = selectedIndex.intValue == index,
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .fillMaxWidth()
                                .height(56.dp),
                            onClick = {
                                selectedIndex.intValue = index
                            }
                        )
                    }

                Spacer(Modifier.height(22.dp))
                // The follow state is queried on each composition. isFollowed needs both a
                // successful lookup and an active follow, so a failed lookup falls back to the
                // follow-and-send label.
                val followState = ContactModel.instance
                    .getFollowCache(liveRoomItem?.broadcasterInfo?.userId)
                val isFollowed = followState?.isInFollowCache == true && followState.isInfFollow
                val bg = Brush.horizontalGradient(
                    listOf(
                        Color(0xFFFF55CA),
                        Color(0xFFFF465E),
                        Color(0xFFFF7C7C)
                    )
                )
                Box(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 12.dp)
                        .widthIn(min = 200.dp)
                        .height(42.dp)
                        .background(bg, shape = RoundedCornerShape(100))
                        // click without ripple
                        .composed {
                            // Remembering a private interaction source inside composed gives each
                            // element its own source. Passing a null indication removes the
                            // ripple.
                            val interactionSource = remember { MutableInteractionSource() }
                            clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = NewbieGiftClickAction(isFollowed, this@InduceSendNewbieGiftDialog, extra)
                            )
                        }
                ) {
                    Text(
                        StringsHelper.getString(
                            if (isFollowed) {
                                "send"
                            } else {
                                "induce_send_newbie_gift_btn_follow_and_send"
                            }
                        ),
                        Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(Modifier.height(8.dp))
                Text(
                    StringsHelper.getString("skip"),
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        // click without ripple
                        .composed {
                            val interactionSource = remember { MutableInteractionSource() }
                            clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = NewbieGiftDismissAction(this@InduceSendNewbieGiftDialog)
                            )
                        },
                    color = Color(0x66333333),
                    fontSize = 12.sp,
                )
                Spacer(Modifier.height(15.dp))
            }
        }
    }

    /**
     * Draws one gift row. It takes its highlight from isSelect and reports taps through onClick,
     * so the caller owns the selection state.
     */
    @Composable
    fun ItemView(
        giftInfo: NewbieGiftPopupExtra.GiftInfo,
        isSelect: Boolean,
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)? = null
    ) {
        Row(
            modifier
                // click without ripple
                .composed {
                    val interactionSource = remember { MutableInteractionSource() }
                    clickable(interactionSource = interactionSource, indication = null) {
                        onClick?.invoke()
                    }
                }
                .background(
                    if (isSelect) Color(0xFF84DAFF)
                    else Color.White,
                    RoundedCornerShape(10.dp)
                )
                .padding(2.dp)
                .run {
                    if (isSelect) {
                        background(Color.White, RoundedCornerShape(10.dp))
                            .padding(1.dp)
                            .background(
                                Brush.linearGradient(
                                    listOf(Color(0xFFE7ECFD), Color(0xFFF3E6EF))
                                ),
                                RoundedCornerShape(10.dp)
                            )
                    } else {
                        background(
                            Brush.linearGradient(
                                listOf(Color(0xFFEFEFF1), Color(0xFFFCF5E5))
                            ),
                            RoundedCornerShape(10.dp)
                        )
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the name both prefer the gift nested under packageGiftItemBean and fall
            // back to the outer giftInfo. If both are null, the image gets a null model and the
            // name becomes an empty string.
            AsyncImage(
                giftInfo.giftInfo?.packageGiftItemBean?.giftInfo?.icon ?: giftInfo.giftInfo?.icon,
                contentDescription = null,
                Modifier.size(46.dp).alignByBaseline()
            )
            Spacer(Modifier.width(4.dp))
            Text(
                giftInfo.giftInfo?.packageGiftItemBean?.giftInfo?.giftName ?: giftInfo.giftInfo?.giftName ?: "",
                Modifier.weight(1f).alignByBaseline(),
                Color(0xFF333333),
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.width(4.dp))
            val id = "diamond"
            // The map is remembered so it is not rebuilt on every recomposition. Its key must
            // match the id passed to appendInlineContent, which reserves a 14×14sp slot centred on
            // the text line.
            val inlineContent = remember {
                mapOf(
                    id to InlineTextContent(
                        Placeholder(
                            width = 14.sp, height = 14.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        )
                    ) {
                    }
                )
            }
            val annotatedText = buildAnnotatedString {
                // Any non-zero quantity shows the "free" string with no placeholder. Only quantity
                // 0 shows the slot followed by the price. For example, quantity 2 shows the free
                // text, while quantity 0 with price 100 shows the slot then "100". A null price
                // prints "".
                if (giftInfo.quantity != 0) {
                    append(StringsHelper.getString("free"))
                } else {
                    appendInlineContent(id)
                    append((giftInfo.giftInfo?.price ?: "").toString())
                }
            }
            Text(
                annotatedText,
                Modifier.padding(end = 10.dp).alignByBaseline(),
                Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                inlineContent = inlineContent
            )
        }
    }

    companion object {
        /**
         * A global preferences store named "induce_send_newbie_gift_dialog". It is created lazily
         * on first access and shared by every instance through the companion object.
         */
        val sp: SharedPreferences by lazy {
            App.appContext!!.getSharedPreferences("induce_send_newbie_gift_dialog", Context.MODE_PRIVATE)
        }
    }
}
