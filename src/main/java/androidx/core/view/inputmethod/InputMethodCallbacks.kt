package androidx.core.view.inputmethod

import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputContentInfo
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import com.android.volley.Response
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.FlacStreamMetadata
import com.brirotec.android.BriroTec
import com.brirotec.android.floatingview.JoyFloatingLayout
import com.brirotec.android.floatingview.MagnetViewListener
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
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Shared callback; [kind] selects which behaviour applies to [target].
class InputMethodCallbacks(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : InputConnectionCompat.OnCommitContentListener,
    LoginClient.OnCompletedListener,
    BinarySearchSeeker.SeekTimestampConverter,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    MagnetViewListener,
    Response.Listener<Any?>,
    OnTimeSelectListener,
    OnOptionsSelectListener,
    NineDrawableTool.LoadNineImagetListener,
    KeyboardHelper.KeyboardLayoutListener,
    JSApiManager.Verifier,
    Function<Any?, Any?>,
    LinkRechargeRvAdapter.RechargeOnClickListener,
    Predicate<Any>,
    FileDownloadTask.Callback {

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

    override fun onComplete(file: File?) {
        val list = target as List<*>
        val manager = ModelManager.TaskHandler.Companion
        manager.ATEcbd(list, file)
    }

    override fun onClick(event: MotionEvent) {
        val sdk = target as BriroTec
        BriroTec.Aek(sdk, event)
    }

    override fun createAdaptiveTrackSelection(definition: TrackSelection.Definition?): TrackSelection? {
        when (kind) {
            4 -> {
                val factory = target as FixedTrackSelection.Factory
                val selection = FixedTrackSelection.Factory.ATEcbd(factory, definition)
                return selection
            }

            else -> {
                val factory = target as RandomTrackSelection.Factory
                val selection = RandomTrackSelection.Factory.ATEcbd(factory, definition)
                return selection
            }
        }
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

    override fun onCompleted(result: LoginClient.Result?) {
        val loginFragment = target as LoginFragment
        LoginFragment.xtr(loginFragment, result)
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
                inputContentCompat.ATEcbd.Iil()
            } catch (ignored: Exception) {
                return false
            }
            val inputContentInfo = inputContentCompat.ATEcbd.ATEcbd() as InputContentInfo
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
        val description = inputContentCompat.ATEcbd.getDescription()
        val linkUri = inputContentCompat.ATEcbd.EVCzZv()
        val clip = ClipData(description, ClipData.Item(linkUri))
        val builder: ContentInfoCompat.Builder = ContentInfoCompat.Builder(clip, 2)
        builder.FQtfp(inputContentCompat.ATEcbd.FQtfp())
        builder.EVCzZv(bundleOpts)
        return ViewCompat.Svupfe(view, builder.ATEcbd()) == null
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        val sample = metadata.getSampleNumber(timeUs)
        return sample
    }

    override fun onResponse(response: Any?) {
        val layout = target as JoyFloatingLayout
        val bitmap = response as Bitmap
        JoyFloatingLayout.Iil(layout, bitmap)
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

    override fun onTimeSelect(date: Date?) {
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

    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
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
