/*
 * Supplies a fixed list of two progress extras, each with a two-entry color list and the same
 * title icon drawable. Every call builds a new list, so callers never share one instance.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.compose.ui.graphics.Color

import com.fensara.live.R

/**
 * Written as a function object, so it can be passed wherever a () -> List<TaskProgressExt>
 * supplier is expected. Consumers receive the entries in the order listed.
 */
internal object IncomeCenterActivityMonthTaskExtras2 : () -> List<TaskProgressExt> {
    override operator fun invoke(): List<TaskProgressExt> {
        return listOf(TaskProgressExt(
            colorList = listOf(
                Color(0xFFFF88F5),
                Color(0xFFFF05DC),
            ),
            imgIcon = R.drawable.ic_anchor_task_mid_east_party_progress_title_icon
        ),
            TaskProgressExt(
                colorList = listOf(
                    Color(0xFFFDDE21),
                    Color(0xFFFF9E20),
                ),
                imgIcon = R.drawable.ic_anchor_task_mid_east_party_progress_title_icon
            ))
    }
}
