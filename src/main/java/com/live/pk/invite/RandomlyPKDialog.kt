/*
 * Shows a white rounded card telling the host that a random PK invitation got no acceptance, with
 * a gradient button that closes the dialog. onCreateView returns a ComposeView that renders
 * ContentView. onViewCreated then adjusts the dialog window so the card spans the screen width
 * without darkening what lies behind it.
 */
package com.live.pk.invite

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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.graphics.drawable.ColorDrawable
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper

class RandomlyPKDialog : WeakDialogFragment() {

    /**
     * This runs after onCreateView, so the dialog window exists by now; if dialog or window is
     * null the whole block is skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // A dim amount of zero leaves the screen behind the dialog fully visible instead of
            // darkened.
            setDimAmount(0f)
            // Clearing the decor padding together with a MATCH_PARENT width lets the window reach
            // both screen edges, so the 24dp side margin comes only from the Compose padding.
            decorView?.setPadding(0, 0, 0, 0)
            // The window takes the full width but only the content's height, so it wraps the card
            // vertically instead of covering the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built in code rather than inflated, so the inflater and container are not
        // used.
        return ComposeView(requireContext()).apply {
            setContent {
                ContentView()
            }
        }
    }

    @Composable
    fun ContentView() {
        // Padding comes before clip and background, so the 24dp margin stays transparent and only
        // the inner area is rounded and white.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(16.dp)).background(Color.White)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = "Randomly PK",
                    color = colorResource(R.color.color_333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // TextAlign.Center only shows when this text wraps onto several lines, because the
                // Text is only as wide as its content and the column places it at the start.
                Text(
                    text = "No one accept the PK invitation",
                    color = colorResource(R.color.color_333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(32.dp))

                // The button is fixed at 215dp by 32dp. RoundedCornerShape(25) is a percentage of
                // the shorter side, so its corners round by 8dp.
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .width(215.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFF56D4),
                                    Color(0xFFFF4752),
                                    Color(0xFFFF8080)
                                )
                            ),
                            shape = RoundedCornerShape(25)
                        )
                        // Clickable without a ripple indication
                        .clickable(
                            interactionSource = remember {
                                // remember keeps the same interaction source across recompositions
                                // instead of creating a new one each time.
                                MutableInteractionSource()
                            },
                            indication = null
                        ) {
                            // The click handler only dismisses this dialog.
                            dismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // This label is looked up through StringsHelper by key at composition time,
                    // whereas the two texts above are fixed English strings.
                    Text(
                        text = StringsHelper.getString("btn_invite"),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                    )
                }
                // This spacer matches the 24dp top spacer, so the content has equal margins above
                // and below inside the card.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    companion object
}
