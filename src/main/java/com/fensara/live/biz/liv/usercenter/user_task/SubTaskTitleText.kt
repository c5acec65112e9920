/*
 * Renders the given title as medium-weight 14sp dark gray text; the size is in sp, so it follows
 * the user's font scale.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
private fun SubTaskTitleText(title: String) {
    Text(
        text = title, color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Medium
    )
}
