package com.fensara.live.widget.compose_ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles of the dark Compose screens and dialogs: white titles and body text, and the
 * primary pink for highlights. Callers copy them to change size or colour.
 */
object CuiTextStyle {

    val title = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)

    val default = TextStyle(color = Color.White, fontSize = 14.sp)

    val primary = TextStyle(color = Color(0xFFFF4290), fontSize = 14.sp)

    val instance: CuiTextStyle get() = this

    val dialogTextTitleStyle = title
    val ContentTitle2 = title
    val dialogTextContentStyle = default

    fun title() = title
    fun titleStyle() = title
    fun titleTextStyle() = title
    fun final_ffffffff() = title
    fun defaultStyle() = default
    fun defaultTextStyle() = default
    fun baseStyle() = default
    fun labelStyle() = default
    fun contentTextStyle() = default
    fun buttonText() = default
    fun primaryColor() = primary

    object Default {
        fun style() = default
    }

    object Normal {
        fun textStyle() = default
    }

    object StringBuilderHelper {
        fun bodyStyle() = default
    }
}
