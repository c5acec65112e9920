/*
 * The inline error row of the charm transfer forms: a tinted error icon and the message in the
 * bad-state colour.
 */
package com.live.user_center.wallet.charm_v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mingu.live.R

/**
 * Shows a tinted 12dp error icon followed by the message in the same bad-state colour; the tip
 * area under the amount field reuses it for tipFlow messages.
 */
@Composable
fun VerifyErrorView(errorStr:String) {
    Row (Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center){
        Image(
            painter = painterResource(id = R.drawable.baseline_error_24),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(Colors.text_bad_4)      )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = errorStr, color = Colors.text_bad_4)
    }
}
