/*
 * Renders one reward as a centered column, from top to bottom: a 40dp cropped icon, the reward
 * drawn by RewardView, and a small gray caption with its name. The column is at least 56dp wide.
 * The caption is capped at 62dp, so a long name wraps within that width.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.mingu.live.R

@Composable
private fun LazyItemScope.TaskNormalItemContent(reward: Reward) {
    Column(
        modifier = Modifier.widthIn(min = 56.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services treat the icon as decorative.
        // Crop fills the 40dp square and trims the overflow.
        AsyncImage(
            model = reward.icon,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .background(Color.Transparent, RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop
        )
        RewardView(
            reward = reward,
            fontSize = 10.sp,
            textColor = colorResource(R.color.color_FF4290)
        )
        Spacer(modifier = Modifier.height(2.dp))
        // A null name shows "--" instead, so the caption row stays in place.
        Text(
            text = reward.name ?: "--",
            modifier = Modifier.widthIn(min = 0.dp, max = 62.dp),
            color = Color(0xFF999999),
            fontSize = 9.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.width(15.dp))
    }
}
