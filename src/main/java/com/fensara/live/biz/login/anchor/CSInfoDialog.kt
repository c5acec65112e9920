/*
 * Shows a dialog for users who cannot receive a one-time code by phone, offering a WhatsApp
 * contact instead. A caller creates the dialog and hands it a CSInfo through setInfo, which stores
 * the value in a state flow. ContentView collects that flow, so the number text and both click
 * handlers recompose whenever the value changes, even if the dialog is already on screen. Until
 * setInfo runs the value is null: the number shows as empty, the copy icon does nothing, and the
 * green button passes null to openUrl. Cancel calls dismiss, and the dismissOnTouchOutside flag is
 * handed to the base class through isGiftPacksDialog.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.copyToClipboard
import com.fensara.live.utils.openUrl
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow

class CSInfoDialog : BaseDialogFragment() {

    /**
     * Starts as null. A StateFlow is used rather than a plain field so that a value set after the
     * first composition still reaches the UI through collectAsState.
     */
    internal val infoState = MutableStateFlow<CSInfo?>(null)
    /**
     * Defaults to true and is only read by isGiftPacksDialog.
     */
    var dismissOnTouchOutside: Boolean = true

    @Composable
    override fun Content() {
        // Subscribes for as long as this composition lives, and each new value from setInfo
        // recomposes every part that reads info.
        val info by infoState.collectAsState()
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // matchParentSize stretches the background to the Box's size without taking part in
            // measuring it, so the Column alone decides the layout.
            Image(
                painter = painterResource(R.drawable.bg_csinfo),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = "Can't receive otp by phone",
                    color = colorResource(com.mingu.live.R.color.color_333333),
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.height(26.dp))
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_whatsapp),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Falls back to an empty string while info or its WhatsApp value is null, so
                    // the row keeps its icons with no number between them.
                    Text(
                        text = info?.whatsapp ?: "",
                        color = colorResource(com.mingu.live.R.color.color_333333),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_copy_image),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                            .composed {
                                // The clickable sits inside composed so that remember can hold one
                                // interaction source per element. Passing indication as null
                                // removes the press ripple.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    // Copies only when both info and its WhatsApp value are
                                    // non-null. "label" is passed as the clipboard label, and
                                    // requireActivity throws if the fragment is no longer
                                    // attached.
                                    info?.whatsapp?.let { it.copyToClipboard(requireActivity(), "label") }
                                }
                            },
                        contentScale = ContentScale.FillBounds
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                // RoundedCornerShape(100) is a percentage, so a 270 by 44 dp row gets fully round
                // ends and becomes a pill.
                Row(
                    modifier = Modifier.width(270.dp).height(44.dp)
                        .background(Color(0xFF2EC027), RoundedCornerShape(100))
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // info is read when the click happens, so the button uses the
                                // latest value from setInfo. A null info or URL is passed straight
                                // to openUrl.
                                requireContext().openUrl(info?.url)
                            }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_whatsapp),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = "Receive by whatsapp",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // A 22 dp corner is half the 44 dp height, which gives the same pill outline as
                // the green button above it.
                Box(
                    modifier = Modifier.width(270.dp).height(44.dp)
                        .border(1.dp, Color(0xFFEFEFEF), RoundedCornerShape(22.dp))
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { dismiss() }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Unlike the two hard-coded English labels above, this text is looked up in the
                    // app strings under "cancel".
                    Text(
                        text = StringsHelper.getString("cancel"),
                        color = colorResource(com.mingu.live.R.color.color_666666),
                        fontSize = 14.sp
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * Maps the public flag onto this base class hook, so callers change the behaviour by setting
     * dismissOnTouchOutside instead of subclassing.
     */
    override fun isGiftPacksDialog(): Boolean = dismissOnTouchOutside

    /**
     * Can be called before or after the dialog is shown, and each call replaces the previous
     * value. StateFlow skips the update when the new CSInfo equals the current one.
     */
    fun setInfo(info: CSInfo) {
        infoState.value = info
    }
}
