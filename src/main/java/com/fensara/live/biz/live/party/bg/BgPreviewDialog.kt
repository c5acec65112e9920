/*
 * Shows a full-screen preview of a party room background in a dialog that hosts a Compose tree.
 * onCreate installs the Compose content, and show() then stretches the window to the whole screen
 * with a black background so the content can draw under a transparent status bar. The content
 * stacks three layers: the background view, a seat grid sized from PartyRoomManager's current seat
 * list, and a close icon that dismisses the dialog.
 */
package com.fensara.live.biz.live.party.bg

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fensara.live.R
import com.fensara.live.biz.live.PartyBgInfo
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.biz.live.party.widget.PartyContainerView

/**
 * partyBgInfo may be null, in which case image, format and effect file all reach PartyBg as
 * null.
 */
class BgPreviewDialog(context: Context, val partyBgInfo: PartyBgInfo?) :
    ComponentDialog(context, com.mingu.live.R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(context).apply {
            setContent {
                ContentView()
            }
        }
        setContentView(composeView)
    }


    /**
     * Window attributes are changed only after super.show(). When window is null, super.show() is
     * never reached, so nothing is displayed.
     */
    override fun show() {
        window?.let { window ->
            super.show()
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = attributes
            window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            // The layout flags let content extend behind the status bar. The transparent status
            // bar color takes effect only together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    @Composable
    fun ContentView() {
        // Box draws its children in order, so the background lies at the bottom and the seats and
        // close icon sit above it. Only those two overlays are padded by the system bar insets,
        // which keeps the background running under the bars.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            PartyBg(
                partyBgInfo?.img,
                partyBgInfo?.format,
                partyBgInfo?.effectFile
            )
            //座位前景
            AndroidView(modifier = Modifier
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(top = 86.dp)
                .wrapContentHeight()
                .width(300.dp)
                ,
                factory = {
                    PartyContainerView(it).apply {
                        // The factory runs once, when the view is created, so the seat count is
                        // read only at that moment. Each entry keeps nothing but its position: a
                        // room with 8 seats yields PartySeatInfo(0) through PartySeatInfo(7),
                        // without any of the seats' contents.
                        updateSeats(PartyRoomManager.seatList.value.mapIndexed { index, _ ->
                            PartySeatInfo(index)
                        })
                    }
                })

            Image(
                painter = painterResource(id = R.drawable.ic_party_room_close),
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.systemBars)
                    .padding(top = 8.dp, end = 8.dp)
                    .size(28.dp)
                    .align(Alignment.TopEnd)
                    // click without ripple indication
                    .composed {
                        // composed gives the modifier its own composition scope, so remember can
                        // keep one interaction source across recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            dismiss()
                        }
                    }, contentDescription = null
            )
        }
    }

}
