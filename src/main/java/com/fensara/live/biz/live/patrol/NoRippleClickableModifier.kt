/*
 * Turns any modifier into a click target with no visual indication. Each click opens the patrol
 * dialog's confirmation, passing a WarningConfirmAction built from the same dialog and config
 * result.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fensara.live.dialogs.activity_banner.Result

class NoRippleClickableModifier(
    private val dialog: PatrolDialog,
    private val configBeanResult: State<Result<PatrolConfigBean>>
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source across recompositions instead of creating a new
        // one each time.
        val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null // 关键：移除水波纹效果
        ) {
            dialog.showConfirmDialog(PatrolSubmitAction(dialog, configBeanResult))
        }
    }
}
