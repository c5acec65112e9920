/*
 * Shows a first-recharge offer as a dialog fragment, stacking a main offer view, two decorative
 * images, a title and a close button in one Box with fixed top offsets. The caller sets the public
 * vars before showing it, and canDismiss and isGiftPacksDialog hand two of them back to
 * BaseDialogFragment. Tapping buy logs a click, follows jumpInfo when present, then dismisses.
 */
package com.fensara.live.biz.live.popup.recharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.fensara.live.R
import com.fensara.live.biz.liv.usercenter.user_task.FirstRechargeTaskPopupExtra
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.bean.JumpInfo
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.utils.jump
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import kotlinx.coroutines.launch

class FirstRechargeDialog : BaseDialogFragment() {

    /**
     * Returned unchanged by canDismiss, so the dialog is dismissible unless the caller sets this
     * to false.
     */
    var dismissAllowed = true
    var giftPacks = true
    var jumpInfo: JumpInfo? = null
    var source: String? = null
    /**
     * Passed as-is into the click log, so a null here becomes a null entry in that list.
     */
    var position: Int? = null
    var popupExtra: FirstRechargeTaskPopupExtra? = null

    override fun canDismiss(): Boolean {
        return dismissAllowed
    }

    override fun isGiftPacksDialog(): Boolean {
        return giftPacks
    }

    @Composable
    override fun ContentView() {
        // Later children draw over earlier ones, so the decorators (top 0 to 110dp and 97 to
        // 155dp) and the title at 117dp overlap the top of the main view, which starts at 137dp.
        Box(Modifier.fillMaxWidth()){
            FirstRechargeMainView(
                popupExtra,
                buildAnnotatedString {
                    // An inline-content slot with the id "diamond" sits between the label and the
                    // number. Whatever fills that slot is resolved by the composable that renders
                    // this string.
                    append("Value ")
                    appendInlineContent("diamond")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0XFFFF833B),
                            fontStyle = FontStyle.Italic
                        )
                    ) {
                        // Kotlin's nullable toString turns a missing popupExtra or value into the
                        // text "null".
                        append(popupExtra?.totalDiamondValue.toString())
                    }
                },
                source = source,
                modifier = Modifier
                    .padding(
                        top = 137.dp,
                    ),
                onBuyClick = {
                    LiveLogHelper.instance.sendUnifyLiveLog(
                        LiveLogType.FirstRechargePopClick, listOf(LiveRoomManager.instance.enterPageId, position),
                    )
                    lifecycleScope.launch {
                        jumpInfo?.let {
                            // requireActivity throws if the fragment is no longer attached when
                            // the coroutine runs.
                            it.jump(requireActivity())
                        }
                        // The jump runs first, then the dismiss. The state-loss variant avoids the
                        // exception that plain dismiss throws once the host's state has been
                        // saved, which can happen after the jump opens another screen.
                        dismissAllowingStateLoss()
                    }
                }
            )
            Image(
                painter = painterResource(id = R.drawable.icon_first_recharge_decorator_first),
                contentDescription = null,
                modifier = Modifier.height(110.dp).align(Alignment.TopCenter),
                contentScale = ContentScale.FillHeight
            )
            Image(
                painter = painterResource(id = R.drawable.icon_first_recharge_decorator_second),
                contentDescription = null,
                modifier = Modifier.padding(top = 97.dp).fillMaxWidth().height(58.dp).align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = "First recharge rewards - Limited time",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 117.dp).wrapContentSize().align(Alignment.TopCenter),
            )

            // This button calls plain dismiss directly, skips the click log, and never follows
            // jumpInfo.
            Image(
                painter = painterResource(id = R.drawable.metulive_ic_close_btn_white),
                contentDescription = null,
                modifier = Modifier.padding(top = 67.dp, end = 8.dp)
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    // Close button without ripple feedback
                    .composed {
                        // Inside composed, remember keeps one interaction source across
                        // recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { dismiss() }
                    },
                alpha = 0.52f
            )
        }

    }

    /**
     * Empty. It declares no members.
     */
    companion object
}
