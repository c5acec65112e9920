/*
 * Shows a fixed-width warning dialog with an optional image, a title, a message and one confirm
 * button, built on BaseDialogFragment's Compose content. The caller must set params, and may set
 * onConfirm, before the dialog starts; onStart closes any dialog left without params. Content
 * reads params on every composition. Tapping the button runs onConfirm and then always dismisses
 * the dialog.
 */
package com.live.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.mingu.live.R
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class InappropriateWarningDialog : BaseDialogFragment() {
    /**
     * Runs before dismiss on a button tap; when it is null the tap only closes the dialog.
     */
    var onConfirm: (() -> Unit)? = null
    /**
     * Must be assigned before the fragment reaches onStart, or the dialog closes at once.
     */
    var params: Params? = null

    /**
     * Every field except imageShape may be null, and imageUrl decides whether the image section is
     * drawn at all.
     */
    data class Params(
        var title: String?,
        var content: String?,
        var confirm: String?,
        var imageUrl: String?,
        var imageShape: Shape
    )

    /**
     * Calls super first so the base fragment finishes starting before a missing params triggers
     * dismiss.
     */
    override fun onStart() {
        super.onStart()
        if (params == null) {
            dismiss()
        }
    }

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .width(327.dp)
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no image URL the whole 70dp image block and its 12dp spacer are skipped, so the
            // title moves to the top of the card.
            if (params?.imageUrl != null) {
                val shape = params?.imageShape ?: CircleShape
                Box(
                    modifier = Modifier.size(70.dp)
                ) {
                    AsyncImage(
                        model = params?.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(shape)
                    )
                    // Drawn after AsyncImage inside the same Box, so the 24dp badge sits on top of
                    // the image at its bottom-right corner.
                    Image(painter = painterResource(R.drawable.ic_inapproriate_warning), null,
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.BottomEnd))
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            Text(
                text = params?.title.orEmpty(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.color_ff333333)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = params?.content.orEmpty(),
                fontSize = 12.sp,
                color = colorResource(R.color.color_ff333333)
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Both offsets have x = 0, so the colors run top to bottom over the minimum 44dp
            // button height, converted to pixels through the current density. For example, at
            // density 2 the gradient spans 88px, and any extra button height keeps the last color.
            val gradient = Brush.linearGradient(
                0.0f to Color(0xFFFF55CA),
                0.5f to Color(0xFFFF465E),
                1.0f to Color(0xFFFF7C7C),
                start = Offset(0f, 0f),
                end = Offset(0f, LocalDensity.current.run { 44.dp.toPx() })
            )
            // The 100dp corner radius is more than half of the 44dp minimum height, so the button
            // is drawn as a pill. The interaction source is remembered so it survives
            // recomposition.
            Box(
                modifier = Modifier
                    .widthIn(min = 200.dp)
                    .heightIn(min = 44.dp)
                    .background(gradient, RoundedCornerShape(100.dp))
                    // Click without ripple indication
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {
                            onConfirm?.invoke()
                            dismiss()
                        }
                    )
            ) {
                // Centered in the Box, so the label stays in the middle when the button grows past
                // its 200dp by 44dp minimum.
                Text(
                    text = params?.confirm.orEmpty(),
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.white)
                )
            }
        }
    }
}
