package androidx.core.view.inputmethod

import android.content.ClipData
import android.graphics.drawable.NinePatchDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputContentInfo
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.base.image.ResMachine
import com.fensara.live.biz.entity.StoreGoodsInfo
import com.fensara.live.biz.liv.usercenter.profile.mvp.ProfileEditPresenter
import com.fensara.live.biz.liv.usercenter.setting.mvp.SettingView
import com.fensara.live.biz.liv.usercenter.setting.v2.RestartOrFinishTask
import com.fensara.live.biz.liv.usercenter.setting.v2.SettingV2Activity
import com.fensara.live.biz.live.chatpad.CommonChatPadMessageItemHolder
import com.fensara.live.biz.live.components.spans.SpanObserveTextView
import com.fensara.live.biz.live.decorator.dialog.DecoratorPreviewDialog
import com.fensara.live.biz.live.decorator.dialog.SvgaPreviewDialog
import com.fensara.live.biz.live.decorator.dress.DecoratorActivity
import com.fensara.live.biz.live.game.views.GameLivePatternView
import com.fensara.live.biz.live.nineparsers.NineDrawableTool
import com.fensara.live.biz.live.pattern.SingleLivePatternView
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.jsbridge.JSApiManager
import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.biz.reader.jsbridge.JSResponse
import com.fensara.live.biz.recharge.link.mvp.LinkRechargeRvAdapter
import com.fensara.live.biz.recharge.link.mvp.LinkRechargeView
import com.fensara.live.biz.registration.RegistrationPresenter
import com.fensara.live.biz.store.pay.TppAtyHolder
import com.fensara.live.biz.store.purchase.PurchaseLogManager
import com.fensara.live.utils.AFEventUtil
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.utils.dpToPixels
import com.uc.common.util.os.ApplicationContext
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Shared callback; [kind] selects which behaviour applies to [target].
open class InputMethodCallbacks(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : InputConnectionCompat.OnCommitContentListener,
    OnTimeSelectListener,
    OnOptionsSelectListener,
    NineDrawableTool.LoadNineImagetListener,
    KeyboardHelper.KeyboardLayoutListener,
    JSApiManager.Verifier,
    Function<Any?, Any?>,
    LinkRechargeRvAdapter.RechargeOnClickListener,
    Predicate<Any> {

    override fun onRechargeClick(info: StoreGoodsInfo) {
        val view = target as LinkRechargeView
        val presenter = view.presenter
        val activity = presenter.activity
        val goodsInfo = presenter.sourceId
        TppAtyHolder.showPaymentDialog(activity, info, goodsInfo)
        val map = java.util.HashMap<String, Any>()
        map["product_id"] = info.getGoodsId()
        map["product_price"] = info.getPrice()
        map["product_origin_price"] = info.getOriginalPrice()
        AFEventUtil.trackEvent(presenter.context, "click_pay", map)
        val logManager = PurchaseLogManager.getInstance()
        logManager.createEventLog()
        logManager.eventLog.setEvent("click")
        logManager.eventLog.setExt("click_" + info.getCode())
        logManager.reportEvent()
    }

    override fun onDrawableLoaded(drawable: NinePatchDrawable?) {
        when (kind) {
            10 -> {
                val textView = target as SpanObserveTextView
                textView.setBackground(drawable)
            }

            11 -> {
                val holder = target as CommonChatPadMessageItemHolder
                holder.binding.contentView.setBackground(drawable)
            }

            12 -> {
                val dialog = target as DecoratorPreviewDialog
                val tvComment = dialog.tvComment
                tvComment.setBackground(drawable)
            }

            13 -> {
                val dialog = target as SvgaPreviewDialog
                val tvComment = dialog.getTvComment()
                tvComment.setBackground(drawable)
            }

            else -> {
                val activity = target as DecoratorActivity
                val commentText = activity.getCommentText()
                commentText.setBackground(drawable)
            }
        }
    }

    override fun onCommitContent(
        inputContentCompat: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view = target as View
        var bundleOpts = opts
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContentCompat.requestPermission()
            } catch (ignored: Exception) {
                return false
            }
            val inputContentInfo = inputContentCompat.unwrap() as InputContentInfo
            bundleOpts = if (bundleOpts == null) {
                Bundle()
            } else {
                Bundle(bundleOpts)
            }
            bundleOpts.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                inputContentInfo
            )
        }
        val description = inputContentCompat.description
        val contentUri = inputContentCompat.contentUri
        val clip = ClipData(description, ClipData.Item(contentUri))
        val builder: ContentInfoCompat.Builder = ContentInfoCompat.Builder(clip, 2)
        builder.setLinkUri(inputContentCompat.linkUri)
        builder.setExtras(bundleOpts)
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    override fun onKeyboardChanged(active: Boolean, keyboardHeight: Int) {
        when (kind) {
            15 -> {
                val view = target as GameLivePatternView
                val binding = view.binding
                if (binding.chatInputView.getKeyboardActive() == active) return
                binding.chatInputView.setKeyboardActive(active)
                view.binding.keyboardMask.setVisibility(if (active) View.VISIBLE else View.GONE)
                binding.chatInputView.setTranslationY(0f)
            }

            else -> {
                val view = target as SingleLivePatternView
                val binding = view.binding
                if (binding.chatInputView.getKeyboardActive() == active) return
                binding.chatInputView.setKeyboardActive(active)
                if (active) {
                    binding.keyboardMask.setVisibility(View.VISIBLE)
                    val navHeight = DisplayUtils.getNavigationBarHeightIfShown(view.getContext())
                    binding.chatInputView.setTranslationY(-(keyboardHeight.toFloat() - navHeight))
                } else {
                    binding.keyboardMask.setVisibility(View.GONE)
                    binding.chatInputView.setTranslationY(0f)
                }
                val upperView = binding.upperContainer
                val upperParams = upperView.layoutParams as? ViewGroup.MarginLayoutParams
                if (upperParams != null) {
                    val topMargin = dpToPixels(if (active) 90 else 240).toInt()
                    upperParams.topMargin = topMargin
                    upperView.layoutParams = upperParams
                }

                val lowerView = binding.lowerContainer
                val lowerParams = lowerView.layoutParams as? ViewGroup.MarginLayoutParams
                if (lowerParams != null) {
                    val topMargin2 = dpToPixels(if (active) 180 else 360).toInt()
                    lowerParams.topMargin = topMargin2
                    lowerView.layoutParams = lowerParams
                }
            }
        }
    }

    override fun apply(value: Any?): Any {
        val request = target as JSRequest
        val error = value as Throwable
        val resp = JSResponse(request)
        resp.success = false
        resp.errorMessage = error.message
        val result = Observable.iONjB<Any>(resp)
        return result
    }

    override fun verify(): Boolean {
        val service = target as CommonWebviewService
        return true
    }

    override fun test(x: Any): Boolean {
        val mFragment = target
        return (x == mFragment)
    }

    override fun onTimeSelect(date: Date?, v: View?) {
        when (kind) {
            8 -> {
                val presenter = target as ProfileEditPresenter
                val view = presenter.view
                val loc = ApplicationContext.ATEcbd().getString(com.mingu.live.R.string.language)
                val sb: SimpleDateFormat = if ("ar" == loc) {
                    SimpleDateFormat("yyyy-MM-dd", Locale.US)
                } else {
                    SimpleDateFormat("yyyy-MM-dd")
                }
                val time = sb.format(date)
                view.binding.birthdayText.setText(time)
            }

            else -> {
                val presenter = target as RegistrationPresenter
                if (date == null) return
                val view = presenter.view
                view.birthday = date
                val textView = view.binding.birthdayText
                var registerView = view.presenter
                var time: String? = null
                if (registerView != null) {
                    val loc = ApplicationContext.ATEcbd().getString(com.mingu.live.R.string.language)
                    val sb: SimpleDateFormat
                    if ("ar" == loc) {
                        sb = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    } else {
                        sb = SimpleDateFormat("yyyy-MM-dd")
                    }
                    time = sb.format(date)
                }
                textView.setText(time)
            }
        }
    }

    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        val activity = target as SettingV2Activity
        val dataBinding = activity.viewModel
        val languageList: List<String>? = dataBinding.languageList.value
        if (languageList == null || options1 < 0 || options1 >= languageList.size) return
        val language = languageList[options1]
        val viewModel = activity.viewModel
        val ui = viewModel.selectedLanguage
        ui.value = language
        val result = SettingView.findKeyByValue(ResMachine.getLanguageNames(), language)
        val app = ApplicationContext.ATEcbd()
        val prefName = "SUGAR_DATA"
        val sp = SharedPreferenceUtil.getPrefs(app, prefName)
        sp.edit().putString("nation_key", result).apply()
        val bindView = activity.binding
        val label = bindView.settingsContainer
        val delay = 1000L
        label.postDelayed(RestartOrFinishTask(activity, 0), delay)
    }

}

/** The name the callers construct it by. */
class ATEcbd_2(target: Any, kind: Int) : InputMethodCallbacks(target, kind)
