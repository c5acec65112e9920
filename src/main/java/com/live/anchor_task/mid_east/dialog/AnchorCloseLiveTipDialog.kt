/*
 * Shows a full-screen confirmation dialog, built with Compose, that displays a caller-supplied
 * message and offers two actions. The gradient continue button only dismisses the dialog. The
 * smaller close text dismisses it and then runs onClose. onCreateView first cancels AutoSize
 * adaptation on the inflater's resources and then hosts ContentView in a ComposeView.
 * onViewCreated runs afterwards, once the dialog window exists, and strips and stretches that
 * window so the Compose layout alone decides where the card sits.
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

class AnchorCloseLiveTipDialog(
    val message: String = "",
    val onClose: () -> Unit = {}
) : DialogFragment() {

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

    /**
     * The window only exists after the dialog is created, so its styling is applied here rather
     * than in onCreateView. Blocking outside taps does not stop other ways of cancelling the
     * dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        // transparent window background
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Zero decor padding plus a MATCH_PARENT layout makes the window span the whole screen, so
        // the outer transparent Box can centre the card itself.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCanceledOnTouchOutside(false)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cancelling adaptation on these resources before the composable reads them keeps dp and
        // sp values independent of AutoSize's adjusted density.
        AutoSizeCompat.cancelAdapt(inflater.context.resources)
        // The view uses the activity as its context, so it must be created while the fragment is
        // attached.
        return ComposeView(requireActivity()).apply {
            setContent {
                ContentView()
            }
        }
    }

    @Composable
    fun ContentView() {

        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            // The 307dp-wide stack aligns its children to the top centre, so the illustration
            // declared last overlaps the white panel's upper edge.
            Box(
                modifier = Modifier.width(307.dp).wrapContentHeight(),
                contentAlignment = Alignment.TopCenter
            ) {
               // The 73dp top padding pushes the rounded white panel down, leaving room for the
               // upper part of the 103dp-tall illustration.
               Box(
                    modifier = Modifier
                        .padding(top = 73.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(16.dp)
                        )
                ) {
                    // The guide background is drawn first inside the panel, so the text and
                    // buttons render on top of it.
                    Image(
                        painter = painterResource(id = R.drawable.bg_anchor_task_guide),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(1f),
                        contentScale = ContentScale.Fit
                    )

                    // The illustration ends at 103dp and the panel starts at 73dp, so it reaches
                    // 30dp into the panel. A 52dp top padding therefore leaves a 22dp gap above
                    // the message.
                    Column(
                        modifier = Modifier.padding(top = 52.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        Text(
                            message, modifier = Modifier.padding(start = 18.dp, end = 18.dp, bottom = 36.dp),
                            color = colorResource(id = R.color.color_333333),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )

                        // A 22dp corner radius on a 44dp-high box makes the ends fully round,
                        // giving a pill shape.
                        Box(
                            modifier = Modifier
                                .width(200.dp)
                                .height(44.dp)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = listOf(
                                            Color(0xFFFF55CA),
                                            Color(0xFFFF465E),
                                            Color(0xFFFF7C7C),
                                        )
                                    ), RoundedCornerShape(22.dp)
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Continue only dismisses the dialog, so onClose is never
                                    // invoked from this button. Passing null as indication removes
                                    // the press ripple.
                                    this@AnchorCloseLiveTipDialog.dismiss()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text= StringsHelper.getString("btn_continue"), color = Color.White,
                                fontSize = 15.sp, fontWeight = FontWeight.Bold )
                        }


                        Text(text= StringsHelper.getString("close_live_stream"), modifier = Modifier.padding(top = 10.dp, bottom = 16.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The dialog is dismissed before the callback runs, so onClose
                                // executes after the dismiss request has been issued.
                                this@AnchorCloseLiveTipDialog.dismiss()
                                onClose.invoke()
                            },
                            color = colorResource(id = R.color.color_999999),
                            fontSize = 12.sp
                        )
                    }
                }

                // Declared after the panel Box, the illustration is drawn above it at the top
                // centre of the 307dp column.
                Image(
                    painter = painterResource(id = R.drawable.icon_anchor_start_live_guide),
                    contentDescription = null,
                    modifier = Modifier.width(178.dp).height(103.dp),
                )
            }
        }
    }

}
