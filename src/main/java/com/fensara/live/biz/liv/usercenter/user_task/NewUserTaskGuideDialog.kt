/*
 * Shows a fixed-size promotional dialog that invites the user to collect a package, and logs
 * analytics both when it opens and when its button is tapped. The label and background are chosen
 * once, based on whether the app is in anchor mode and whether the user's extra info marks them as
 * bound to a guild. initEventOrData looks up the user's inviter over the network and logs a pop-up
 * event carrying that inviter's id. The button logs a click event, opens UserTaskActivity, then
 * dismisses the dialog. Each of these three places reads the guild flag again on its own, so their
 * choices can differ if that info changes in between.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.R
import com.fensara.live.app.AppConfig
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.BigRDialogEventData
import com.fensara.live.biz.live.logger.InviterUserIdEventData2
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import kotlinx.coroutines.launch

class NewUserTaskGuideDialog : BaseDialogFragment() {
    /**
     * isNewbieGiftDialog returns this value unchanged, and nothing in this class writes to it.
     */
    var allowDismiss: Boolean = true
    @Composable
    override fun Content() {
        // remember computes the label and drawable pair once and keeps it across recompositions.
        // For example, a non-anchor user with bindGuild true gets "Gift Package" with the agency
        // background.
        val (agencyHint, texId) = remember {
            if (AppConfig.isSpecialUser()) {
                "Anchor" to R.drawable.icon_invite_user_task_dialog_bg
            } else {
                // If the extra info is null, the safe call yields null, which is not equal to
                // true, so the user is treated as not bound.
                if (LiveUserExtraInfoModel.get()?.bindGuild == true) {
                    "Gift Package" to R.drawable.icon_invite_agency_task_dialog_bg
                } else {
                    "Welcome Package" to R.drawable.icon_invite_user_task_dialog_bg
                }
            }
        }
        Box(modifier = Modifier
            .width(307.dp)
            .height(262.dp)) {
            // FillBounds stretches the drawable to the full 307 by 262 dp box, ignoring its aspect
            // ratio.
            Image(
                painter = painterResource(texId),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = agencyHint,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 18.dp),
                color = colorResource(com.mingu.live.R.color.color_FF4290),
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
            )
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
                    .height(54.dp)
                    .width(230.dp)
                    .border(5.dp, Color(0x1FFF4290), RoundedCornerShape(100))
                    .background(Brush.horizontalGradient(listOf(
                        Color(0xFFFF56D4),
                        Color(0xFFFF4752),
                        Color(0xFFFF8080),
                    )), RoundedCornerShape(100))
                    // click without ripple indication
                    .composed {
                        // composed gives this modifier a composition scope, so the remembered
                        // interaction source survives recomposition. Setting indication to null
                        // removes the ripple.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Picks the agency or the user click event from the guild flag at tap
                            // time, and logs it with the user id and the current time in
                            // milliseconds.
                            if (LiveUserExtraInfoModel.get()?.bindGuild == true) {
                                LiveLogHelper.getInstance().log(LiveLogType.ClickNewAgencyGiftPop, BigRDialogEventData(AccountModel.getInstance().userId.toString(),(System.currentTimeMillis())));
                            } else {
                                LiveLogHelper.getInstance().log(LiveLogType.ClickNewUserGiftPop, BigRDialogEventData(AccountModel.getInstance().userId.toString(),(System.currentTimeMillis())));
                            }
                            // The activity is started before dismiss because requireActivity needs
                            // the fragment to still be attached.
                            startActivity(Intent(requireActivity(), UserTaskActivity::class.java))
                            dismiss()
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "Go Collect",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                )

            }
        }
    }

    override fun isNewbieGiftDialog(): Boolean {
        return allowDismiss
    }

    override fun onBeforeCreateView() {
        // This runs in the host activity's lifecycleScope, not the dialog's, so the request and
        // the log can still finish after the dialog is dismissed.
        requireActivity().lifecycleScope.launch {
            try {
                val response = RetrofitManager.instance.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java).queryUserInviter(AccountModel.getInstance().token())
                if (LiveUserExtraInfoModel.get()?.bindGuild == true){
                    // If data or inviterUser is missing, the null id turns into the string "null",
                    // and that string is logged.
                    LiveLogHelper.getInstance().log(LiveLogType.NewAgencyGiftPop,InviterUserIdEventData2(response.data?.inviterUser?.userId.toString()))
                }else {
                    LiveLogHelper.getInstance().log(LiveLogType.NewUserGiftPop,InviterUserIdEventData2(response.data?.inviterUser?.userId.toString()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun canDismiss(): Boolean {
        // Returns false every time, whatever allowDismiss holds.
        return false
    }
}
