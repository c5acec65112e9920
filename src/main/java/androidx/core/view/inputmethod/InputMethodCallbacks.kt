/*
 * Bundles several unrelated callback interfaces into one object that casts target to whatever type
 * the called method needs. Keyboard and date-picker callbacks branch on kind, and the other
 * methods ignore it. The interfaces handled are recharge clicks, keyboard changes, date selection,
 * web host checks and Rx steps. Calling a method whose cast does not match target throws
 * ClassCastException, so each instance is meant only for the interface its target fits.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.fensara.live.biz.entity.StoreGoodsInfo
import com.fensara.live.biz.liv.usercenter.profile.mvp.ProfileEditPresenter
import com.fensara.live.biz.live.game.views.GameLivePatternView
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
import com.uc.common.util.os.ApplicationContext
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Shared callback; [kind] selects which behaviour applies to [target].
class InputMethodCallbacks(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : InputConnectionCompat.OnCommitContentListener,
    OnTimeSelectListener,
    KeyboardHelper.KeyboardLayoutListener,
    JSApiManager.Verifier,
    Function<Any?, Any?>,
    LinkRechargeRvAdapter.RechargeOnClickListener,
    Predicate<Any> {

    /**
     * Opens the payment dialog for the clicked goods, then records the click twice: once as a
     * tracked "click_pay" event with id and prices, and once in the purchase log.
     */
    override fun onRechargeClick(info: StoreGoodsInfo) {
        val view = target as LinkRechargeView
        val presenter = view.presenter
        val activity = presenter.activity
        val goodsInfo = presenter.sourceId
        TppAtyHolder.showPaymentDialog(activity, info, goodsInfo)
        val map = java.util.HashMap<String, Any?>()
        map["product_id"] = info.getGoodsId()
        map["product_price"] = info.getPrice()
        map["product_origin_price"] = info.getOriginalPrice()
        AFEventUtil.trackEvent(presenter.context, "click_pay", map)
        val logManager = PurchaseLogManager.getInstance()
        // The log entry is created before its fields are set and reported last, so this order must
        // stay.
        logManager.createEventLog()
        logManager.eventLog.event = "click"
        logManager.eventLog.ext = "click_" + info.getCode()
        logManager.reportEvent()
    }

    /**
     * Turns committed keyboard content into a ContentInfoCompat and hands it to the view's
     * receive-content pipeline.
     */
    override fun onCommitContent(
        inputContentCompat: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view = target as View
        var bundleOpts = opts
        // On API 25 and above, when the lowest flag bit asks for read-URI permission, the
        // permission is requested first. The platform InputContentInfo is then stored in the
        // extras under the androidx extra key.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContentCompat.requestPermission()
            } catch (ignored: Exception) {
                // If the permission request throws, the content is rejected instead of being
                // passed on without access.
                return false
            }
            val inputContentInfo = inputContentCompat.unwrap() as InputContentInfo
            bundleOpts = if (bundleOpts == null) {
                Bundle()
            } else {
                // Copies the caller's bundle so adding the extra does not change opts itself.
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
        // Source 2 is the input-method source in ContentInfoCompat.
        val builder: ContentInfoCompat.Builder = ContentInfoCompat.Builder(clip, 2)
        builder.setLinkUri(inputContentCompat.linkUri)
        builder.setExtras(bundleOpts)
        // performReceiveContent returns whatever the view did not consume, so the result is true
        // only when nothing is left over.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    override fun onKeyboardChanged(active: Boolean, keyboardHeight: Int) {
        when (kind) {
            15 -> {
                val view = target as GameLivePatternView
                val binding = view.binding
                // Skips repeated callbacks with the same state, so the toolbar translation is
                // reset only on an actual change.
                if (binding.inputToolBar.keyboardActive == active) return
                binding.inputToolBar.keyboardActive = active
                binding.inputToolBar.setTranslationY(0f)
            }
        }
    }

    /**
     * Turns an error into a failed JSResponse for the request, with the throwable's message. It is
     * wrapped in a one-item Observable so downstream sees a normal response instead of an error.
     */
    override fun apply(value: Any): Any {
        val request = target as JSRequest
        val error = value as Throwable
        val resp = JSResponse(request)
        resp.success = false
        resp.errorMessage = error.message
        return Observable.just<Any>(resp)
    }

    override fun verify(host: String?): Boolean {
        val service = target as CommonWebviewService
        return service.isOwnHost(host)
    }

    /**
     * Passes only values that equal target according to equals.
     */
    override fun test(x: Any): Boolean {
        return (x == target)
    }

    /**
     * Writes the picked date as yyyy-MM-dd into the date-of-birth field, for the profile editor
     * when kind is 8 and for registration otherwise.
     */
    override fun onTimeSelect(date: Date?, v: View?) {
        when (kind) {
            8 -> {
                val presenter = target as ProfileEditPresenter
                val view = presenter.view!!
                val loc = ApplicationContext.getContext().getString(com.mingu.live.R.string.language)
                // When the language resource is "ar", formatting uses Locale.US so the digits come
                // out in US form; otherwise the default locale applies.
                val sb: SimpleDateFormat = if ("ar" == loc) {
                    SimpleDateFormat("yyyy-MM-dd", Locale.US)
                } else {
                    SimpleDateFormat("yyyy-MM-dd")
                }
                val time = sb.format(date)
                view.binding.dateOfBirth.setText(time)
            }

            else -> {
                val presenter = target as RegistrationPresenter
                // A null date leaves both the stored birthday and the field unchanged.
                if (date == null) return
                val view = presenter.view
                view.birthday = date
                val textView = view.binding.dateOfBirth
                var registerView = view.presenter
                var time: String? = null
                // If the view has no presenter, time stays null and the field is given null text,
                // while the birthday is still stored.
                if (registerView != null) {
                    val loc = ApplicationContext.getContext().getString(com.mingu.live.R.string.language)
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
}
