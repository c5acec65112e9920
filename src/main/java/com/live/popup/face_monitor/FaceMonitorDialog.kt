/*
 * A non-dismissable Compose dialog that shows a running time under a clock icon above two fixed
 * warning lines. The time comes from elapsedTimeFlow on an AnchorStreamViewModel taken from the
 * hosting activity, so the dialog reads the same instance the activity and its other fragments get
 * from that provider. Each emission recomposes the time text. BaseDialogFragment reads the two
 * overrides, canDismiss and isNewbieGiftDialog, to decide how the dialog behaves.
 */
package com.live.popup.face_monitor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.live.stream.AnchorStreamViewModel
import com.mingu.live.R
import com.fensara.live.utils.toTimeTriple
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class FaceMonitorDialog: BaseDialogFragment() {
    /**
     * The value isNewbieGiftDialog returns; it is true unless a caller sets it, which is best done
     * before the dialog is shown.
     */
    var newbieGiftDialog = true

    /**
     * Lazy, because requireActivity only works once the fragment is attached, and activity scope
     * makes this the same view model the activity uses.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[AnchorStreamViewModel::class.java]
    }

    @Composable
    override fun Content() {
        // Until the flow emits, the state holds 0, so the first frame shows the time for zero
        // seconds.
        val time = viewModel.elapsedTimeFlow.collectAsState(0)
        // Modifier order matters: the first padding adds 24dp outside the white rounded card, and
        // the padding after background insets the content inside it.
        Column (
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 16.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // contentDescription is null, so accessibility services treat the icon as
                // decorative, and the tint makes it the same colour as the time text.
                Image(
                    painter = painterResource(R.drawable.icon_clock_ff4290),
                    modifier = Modifier.size(20.dp),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(R.color.color_FF4290)),
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.width(6.dp))
                // The state holds seconds; the formatter expects milliseconds
                val timeParts = (time.value.toLong() * 1000).toTimeTriple()
                // The first element of the triple is dropped: only the second and third parts are
                // shown, joined by a colon, with no zero padding added here.
                val textStr = "${timeParts.second}:${timeParts.third}"
                Text(
                    text = textStr,
                    color = colorResource(R.color.color_FF4290),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W600
                )
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = "Please keep your face in the camera",
                color = colorResource(R.color.color_ff333333),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(7.dp))
            Text(
                text = "The countdown is over, and the system will automatically close the liveroom",
                color = Color(0xFF999999),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    override fun isNewbieGiftDialog(): Boolean = newbieGiftDialog

    /**
     * Returning false makes the dialog non-dismissable, so it stays up while the countdown runs.
     */
    override fun canDismiss(): Boolean = false
}
