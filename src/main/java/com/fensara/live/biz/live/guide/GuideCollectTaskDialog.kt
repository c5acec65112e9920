/*
 * Shows a full-screen dialog that invites the user to collect one task from a `TaskList`, drawn in
 * Compose over a darkening layer. `onCreate` installs a `ComposeView` running `ContentView`, and
 * `show` stretches the window to the whole screen and makes it non-cancelable. `ContentView` first
 * lays out a background image and records its size. It then places the task card and an arrow at
 * heights derived from that size. Tapping the card calls `onTaskCollected` with the task and then
 * dismisses the dialog, so the caller must set that callback before the user can tap.
 */
package com.fensara.live.biz.live.guide

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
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
import com.fensara.live.biz.liv.usercenter.user_task.TaskItemType
import com.fensara.live.biz.liv.usercenter.user_task.TaskList
import com.fensara.live.biz.liv.usercenter.user_task.TaskNoneItemView
import com.fensara.live.biz.liv.usercenter.user_task.TaskNormalItemView
import com.fensara.live.biz.liv.usercenter.user_task.TaskSmallItemView
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import me.jessyan.autosize.AutoSizeCompat

/**
 * Holds the task to display. The two nullable properties below are set by the caller after
 * construction and are read only at click time and at show time.
 */
class GuideCollectTaskDialog(
    context: Context,
    val task: TaskList
):ComponentDialog(context, com.mingu.live.R.style.RBDS) {

    /**
     * Receives the shown task when the card is tapped, just before the dialog dismisses; if it is
     * null, the tap only dismisses.
     */
    var onTaskCollected: ((TaskList) -> Unit)? = null
    /**
     * Read only by the show log; when it is null, the log receives null for both the user id and
     * the channel id.
     */
    var liveRoomItem: SearchLiveRoomItem? = null

    /**
     * Lays out in two passes. The first pass measures the background image, and the card and arrow
     * are composed only after that, because their bottom padding is a fraction of the image
     * height.
     */
    @SuppressLint
    @Composable
    fun ContentView() {
        val contentImage = painterResource(id = R.drawable.ic_guide_newbie_task_collect_bg)
        // Stays Zero until the image reports its size, which keeps the dependent block below from
        // composing.
        var iconSize by remember {
            mutableStateOf(IntSize.Zero)
        }
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = contentImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter)
                    .onGloballyPositioned {
                        iconSize = IntSize(it.size.width, it.size.height)
                    },
                contentScale = ContentScale.FillWidth,
            )
            // Paints a 0xB3 alpha black layer over the whole dialog, on top of the background
            // image, as the dimming.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color(0xB3000000))
            )

            if(iconSize != IntSize.Zero) {
                // Offsets measured from the bottom of the background image
                val topArrowY = iconSize.height * 0.45310014f
                // The card and the arrow are centred in the band between these two heights. For an
                // image 1000 px tall, the band runs from 453.1 px to 643.9 px above the bottom.
                val bottomOffsetY = iconSize.height * 0.6438792f
                // Shared by the card's own onClick and the modifier's clickable, so either path
                // notifies the caller and then dismisses.
                val clickFunc = {
                    onTaskCollected?.invoke(task)
                    dismiss()
                }
                var taskSize by remember {
                    mutableStateOf(IntSize.Zero)
                }
                // Padding comes before onGloballyPositioned in the chain, so taskSize is the
                // card's size without padding. The card stays invisible until it has been
                // measured, because its centring depends on its own height. Example: with a card
                // height of 100 px in the band above, the bottom padding is 453.1 + (190.8 − 100)
                // / 2 = 498.5 px.
                val itemModifier = Modifier
                    .align(Alignment.BottomCenter)
                    .alpha(if (taskSize == IntSize.Zero) 0f else 1f)
                    .padding(
                        start = 12.dp,
                        end = 12.dp,
                        bottom = with(LocalDensity.current) {
                            (topArrowY + (bottomOffsetY - topArrowY - taskSize.height.toFloat()) / 2f).toDp()
                        }
                    )
                    .onGloballyPositioned {
                        taskSize = IntSize(it.size.width, it.size.height)
                    }
                    .composed {
                        // Makes the whole card area clickable with no ripple. This is in addition
                        // to any click handling inside the item views.
                        clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null,
                            onClick = {
                                clickFunc.invoke()
                            }
                        )
                    }

                // Selects the card layout by comparing `displaySize` with each `TaskItemType`'s
                // `type`.
                when (task.displaySize) {
                    TaskItemType.SMALL.type -> {
                       TaskSmallItemView(
                           itemData = task,
                           event = {
                               clickFunc.invoke()
                           },
                           modifier = itemModifier
                       )
                    }

                    TaskItemType.NORMAL.type -> {
                        TaskNormalItemView(
                            itemData = task,
                            event = {
                                clickFunc.invoke()
                            },
                            modifier = itemModifier
                        )
                    }

                    TaskItemType.NONE.type -> {
                        TaskNoneItemView(
                            itemData = task,
                            event = {
                                clickFunc.invoke()
                            },
                            modifier = itemModifier
                        )
                    }

                    else -> {
                        // Any unrecognised `displaySize` value falls back to the small card.
                        TaskSmallItemView(
                            itemData = task,
                            event = {
                                clickFunc.invoke()
                            },
                            modifier = itemModifier
                        )
                    }
                }

                // The arrow is treated as 45 dp tall and centred in the same band. At a density of
                // 3, that gives (643.9 − 135 − 453.1) / 2 + 453.1 ≈ 481 px of bottom padding.
                Image(
                    painter = painterResource(id = R.drawable.ic_guide_newbie_task_collect_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.BottomEnd)
                        .padding(
                            end = 32.dp,
                            bottom = with(LocalDensity.current) {
                                ((bottomOffsetY - 45.dp.toPx() - topArrowY) / 2f + topArrowY).toDp()
                            }
                        )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the `ComposeView` is created, so AutoSize adaptation is cancelled for
        // these resources before the content is composed.
        AutoSizeCompat.cancelAdapt(context.resources)
        val composeView = ComposeView(this.context)
        composeView.setContent {
            ContentView()
        }
        setContentView(composeView)
    }

    override fun show() {
        // When the window is null, the dialog is neither shown nor reconfigured, but the show
        // event below is still logged.
        val window = window
        if (window != null) {
            super.show()

            // The attributes are changed after `super.show()` and then assigned back, so that the
            // window applies them.
            val attributes: WindowManager.LayoutParams = window.attributes
            attributes.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.BOTTOM
                // Turns off the window's own dim; the darkening comes only from the Compose
                // overlay.
                it.dimAmount = 0.0f
                window.decorView.setPadding(0, 0, 0, 0)
                window.attributes = it
            }

            setCanceledOnTouchOutside(false) // touch to dismiss
            setCancelable(false) // back dismiss or not
        }

        // Runs on every call to `show`, whether or not the dialog actually appeared.
        LiveLogHelper.getInstance().log(
            LiveLogType.GuideCollectDialogShow,
            listOf(liveRoomItem?.broadcasterInfo?.userId, liveRoomItem?.channelId)
        )
    }
}
