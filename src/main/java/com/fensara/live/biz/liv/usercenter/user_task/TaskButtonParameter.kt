/*
 * Holds a task button's state background colors, label and text color, and compares and hashes
 * instances by all three fields.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.ui.graphics.Color

class TaskButtonParameter(val stateBgColors: List<Color>, val text: String, val textColor: Color) {
    override fun toString(): String {
        return "TaskButtonParameter(stateBgColors=$stateBgColors, text=$text, textColor=$textColor)"
    }

    override fun hashCode(): Int {
        // Combines the field hashes in the same order that equals checks them, multiplying by 31
        // at each step, so equal instances always hash alike.
        var result = stateBgColors.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + textColor.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskButtonParameter) return false

        if (stateBgColors != other.stateBgColors) return false
        if (text != other.text) return false
        if (textColor != other.textColor) return false

        return true
    }
}
