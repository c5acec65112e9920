/*
 * Builds the income center's task progress styles, each pairing a two-color background list with a
 * title icon, and returns a new list on every invoke.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.compose.ui.graphics.Color
import com.fensara.live.R

/**
 * As a function type, the object can be passed wherever a style supplier is expected.
 */
internal object IncomeCenterTaskExtras : () -> List<TaskProgressExt> {
    override fun invoke(): List<TaskProgressExt> {
        // The second and third entries share one title icon and differ only in colors.
        return listOf(
                TaskProgressExt(
                        backgroudColors = listOf(Color(0xFFFF88F5), Color(0xFFFF05DC)),
                        titleIcon = R.drawable.icon_income_reward,
                ),
                TaskProgressExt(
                        backgroudColors = listOf(Color(0xFFFF88AA), Color(0xFFFF0581)),
                        titleIcon = R.drawable.ic_anchor_task_mid_east_party_progress_title_icon,
                ),
                TaskProgressExt(
                        backgroudColors = listOf(Color(0xFFFDDE21), Color(0xFFFF9E20)),
                        titleIcon = R.drawable.ic_anchor_task_mid_east_party_progress_title_icon,
                )
        )
    }
}
