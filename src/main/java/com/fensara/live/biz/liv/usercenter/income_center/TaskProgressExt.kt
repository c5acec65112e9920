/*
 * Bundles a list of Compose colors with one integer icon value; both are read-only.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.compose.ui.graphics.Color
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TaskProgressExt(
    val colors: List<Color>,
    val icon: Int,
)
