/*
 * Asks a seated user who turns the microphone off while room music plays whether to turn off the
 * microphone only (option 1) or the microphone and the music (option 2). The choice goes to
 * onOptionSelectedListener and the dialog closes; closing it without a choice only runs the
 * dismiss listener.
 */
package com.fensara.live.biz.live.party.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.ConfirmButton

class AudioTurnOffDialog : BaseDialogFragment() {

    var onOptionSelectedListener: ((Int) -> Unit)? = null

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(StringsHelper.getString("party_seat_turn_off_audio_title"), fontSize = 14.sp, color = Color(0xFF333333))
            Spacer(modifier = Modifier.height(20.dp))
            ConfirmButton(StringsHelper.getString("party_seat_turn_off_mic_only")) { select(1) }
            Spacer(modifier = Modifier.height(12.dp))
            ConfirmButton(StringsHelper.getString("party_seat_turn_off_mic_and_music")) { select(2) }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    private fun select(option: Int) {
        onOptionSelectedListener?.invoke(option)
        dismissAllowingStateLoss()
    }
}
