/*
 * Shows a full-screen guide dialog that cannot be cancelled. It holds a title and a gradient
 * button, and tapping the button dismisses the dialog and then runs the start-live callback.
 * onCreateView turns off AutoSize screen adaptation for the inflater's resources and returns a
 * ComposeView that hosts ContentView. onViewCreated then stretches the dialog window over the
 * whole screen and blocks both back-key and outside-touch dismissal, so the button is the only
 * exit. The title and callback are held as constructor properties.
 */
package com.live.anchor_task.mid_east.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.mingu.live.R
import com.fensara.live.strings.StringsHelper
import me.jessyan.autosize.AutoSizeCompat

/**
 * title is shown as-is, centred in the card, and onStartLive runs once per button tap, after
 * dismiss().
 */
class AnchorStartLiveGuideDialog(
    private val title: String = "",
    private val onStartLive: () -> Unit = {},
) : DialogFragment() {

    /**
     * The title and callback are not written to the saved Bundle; the defaults above only let the
     * system re-create the fragment, and the restored dialog then closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Window settings go here because the dialog and its window exist by now. Every call uses safe
     * calls, so a null dialog or window skips them without error.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The window background is cleared to transparent before the padding and size are set.
        dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Clearing the decor view's padding lets the MATCH_PARENT layout below put the black
        // backdrop right up to the window edges.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // Both flags are needed: setCancelable(false) stops the back key, and
        // setCanceledOnTouchOutside(false) stops taps outside the window.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 防止屏幕适配导致内容变形
        AutoSizeCompat.cancelAdapt(inflater.context.resources)

        // The ComposeView is built on the activity's context, and ContentView composes inside it.
        return ComposeView(requireActivity()).apply {
            setContent {
                ContentView()
            }
        }
    }

    @Composable
    private fun ContentView() {
        // The black layer fills the window and centres the 307dp-wide card group both ways.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // TopCenter stacks the card and the icon from the same top edge. The icon is declared
            // later, so it draws over the card.
            Box(
                modifier = Modifier
                    .width(307.dp)
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopCenter
            ) {
                // The card starts 73dp down, so the 103dp-tall icon overlaps its top by 103 − 73 =
                // 30dp.
                Box(
                    modifier = Modifier
                        .padding(top = 73.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color.White, RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // bg
                    Image(
                        painter = painterResource(id = R.drawable.bg_anchor_task_guide),
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxSize()
                    )

                    // The text begins at 73 + 46 = 119dp from the group's top, which is 16dp below
                    // the icon's 103dp bottom.
                    Column(
                        modifier = Modifier
                            .padding(top = 46.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = title,
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.color_333333),
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(start = 18.dp, end = 18.dp, bottom = 36.dp)
                        )

                        // verticalGradient spreads these three colours from the button's top edge
                        // to its bottom edge.
                        val colors = listOf(
                            Color(0xFFFF55CA),
                            Color(0xFFFF465E),
                            Color(0xFFFF7C7C),
                        )
                        // A 22dp corner radius is half of the 44dp height, which gives the button
                        // fully rounded ends.
                        Box(
                            modifier = Modifier
                                .padding(bottom = 24.dp)
                                .width(200.dp)
                                .height(44.dp)
                                .background(
                                    brush = Brush.verticalGradient(colors = colors),
                                    shape = RoundedCornerShape(22.dp)
                                )
                                .clickable(
                                    interactionSource = remember {
                                        // The remembered interaction source, together with
                                        // indication = null, makes the tap show no ripple or press
                                        // highlight.
                                        MutableInteractionSource()
                                    },
                                    indication = null,
                                ) {
                                    // The dialog is dismissed first, and then the callback runs. A
                                    // double tap could run onStartLive twice, because the click
                                    // handler has no guard.
                                    dismiss()
                                    onStartLive.invoke()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The button label is looked up through StringsHelper under the key
                            // "go_live".
                            Text(
                                text = StringsHelper.get("go_live"),
                                fontSize = 15.sp,
                                color = Color.White,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }

                // The 178×103dp icon is declared last, so it draws on top of the card's upper
                // edge.
                Image(
                    painter = painterResource(id = R.drawable.icon_anchor_start_live_guide),
                    contentDescription = null,
                    modifier = Modifier
                        .width(178.dp)
                        .height(103.dp)
                )
            }
        }
    }
}
