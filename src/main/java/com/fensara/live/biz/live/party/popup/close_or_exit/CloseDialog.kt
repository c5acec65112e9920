/*
 * Shows a close-confirmation dialog pinned to the bottom of the screen, drawn entirely in Compose
 * inside a ComposeView. A background image fills a box whose height comes from a column holding a
 * title, a message and a row with two buttons. Each text property falls back to a string looked up
 * through StringsHelper when it is null. The properties are plain vars rather than Compose state,
 * so they must be set before the view is composed: later changes are not observed. Cancel
 * dismisses the dialog, while confirm only runs the callback.
 */
package com.fensara.live.biz.live.party.popup.close_or_exit

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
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
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.CuiTextStyle

class CloseDialog : WeakDialogFragment() {

    /**
     * When any of these four text fields is null, RenderContent shows the text for its default key
     * instead, for example "close_the_party" for the title.
     */
    var titleText: String? = null
    var contentText: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    /**
     * Runs on a confirm tap, which does not dismiss the dialog itself, so the callback has to
     * close it if that is wanted. If it is null, the tap does nothing.
     */
    var onConfirmClick: (() -> Unit)? = null

    /**
     * Returns a ComposeView rather than inflating XML, so RenderContent reads the fields when it
     * first composes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val requireContext = requireContext()
        val composeView = ComposeView(requireContext).apply {
            setContent { RenderContent() }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window comes from the fragment's dialog, so every call below is skipped when there
        // is no dialog.
        val window = dialog?.window
        // Transparent, full-width window anchored to the bottom of the screen
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Clearing the decor view padding lets the MATCH_PARENT width reach the screen edges
        // instead of being inset.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    @Composable
    fun RenderContent() {
        Box(
            Modifier.fillMaxWidth(),
        ) {
            // matchParentSize makes the image take the size the Column gives the Box, cropping to
            // fit, so the image never sets the dialog's height.
            Image(
                painter = painterResource(R.drawable.icon_close_dialog_bg),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.matchParentSize(),
            )
            Column(
                Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 27.dp),
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                Text(titleText ?: StringsHelper.getString("close_the_party"), Modifier.padding(top = 32.dp),
                    style = CuiTextStyle.titleTextStyle().copy(fontSize = 18.sp))
                Text(contentText ?: StringsHelper.getString("close_the_party_tip"), Modifier.padding(top = 16.dp),
                    style = CuiTextStyle.contentTextStyle().copy(fontSize = 16.sp))
                Row(
                    Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    Alignment.CenterVertically,
                ) {
                    // The cancel button has no ripple (indication = null), and a tap calls
                    // dismiss().
                    Box(
                        Modifier.width(140.dp).height(44.dp)
                            .background(Color(0xFFF3F3F3), RoundedCornerShape(25.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { dismiss() },
                        Alignment.Center
                    ) { Text(text = cancelText ?: StringsHelper.getString("cancel"), color = Color(0xFF8A8F99), fontSize = 16.sp, fontWeight = FontWeight.Medium) }
                    Box(
                        Modifier.width(140.dp).height(44.dp)
                            .background(
                                Brush.horizontalGradient(
                                    0f to Color(0xFFFF56D3),
                                    0.4f to Color(0xFFFF4752),
                                    1f to Color(0xFFFF807F),
                                ),
                                RoundedCornerShape(25.dp)
                            ).clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { onConfirmClick?.invoke() },
                        Alignment.Center
                    ) { Text(text = confirmText ?: StringsHelper.getString("close"), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium) }
                }
            }
        }
    }

}
