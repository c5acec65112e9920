/*
 * Shows a dialog for inviting other hosts to a PK, with one row per candidate whose trailing
 * control follows a live countdown and the candidate's online flag. Each row collects the item's
 * audienceNumFlow as Compose state, so every emission recomposes the row and switches it between
 * an invite button, a seconds label and an offline label. The dialog-scoped InvitePKViewModel and
 * the activity-scoped PKViewModel are built lazily on first access. The tabs and their invite
 * categories come from one lazily built array. Two shared date formatters are kept for
 * minute:second and clock-time text.
 */
package com.live.pk.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.live.pk.InvitePKItemBean
import com.live.pk.PKViewModel
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.TabConfig
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class InvitePKDialog : WeakDialogFragment() {

    /**
     * Scoped to this dialog's ViewModelStore, so the instance lives as long as the fragment does.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[InvitePKViewModel::class.java]
    }

    private val pkViewModel by lazy {
        // Keyed on the host activity, so every fragment of that activity gets the same
        // PKViewModel; requireActivity throws IllegalStateException if the dialog is not attached,
        // so the first access must come after attach.
        ViewModelProvider(requireActivity())[PKViewModel::class.java]
    }

    @Composable
    fun InvitePKItem(itemData: InvitePKItemBean) {

        // collectAsState starts from the StateFlow's current value and recomposes on each
        // emission; below, the value is used as a number of seconds.
        val audienceNum = itemData.audienceNumFlow.collectAsState()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 20dp corner radius on a 40dp square clips the avatar to a circle.
            AsyncImage(
                model = itemData.avatar,
                contentDescription = "",
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(20.dp)
                    )
                    .size(40.dp)
            )
            // weight(1f) takes the remaining row width, which keeps the status control pinned to
            // the end.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = 10.dp
                    )
                    .weight(1f)
            ) {
                Text(itemData.name, color = colorResource(R.color.color_333333), fontSize = 14.sp)
                // The ID line appears only for items that come from a search.
                if (itemData.searchResult) {
                    Text("ID: ${itemData.uid}", color = colorResource(R.color.color_999999), fontSize = 11.sp)
                }
            }
            // The invite button is only offered once the countdown has run out and the user is online
            val value = audienceNum.value
            // For example, a value of 0 for an online item shows the invite button, 5 for an
            // online item shows "5s", and an offline item shows the offline label whatever its
            // value.
            if (value <= 0 && itemData.online) {
                val inviteText = StringsHelper.getString("invite")
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .widthIn(min = 71.dp)
                        .height(32.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFF56D4),
                                    Color(0xFFFF4752),
                                    Color(0xFFFF8080)
                                )
                            ),
                            RoundedCornerShape(16.dp)
                        )
                        .padding(horizontal = 12.dp)
                        // Clickable without a ripple indication
                        .composed {
                            // composed gives each use of this modifier its own remembered
                            // interaction source, because remember needs a composition context.
                            clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = null
                            ) {
                                invitePKItemClicked(itemData)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        inviteText,
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            } else {
                // This branch is reached when the countdown is still positive or the item is
                // offline, and offline takes priority over the countdown.
                val wait = if (itemData.online) {
                    "${value}s"
                } else {
                    StringsHelper.getString("offline")
                }
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .widthIn(min = 71.dp)
                        .height(32.dp)
                        .background(Color(0x26FF4290), RoundedCornerShape(16.dp))
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        wait,
                        color = Color.Gray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }

    private val inviteTitle by lazy {
        // Array order sets the tab order, so tab index i maps to inviteTitle[i]; the two
        // contributor entries share CONTRIBUTE and differ only in their last argument.
        arrayOf(
            InviteType("friend", InviterLevel.FRIEND, 0),
            InviteType("contributor", InviterLevel.CONTRIBUTE, 0),
            InviteType("top_contributor", InviterLevel.CONTRIBUTE, 1),
            InviteType("owner", InviterLevel.OWNER, 0),
        )
    }

    private val tabConfig by lazy {
        // The tab labels are the title keys, mapped in array order so they line up with
        // inviteTitle.
        TabConfig(
            inviteTitle.map { it.title },
            Color(0xFF333333),
            Color(0x66333333),
            Color.White,
            Color(0xFFFF4290),
            20.dp,
            3.dp
        )
    }

    private val timeFormat by lazy {
        // Hours are not part of the pattern, so durations wrap every hour: 90,000 ms gives
        // "01:30", and so does 3,690,000 ms.
        val f = SimpleDateFormat("mm:ss", Locale.US)
        // GMT keeps the local offset out, so a raw millisecond duration is formatted as elapsed
        // minutes and seconds.
        f.timeZone = TimeZone.getTimeZone("GMT")
        f
    }

    private val itemTimeFormat by lazy {
        // This formatter keeps the default time zone, so it shows local wall-clock time;
        // SimpleDateFormat is not thread-safe, so this shared instance belongs on one thread.
        SimpleDateFormat("HH:mm:ss", Locale.US)
    }
}
