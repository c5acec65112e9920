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
                drawPackageItem(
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
                liveRoomItem?.getBroadcasterInfo()?.getUserId(),
                liveRoomItem?.getChannelId()
            )
        )
    }
}
