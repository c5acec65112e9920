/*
 * Shows a party-room notice that the user was kicked or blocked, as a Compose dialog. onCreateView
 * builds a ComposeView that hosts Content. onViewCreated then makes the dialog window transparent,
 * full width and wrap height, so the composed card sets the visible shape. Content reads blockMsg
 * while composing: the operator and reason rows appear only when those fields are non-null. The
 * button dismisses the dialog.
 */
package com.fensara.live.biz.live.party.popup.kicked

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
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.biz.live.PartyRoomBlockMsg
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.CuiTextStyle
import me.jessyan.autosize.AutoSizeCompat

/**
 * 踢人、拉黑弹窗
 * **/
class KickedDialog : WeakDialogFragment() {
    /**
     * Must be assigned before the dialog is shown. It is a plain field and not Compose state, so a
     * later change does not recompose the content. It is not stored in arguments, so a fragment
     * recreated by the system has it null and shows only the tip and the button.
     */
    var blockMsg: PartyRoomBlockMsg? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Undoes the auto-size library's density adaptation on the inflater's resources before the
        // ComposeView is built. The dp sizes below are then laid out against the unadapted
        // density.
        AutoSizeCompat.cancelAdapt(inflater.context.resources)
        return ComposeView(requireContext()).apply {
            setContent {
                this@KickedDialog.Content()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        // The transparent window background and zero decor padding leave the Box's 24dp horizontal
        // inset as the only gap between the card and the screen edges.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A Box stacks its children in declaration order. The background image is drawn first and the
     * icon last, so the icon sits above the white card.
     */
    @Composable
    fun Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // matchParentSize sizes the image to the Box after the Column is measured, so the
            // background art never changes the dialog's height.
            Image(
                painter = painterResource(R.drawable.icon_kicked_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            Column {
                // The 57dp top padding is applied before the background, so the white card starts
                // 57dp below the Box top.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 26.dp, top = 57.dp, end = 26.dp)
                        .background(Color.White, RoundedCornerShape(10.dp)),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // This leaves room for the icon. The icon is 74dp tall with 24dp top padding,
                    // so it draws from 24dp to 74dp. That overlaps the card top at 57dp, and this
                    // spacer pushes the tip text below the icon.
                    Spacer(modifier = Modifier.height(57.dp))
                    Text(
                        StringsHelper.getString("kicked_tip"),
                        modifier = Modifier.padding(start = 18.dp, end = 18.dp)
                            .fillMaxWidth(),
                        style = CuiTextStyle.final_ffffffff().copy(fontSize = 18.sp, color = Color.Black),
                        textAlign = TextAlign.Center,
                    )
                    // The By line and the ID line appear only when the message carries an
                    // operator.
                    blockMsg?.operator?.let { operator ->
                        Spacer(Modifier.height(12.dp))
                        Text(
                            buildAnnotatedString {
                                withStyle(style = SpanStyle(color = colorResource(com.mingu.live.R.color.color_999999))) {
                                    append("By")
                                }
                                withStyle(style = SpanStyle(color = colorResource(com.mingu.live.R.color.color_ffff4290))) {
                                    // A six-per-em space (U+2006) gives a narrow gap in a
                                    // different color. For a nickname of Ann the line reads "By
                                    // Ann", cut with an ellipsis if it exceeds one line.
                                    append("\u2006" + operator.nickname)
                                }
                            },
                            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(Modifier.height(4.dp))
                        // For a uid of 1024 this shows "ID:1024".
                        Text(
                            text = "ID:" + operator.uid,
                            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                            color = colorResource(com.mingu.live.R.color.color_ffff4290),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Shown only when a reason is present.
                    blockMsg?.operationReason?.let {
                        Spacer(Modifier.height(10.dp))
                        Text(
                            buildAnnotatedString {
                                withStyle(style = SpanStyle(color = colorResource(com.mingu.live.R.color.color_999999))) {
                                    append(StringsHelper.getString("reason"))
                                }
                                withStyle(style = SpanStyle(color = colorResource(com.mingu.live.R.color.color_666666))) {
                                    // The reason text is wrapped in brackets after the localized
                                    // label. For the reason spam this gives the label, a thin
                                    // space, then "[spam]".
                                    append("\u2006[$it]")
                                }
                            },
                            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Bottom margin inside the card, below the last row that is shown.
                    Spacer(modifier = Modifier.height(24.dp))
                }
                // Fixed at 44dp, with a gradient that has stops at 0, 0.4 and 1 across the width.
                // The 32dp top padding separates the button from the card.
                Box(
                    modifier = Modifier
                        .padding(start = 18.dp, top = 32.dp, end = 18.dp, bottom = 24.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .defaultMinSize(minWidth = 0.dp, minHeight = 44.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colorStops = *arrayOf(
                                    0F to Color(0xFFFF56D3),
                                    0.4F to Color(0xFFFF4752),
                                    1F to Color(0xFFFF807F)
                                )
                            ),
                            shape = RoundedCornerShape(25.dp)
                        )
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }) {
                            // indication is null, so a tap shows no ripple. The remembered
                            // interaction source keeps one instance across recompositions.
                            dismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        StringsHelper.getString("got_it"),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White
                    )
                }
            }
            // Declared last so it draws over the card. The 24dp top padding is inside the 74dp
            // height, which leaves a 50dp drawing area.
            Image(
                painter = painterResource(R.drawable.icon_kicked),
                contentDescription = null,
                modifier = Modifier
                    .width(100.dp)
                    .height(74.dp)
                    .padding(top = 24.dp)
            )
        }

    }

}
