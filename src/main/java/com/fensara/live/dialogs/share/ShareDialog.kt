/*
 * Builds the share pop-up from the user-invitation strategy. bindContent fills the texts and first
 * shows the value cached in shared preferences under "SUGAR_DATA". It then replaces that value
 * with the one from ApiService.fetchSugarData when the response code is 0 and its data is
 * non-empty. sugarData sits in the companion object, so every instance shares it, and the copy and
 * share handlers read whichever value arrived last. Each instance draws one random shareId that
 * tags its "open" and "click" events and is handed to StrategyManager when sharing.
 */
package com.fensara.live.dialogs.share

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.databinding.ViewDataBinding
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.entity.UserInvitationData
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.FragmentDialogShareBinding
import com.fensara.live.dialogs.AbstractDialog
import com.fensara.live.extension.copyToClipboard
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsModel
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.ShareEventLog
import io.agora.rtc.R
import java.util.UUID

class ShareDialog : AbstractDialog<FragmentDialogShareBinding, Void>() {
  private var context: Context? = null
  /**
   * Generated once per dialog instance, so the open event, the click event and the bonus event id
   * set in onShareClickListener all carry the same value.
   */
  private var shareId: String = UUID.randomUUID().toString()

  override fun bindContent(view: View, viewBinding: ViewDataBinding) {
    val binding = viewBinding as FragmentDialogShareBinding
    context = view.context
    context ?: return
    // A strategy without userInvitation stops binding here, leaving the layout's default texts, no
    // click listeners, no fetch and no "open" event.
    val shareConfig =
      StrategyManager.getInstance().getStrategy().userInvitation ?: return
    binding.copyButton.text = StringsModel.getInstance().lookup("copy")
    binding.invitationCodeTitle.text =
      StringsModel.getInstance().lookup("invitation_code_title")
    binding.shareButton.text = StringsModel.getInstance().lookup("share_now")

    DrawableMachine.showImage(binding.titleLogo, "_share_title.png")

    binding.firstText.text = shareConfig.popUpTitle
    // Every "{packageName}" is replaced; for example "Try {packageName} now" becomes "Try " +
    // app_name + " now". A null popUpContent gives an empty string.
    val shareTips: String = shareConfig.popUpContent.orEmpty().replace(
      "{packageName}",
      getContext()!!.getString(R.string.app_name)
    )

    binding.secondText.text = shareTips
    binding.thirdText.text = shareConfig.popUpBottom

    binding.invitationCodeRoot.setOnClickListener { this.onCopyClickListener() }
    binding.shareButton.setOnClickListener { view1: View ->
      onShareClickListener(
        view1, shareConfig
      )
    }
    // The cached value is shown at once so the field is filled while the request runs; an empty
    // cache leaves the view untouched.
    sugarData = SharedPreferenceUtil.getString3(getContext(), "SUGAR_DATA", "", "")
    if (!TextUtils.isEmpty(sugarData)) {
      this.binding.invitationCodeView.text = sugarData
    }
    // Only a BaseResponse with code 0 and non-empty data overwrites both the shared sugarData and
    // the text; onError is empty, so a failed request keeps the cached value on screen.
    ApiService.fetchSugarData(object : Callback<Any>() {
      override fun onSuccess(o: Any?) {
        val baseResponse = o as BaseResponse<String>?
        if (baseResponse != null && baseResponse.code == 0 && !TextUtils.isEmpty(baseResponse.data)) {
          sugarData = baseResponse.data
          this@ShareDialog.binding.invitationCodeView.text = sugarData
        }
      }

      override fun onError(t: Throwable) {
      }
    })

    val log = ShareEventLog()
    log.event = "open"
    log.extData = shareId
    StatHelper.getInstance().log(LogType.ShareEvent, log)
  }

  private fun onShareClickListener(
    view: View,
    shareConfig: UserInvitationData
  ) {
    // Disables the button for 5000 ms so repeated taps are dropped.
    view.isEnabled = false
    view.postDelayed({ view.isEnabled = true }, 5000)
    // One log object is reused. When sugarData is non-empty a "code" event is logged first, then
    // the same object is set to "click" with shareId and logged again.
    val log = ShareEventLog()
    dismiss()
    if (!TextUtils.isEmpty(sugarData)) {
      log.event = "code"
      log.extData = sugarData
      StatHelper.getInstance().log(LogType.ShareEvent, log)
    }
    log.event = "click"
    log.extData = shareId
    StatHelper.getInstance().log(LogType.ShareEvent, log)
    StrategyManager.getInstance().setShareBonusEventId(shareId)
  }

  private fun onCopyClickListener() {
    // copyToClipboard returns without copying or toasting when sugarData is empty, but the "code"
    // event below is still logged.
    context!!.copyToClipboard(sugarData!!)
    val log = ShareEventLog()
    log.event = "code"
    log.extData = sugarData
    StatHelper.getInstance().log(LogType.ShareEvent, log)
  }

  override fun getGravity(): Int {
    return Gravity.CENTER
  }

  override fun getLayoutId(): Int {
    return com.mingu.live.R.layout._fragment_dialog_share
  }

  override fun getThemeStyle(): Int {
    return com.mingu.live.R.style.DS
  }


  companion object {
    /**
     * Held in the companion, so a value set by any ShareDialog is seen by later ones in the same
     * process, and the fetch callback can still write it after dismissal.
     */
    var sugarData: String? = null
  }
}
