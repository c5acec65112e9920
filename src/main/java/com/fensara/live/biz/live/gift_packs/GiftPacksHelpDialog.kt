/*
 * Shows a modal help card with a bold centred title, an HTML-formatted body and a gradient button
 * that closes the dialog. The caller assigns the three text properties before the dialog is shown,
 * and ContentView reads them while composing. The properties are plain fields rather than Compose
 * state or saved arguments, so changing them later does not redraw the card. When the fragment is
 * recreated from saved state, it dismisses itself.
 */
package com.fensara.live.biz.live.gift_packs

import android.os.Bundle
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class GiftPacksHelpDialog : BaseDialogFragment() {
    /**
     * A null value is interpolated through "$title" and appears as the literal text null. The same
     * holds for the other two properties.
     */
    var title: String? = null
    var descriptionHtml: String? = null
    var subtitle: String? = null


    @Composable
    override fun Content() {
        // Modifier order matters here. The first padding keeps 24dp of clear space outside the
        // white card, and the second padding insets the content inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 标题
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = "$title",
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF333333),
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(16.dp))
            // A platform TextView is used because HtmlCompat returns a Spanned with styling that
            // this Text composable does not take.
            AndroidView(
                factory = { context ->
                    TextView(context).apply {
                        // The factory runs only once per view, so the fixed text colour is set
                        // here. The text itself is set in update, which runs again on each
                        // recomposition.
                        setTextColor(0xFF666666.toInt())
                    }
                },
                update = { textView ->
                    textView.text = HtmlCompat.fromHtml("$descriptionHtml", HtmlCompat.FROM_HTML_MODE_LEGACY)
                },
            )

            // The gradient runs from the origin towards an infinite y offset. The brush clamps
            // this to the box bounds, so the three colours blend vertically from top to bottom.
            Spacer(Modifier.height(32.dp))

            // 渐变背景的按钮，无点击水波纹
            Box(
                modifier = Modifier
                    .widthIn(min = 200.dp)
                    .heightIn(min = 44.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFFF55CA),
                                Color(0xFFFF465E),
                                Color(0xFFFF7C7C)
                            ),
                            start = Offset.Zero,
                            end = Offset(0f, Float.POSITIVE_INFINITY)
                        ),
                        shape = RoundedCornerShape(25.dp)
                    )
                    .composed {
                        // This call is inside composed because remember needs a composition
                        // context to keep the same interaction source across recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { this@GiftPacksHelpDialog.dismissAllowingStateLoss() }
                        )
                    }
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = "$subtitle",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * The title, body and button text are not written to the saved Bundle. A recreated instance
     * would show null text, so a restored dialog closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // This call is used instead of dismiss so that closing never throws when the fragment
            // state has already been saved.
            dismissAllowingStateLoss()
        }
    }

}
