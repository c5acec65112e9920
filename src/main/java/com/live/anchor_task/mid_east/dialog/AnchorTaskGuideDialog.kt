/*
 * Shows a full-screen guide dialog built with Compose: a white rounded card sits under an
 * overlapping icon and holds a title, the caller's message and a gradient button. onCreateView
 * first cancels AutoSize adaptation on the inflater's resources, then returns a ComposeView that
 * renders ContentView. onViewCreated then makes the dialog window transparent, unpadded and
 * full-screen, and turns off both back-press and outside-touch cancelling. This leaves the button
 * as the only way out: it dismisses the dialog and then calls onConfirm.
 */
package com.live.anchor_task.mid_east.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.draw.clip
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
 * message is shown as the card's body text, and onConfirm runs once each time the button is
 * tapped.
 */
class AnchorTaskGuideDialog(val message: String = "", val onConfirm: () -> Unit = {}) : DialogFragment() {

    /**
     * The message and callback are not written to the saved Bundle; the defaults above only let the
     * system re-create the fragment, and the restored dialog then closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    @Composable
    private fun ContentView() {
        // The black box fills the whole window, which onViewCreated stretches to the screen, and
        // centers the 307dp-wide card group inside it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // The icon overlaps the top of the card, which is pushed down by its top padding
            Box(modifier = Modifier
                .width(307.dp)
                .wrapContentHeight(),
                contentAlignment = Alignment.TopCenter) {
                // The card starts 70dp below the group's top, and the 110dp-tall icon is drawn
                // from that top. So the icon covers the card's top 110 − 70 = 40dp.
                Box(modifier = Modifier
                    .padding(top = 70.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White),
                    contentAlignment = Alignment.TopCenter) {
                    // This image is the card's first child, so it is drawn behind the Column that
                    // follows. Crop scales it to fill the card width and trims any overflow.
                    Image(painter = painterResource(id = R.drawable.bg_anchor_task_guide), contentDescription = "", modifier = Modifier.fillMaxWidth(1.0F), contentScale = ContentScale.Crop)
                    // The 38dp top padding places the title just above the 40dp band that the icon
                    // covers.
                    Column(modifier = Modifier.padding(top = 38.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = StringsHelper.getString("congratulations"),
                            color = colorResource(id = R.color.color_ffff4290),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Text(
                            text = message,
                            color = colorResource(id = R.color.color_333333),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 24.dp),
                        )
                        // The padding comes before size, so the 24dp gap falls below the 200×44
                        // gradient rather than inside it. A 22dp corner radius is half of the 44dp
                        // height, which gives a pill shape. Passing indication = null removes the
                        // press ripple.
                        Box(modifier = Modifier
                            .padding(bottom = 24.dp)
                            .size(200.dp, 44.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFFFF55CA),
                                        Color(0xFFFF465E),
                                        Color(0xFFFF7C7C),
                                    )
                                ),
                                shape = RoundedCornerShape(22.dp),
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    dismiss()
                                    onConfirm.invoke()
                                },
                            ),
                            contentAlignment = Alignment.Center) {
                            Text(
                                text = StringsHelper.getString("starting_now"),
                                color = Color.White,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
                // The icon is declared after the card, so the Box draws it on top of the card's
                // upper edge.
                Image(
                    painter = painterResource(id = R.drawable.icon_anchor_task_guide),
                    contentDescription = null,
                    modifier = Modifier
                        .size(178.dp, 110.dp),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog window exists by this point, so its settings can be overridden here.
        dialog?.window?.apply {
            // Colour value 0 is fully transparent, so the window's default frame does not show
            // around the Compose content.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // With both flags false, neither an outside tap nor the back key closes the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cancelling the adaptation before the view is built means the dp and sp values in
        // ContentView are not rescaled by AutoSize.
        AutoSizeCompat.cancelAdapt(inflater.context.resources)
        // The ComposeView uses the activity as its context, and the container is not used.
        return ComposeView(requireActivity()).apply {
            setContent {
                ContentView()
            }
        }
    }

}
