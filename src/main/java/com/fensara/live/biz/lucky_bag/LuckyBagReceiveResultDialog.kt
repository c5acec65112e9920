/*
 * Draws one 40dp-tall row of a receive record. The receiver's circular avatar and nickname sit on
 * the left, and a diamond icon and the bold amount are pushed to the right edge. The item may be
 * null, and every field is read through safe calls.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.fensara.live.R

@Composable
fun LuckyBagReceiveRecordItem(item: ReceiveRecordModel?, color: Color) {
    Row(
        Modifier.fillMaxWidth().height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // RoundedCornerShape(100) is a 100 percent corner radius, which clips the 24dp image to a
        // circle; no content description is set.
        AsyncImage(
            item?.userInfo?.avatar,
            null,
            Modifier.size(24.dp).clip(RoundedCornerShape(100)),
            contentScale = ContentScale.FillBounds
        )
        Spacer(Modifier.width(8.dp))
        // toString on a null nickname or item gives the text "null".
        Text(item?.userInfo?.nickname.toString(), color = color, fontSize = 14.sp)
        // The weighted spacer takes all leftover width, pushing the icon and amount to the end.
        Spacer(Modifier.weight(1f))
        Image(
            painterResource(R.drawable.ic_live_diamonds),
            null,
            Modifier.size(16.dp),
            contentScale = ContentScale.FillBounds
        )
        Spacer(Modifier.width(2.dp))
        Text(item?.amount.toString(), color = color, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
