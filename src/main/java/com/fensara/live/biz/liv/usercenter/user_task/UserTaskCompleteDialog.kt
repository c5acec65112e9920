/*
 * Draws one reward cell as a vertical stack. At the top is a rounded pale-yellow icon tile. Below
 * it, the reward's value is shown through RewardView on a pink background. At the bottom, the
 * reward's name appears as small gray centered text. The caller supplies the cell width as a raw
 * dp number, so the grid decides the cell size and this code only stacks content inside it.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.mingu.live.R.color.color_999999
import com.fensara.live.R

/**
 * width is a plain number read as dp. The grid passes the value of its computed item width. Before
 * the grid has measured itself, that value is derived from a zero parent width.
 */
@Composable
fun TaskCompleteItem(reward: Reward, width: Float) {

    Column(
        modifier = Modifier.width(width.dp)
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 88 by 78 tile is wider than the 78.dp icon. This leaves 5.dp of background on each
        // side, with the icon pinned to the top center.
        Box(
            modifier = Modifier.width(88.dp).height(78.dp)
                .background(Color(0xFFFFF9DC), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopCenter
        ) {
            // The icon field doubles as a marker. When it holds exactly this literal text, the
            // bundled resource is drawn, cropped to fill 78.dp. Any other value is handed to
            // Coil's AsyncImage as its model and loaded from there.
            if (reward.icon == "R.drawable.metulive_ic_popup_userinfo_charm") {
                Image(
                    painter = painterResource(R.drawable.metulive_ic_popup_userinfo_charm),
                    contentDescription = null,
                    modifier = Modifier.size(78.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                AsyncImage(
                    model = reward.icon,
                    contentDescription = null,
                    modifier = Modifier.size(78.dp)
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        // RewardView gets 10.dp of horizontal padding, so it sits narrower than the cell width it
        // is placed in.
        RewardView(
            data = reward,
            modifier = Modifier.padding(horizontal = 10.dp),
            bgColor = Color(0xFFFF4290)
        )
        Spacer(Modifier.height(2.dp))
        Text(
            reward.name.toString(),
            color = colorResource(id = color_999999),
            fontSize = 9.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
        )
    }
}
