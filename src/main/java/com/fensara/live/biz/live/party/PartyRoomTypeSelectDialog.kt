/*
 * Bottom dialog of the party prepare screen listing the party room types (label and icon from
 * PartyRoomPrepareFragment.partyTypes). A tap hands the type key to onTypeSelected and dismisses.
 */
package com.fensara.live.biz.live.party

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.biz.live.party.prepare.PartyRoomPrepareFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

/**
 * Rendering comes from the Content override that BaseDialogFragment calls. onTypeSelected must be
 * set before the user taps, because a null callback means a tap only closes the dialog.
 */
class PartyRoomTypeSelectDialog : BaseDialogFragment() {

    /** Receives the chosen type key, such as "party_chatting". */
    var onTypeSelected: ((String) -> Unit)? = null

    @Composable
    override fun Content() {
        // Only the top two corners are rounded, with a 20dp radius, and the column's height grows
        // with the number of type rows.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.Black, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                StringsHelper.getString("party_prepare_type_label"),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color.White
            )
            Spacer(modifier = Modifier.height(12.dp))
            // One clickable row is built per partyTypes entry, in that collection's iteration
            // order. Each entry's value is a pair: its first part is the label text and its second
            // is a drawable resource id.
            PartyRoomPrepareFragment.partyTypes.forEach { (type, info) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The callback runs before dismiss, so the dialog is still showing
                            // while the caller handles the chosen key.
                            onTypeSelected?.invoke(type)
                            dismiss()
                        }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // painterResource needs a drawable resource id here. With a null
                    // contentDescription, accessibility services skip the icon and read only the
                    // label next to it.
                    Image(painter = painterResource(info.second), contentDescription = null, modifier = Modifier.size(24.dp))
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(info.first, fontSize = 14.sp, color = Color.White)
                }
            }
            // This spacing matches the 24dp spacer at the top of the column.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
