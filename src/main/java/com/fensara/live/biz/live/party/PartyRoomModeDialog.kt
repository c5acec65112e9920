/*
 * Shows a room-mode dialog where the user picks a party room seat count of 10, 15 or 20 and hands
 * the choice back through a callback. Content keeps the pending choice in local state, and each
 * SeatCountItem only reports taps into that state. The caller hears nothing until the Apply button
 * invokes onSeatSelected and dismisses the dialog. Set savedSeatSize and onSeatSelected before the
 * dialog first composes, because the starting value is remembered once and later changes to
 * savedSeatSize are ignored.
 */
package com.fensara.live.biz.live.party

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.fensara.live.R
import com.fensara.live.biz.live.party.prepare.LivePartyRoomPreviewManager
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.ConfirmButtonWithStyle

class PartyRoomModeDialog : BaseDialogFragment() {

    val cancelable: Boolean = true
    /**
     * The alpha byte is zero, so the dialog surface is fully transparent and only the column's
     * rounded black background is visible.
     */
    val backgroundColor: Long = 0x00000000

    /**
     * Receives the selected count when Apply is pressed; if it is null, the choice is dropped but
     * the dialog still dismisses.
     */
    var onSeatSelected: ((Int) -> Unit)? = null
    /**
     * When non-null, this takes precedence over the stored preference as the initially selected
     * count.
     */
    var savedSeatSize: Int? = null

    @Composable
    override fun Content() {
        // The starting value falls back in order: savedSeatSize, then the stored
        // "key_last_party_seat_size" (10 if the key is absent), then 10 if no preferences object
        // exists. For example, a null savedSeatSize with a stored 15 starts on 15, while a stored
        // 12 leaves no item highlighted until the user taps one.
        var seatSize by remember { 
            mutableIntStateOf(
                savedSeatSize
                    ?: LivePartyRoomPreviewManager.preferences?.getInt("key_last_party_seat_size", 10)
                    ?: 10
            )
        }
        val seatOptions = remember { listOf(10, 15, 20) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    Color.Black,
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // Title
            Text(
                "Room Mode",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color.White
            )

            Spacer(modifier = Modifier.height(18.dp))

            // Seat Count Selection
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One weighted spacer goes before the first item and one after every item, giving
                // four equal gaps that spread the three items evenly across the row.
                seatOptions.forEachIndexed { index, seatCount ->
                    if (index == 0) Spacer(modifier = Modifier.weight(1f))
                    
                    // Highlighting is derived by comparing each option with seatSize, so tapping
                    // an item recomposes the whole row and moves the highlight.
                    SeatCountItem(
                        size = seatCount,
                        isSelect = seatCount == seatSize,
                        onSelect = { seatSize = it }
                    )

                    Spacer(modifier = Modifier.weight(1f))
                }
            }

            Spacer(modifier = Modifier.height(32.dp))

            // Apply Button
            ConfirmButtonWithStyle(
                "Apply Settings",
                onClick = {
                    onSeatSelected?.invoke(seatSize)
                    dismiss()
                }
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * This item is stateless: the caller decides whether it is selected and receives taps through
     * onSelect.
     */
    @Composable
    fun SeatCountItem(
        size: Int,
        isSelect: Boolean,
        modifier: Modifier = Modifier,
        onSelect: (Int) -> Unit
    ) {
        val context = LocalContext.current
        // Both backgrounds are loaded once and reused across recompositions, so each draw only
        // chooses between them.
        val bg = remember {
            ContextCompat.getDrawable(context, R.drawable.icon_party_room_mode_item_bg)
        }
        val bgSelect = remember {
            ContextCompat.getDrawable(context, R.drawable.icon_party_room_mode_item_bg_select)
        }

        Box(
            modifier = modifier
                .width(104.dp)
                .wrapContentHeight()
                .drawBehind {
                    // The draw lambda captures the current isSelect, and recomposition supplies a
                    // new value, so the background swaps without any extra state here.
                    val bitmap = if (isSelect) bgSelect else bg

                    bitmap?.let {
                        // The bounds are reset on every draw, so the drawable stretches to the
                        // box's 104dp width and to whatever height the inner column gives it.
                        it.setBounds(0, 0, this.size.width.toInt(), this.size.height.toInt())
                        it.draw(drawContext.canvas.nativeCanvas)
                    }
                }
                // Click without ripple
                .composed {
                    // Setting indication to null removes the ripple, and a tap on the
                    // already-selected item is ignored, so onSelect fires only when the choice
                    // changes.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { if (!isSelect) onSelect(size) }
                    )
                }
        ) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter)
            ) {
                Spacer(modifier = Modifier.height(12.dp))

                // The icon depends on the count, and any value other than 15 or 20 falls back to
                // the 10-seat image.
                Image(
                    painter = painterResource(
                        id = when (size) {
                            15 -> R.drawable.icon_party_room_mode_seat_15
                            20 -> R.drawable.icon_party_room_mode_seat_20
                            else -> R.drawable.icon_party_room_mode_seat_10
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(52.dp),
                )

                Spacer(modifier = Modifier.height(22.dp))

                // The label pill shows a blue-to-pink gradient when selected and a flat
                // translucent grey when not, inside a faint white outline.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(width = 74.dp, height = 20.dp)
                        .border(1.dp, Color(0x1CFFFFFF), RoundedCornerShape(100))
                        .background(
                            brush = Brush.horizontalGradient(
                                if (isSelect) listOf(Color(0xFF71D2FD), Color(0xFFEA71FD))
                                else listOf(Color(0x38D8D8D8), Color(0x38D8D8D8))
                            ),
                            shape = RoundedCornerShape(100)
                        ),
                    contentAlignment = Alignment.Center
                ) {

                    Text("$size Mic", fontSize = 10.sp, color = Color.White, fontWeight = FontWeight.Medium)
                }

                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}
