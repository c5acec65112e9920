/*
 * Shows a full-screen, transparent-window dialog whose only visible content is a rounded Compose
 * card. onCreateView returns a ComposeView that renders ContentView. ContentView stacks the title,
 * tip and event sections inside a 327dp white column. ConfirmView and CancelView close the dialog
 * on tap without a ripple. onViewCreated then configures the dialog window, so those window calls
 * depend on the dialog already existing.
 */
package com.live.popup.anchor_guide

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment

class AnchorGuideDialog: DialogFragment() {

    @Composable
    fun ContentView() {
        val shape = RoundedCornerShape(20.dp)


        // The outer box is white only when all four AnchorGuideDialogType members are non-null,
        // and gray otherwise. It shares the card's rounded shape, so the inner column draws white
        // over it.
        val backgroundColor = if (AnchorGuideDialogType.ProbationPeriod != null &&
            AnchorGuideDialogType.InformPeriod  != null &&
            AnchorGuideDialogType.ProtectPeriod != null &&
            AnchorGuideDialogType.CloseLive != null
        ) {
            Color.White
        } else Color.Gray

        Box(modifier = Modifier.wrapContentSize()
            .background(color = backgroundColor, shape = shape),
            contentAlignment = Alignment.Center,
        ) {

            Column(modifier = Modifier
                .width(327.dp)
                .wrapContentHeight()
                .background(color = Color.White, shape = shape),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                TitleView()
                TipView()
                EventView()
            }
        }
    }

    @Composable
    fun CancelView(cancelText: String) {

        // remember keeps one interaction source across recompositions, and indication = null
        // removes the press ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Text(
            modifier = Modifier
                .clickable(interactionSource = interactionSource,
                    indication = null) { dismiss() },
            text = cancelText,
            color = Color(0xFFC2C2C5),
            fontSize = 12.sp
        )
    }

    @Composable
    fun ConfirmView(text: String) {

        val interactionSource = remember { MutableInteractionSource() }

        // Modifier order matters here: padding comes before background and clickable. The gradient
        // and the tap area are both inset 26dp on each side of the 42dp-high row.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .padding(horizontal = 26.dp)
            .background(
                brush = Brush.horizontalGradient(
                    0f to Color(0xFFF95678), 1f to Color(0xFFFA41BE)
                ),
                shape = RoundedCornerShape(22.dp)
            )
            .clickable(interactionSource = interactionSource,
                indication = null) { dismiss() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                fontSize = 16.sp,
                color = Color.White
            )
        }
    }


    @Composable
    fun TitleView() {

    }

    @Composable
    fun TipView(){

    }

    @Composable
    fun EventView() {

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // requireActivity throws if the fragment is not attached, so this runs only while hosted
        // by an activity.
        return ComposeView(requireActivity()).apply {
            setContent {
                ContentView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background lets the card's rounded corners show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Clearing the decor view's default padding lets the next call make the content reach the
        // screen edges.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // The window fills the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Taps outside the card do not dismiss the dialog, so the confirm and cancel views become
        // the ways to close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(BackKeyListener.INSTANCE)
    }
}
