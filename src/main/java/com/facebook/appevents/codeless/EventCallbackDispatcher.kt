/*
 * Adapts two captured values to many single-method callback interfaces from Android, RxJava,
 * Gson-based config code and UI widgets. Each callback casts primary and secondary to the types it
 * expects and forwards the call to the real handler. A mismatched pairing throws
 * ClassCastException only when the callback fires. onKeyboardChanged, subscribe and accept also
 * branch on the action code, so whoever creates the object must match the action to the kinds of
 * primary and secondary it passes. No state is kept between calls beyond the three constructor
 * values.
 */
package com.facebook.appevents.codeless

import android.content.Context
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.JsonObject
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.charge.ChargeController
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.customerservice.CSRvAdapter
import com.fensara.live.biz.customerservice.CsContentAdapter
import com.fensara.live.biz.customerservice.ValueCallbackDispatcher
import com.fensara.live.biz.customerservice.info.AnswerInfo
import com.fensara.live.biz.customerservice.info.CsInfo
import com.fensara.live.biz.customerservice.info.FaqInfo
import com.fensara.live.biz.customerservice.info.UserEventHandle
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.entity.RechargeOrderStatus
import com.fensara.live.biz.im.callrecord.CallRecordDataManager
import com.fensara.live.biz.im.callrecord.CallRecordSQL
import com.fensara.live.biz.liv.usercenter.setting.mvp.SettingView
import com.fensara.live.biz.live.GiftTab
import com.fensara.live.biz.live.chatpad.RoomChatPadLayerView
import com.fensara.live.biz.live.game.views.GameRoomChatPadLayerView
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.popup.giftpanel.GiftTabAdapter
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.databinding.ActivityImageDetailBinding
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.widget.Utils
import com.uc.common.util.os.ApplicationContext
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.Comparator
import java.util.UUID

/**
 * primary and secondary are untyped and only the callback that runs gives them meaning; action is
 * read only by the three multi-use callbacks.
 */
class EventCallbackDispatcher(
    val primary: Any,
    val secondary: Any,
    val action: Int,
) : CsContentAdapter.OnItemClickListener,
    ChargeController.ChargeCallBack,
    OnOptionsSelectListener,
    KeyboardHelper.KeyboardLayoutListener,
    GiftTabAdapter.OnItemClickListener,
    Predicate<Any>,
    ObservableOnSubscribe<Any>,
    Consumer<Any> {

    /**
     * The tapped FAQ entry decides the outcome: handleType 1 opens a chat with the customer
     * service id, 3 opens the entry's toUrl in a web page, and any other type appends the question
     * and its answer to the conversation.
     */
    override fun onItemClick(position: Int) {
        val info = primary as CsInfo
        val adapter = secondary as CSRvAdapter
        // position must fall inside faqInfoList, or the lookup throws.
        val faqInfo: FaqInfo = info.faqInfoList[position]
        if (faqInfo.handleType == 1) {
            val customerServiceId = LiveStrategyModel.customerServiceId
            ContactModel.getInstance().fetchUserInfo(
                App.getResumedActivity()!!,
                customerServiceId,
                false,
                ValueCallbackDispatcher.USER_LOGIN,
            )
        } else if (faqInfo.handleType != 3) {
            // Show the question without '*' and surrounding blanks as the user's message, then its answer
            val question = info.faqInfoList[position].question
                .replace("*", "", false)
                .trim { it <= ' ' }
            adapter.items.add(UserEventHandle(question))
            // size - 1 points at the row just added; for example, with 4 rows already present the
            // question goes to index 4.
            adapter.notifyItemInserted(adapter.items.size - 1)
            val answer = AnswerInfo(info.faqInfoList[position])
            adapter.items.add(answer)
            adapter.notifyItemInserted(adapter.items.size - 1)
            // Runs only after both the question row and the answer row are in the list.
            adapter.rechargeListener?.onRechargeFinished()
        } else {
            // Each open gets a fresh random id, passed along with the tag "faq".
            val id = UUID.randomUUID().toString()
            HtmlWebViewAtyHolder.openUrl(
                App.appContext,
                info.faqInfoList[position].toUrl,
                id,
                "faq",
            )
        }
    }

    fun onTabClick(position: Int) {
        val dialog = primary as GiftPanelPopupDialog2
        val tabList = secondary as List<*>
        // Scrolls the tab strip to the chosen position before selecting it, so the tab is on
        // screen.
        dialog.binding.rvTabs.scrollToPosition(position)
        dialog.switchTab(position, tabList as List<GiftTab>)
    }

    override fun test(t: Any): Boolean {
        val comparator = primary as Comparator<Any?>
        val threshold = secondary
        // Keeps values that the comparator ranks at or above the threshold; with natural order and
        // a threshold of 5, 5 and 7 pass and 3 is dropped.
        return comparator.compare(t, threshold) >= 0
    }

    override fun onChargeSuccess() {
        val list = primary as ArrayList<Boolean>
        val binding = secondary as ActivityImageDetailBinding
        // Banner page n maps to list index n - 1; on page 3, flag 2 is cleared and 2 is added to
        // ChargeController's items.
        list[binding.banner.currentItem - 1] = false
        binding.rlCharge.visibility = View.GONE
        // The !! throws if the banner has no adapter.
        binding.banner.adapter!!.notifyDataSetChanged()
        ChargeController.instance.items.add(binding.banner.currentItem - 1)
    }

    override fun onOptionsSelect(option1: Int, option2: Int, option3: Int, v: View?) {
        // Only the first picker column is used; option2 and option3 are ignored.
        SettingView.onLanguageSelected(
            primary as SettingView,
            secondary as ArrayList<String>,
            option1,
        )
    }

    override fun onKeyboardChanged(visible: Boolean, height: Int) {
        // Action 5 drives RoomChatPadLayerView and any other action drives
        // GameRoomChatPadLayerView; both need a Context in secondary.
        when (action) {
            5 -> {
                val view = primary as RoomChatPadLayerView
                val context = secondary as Context
                // This 68 dp offset, in pixels, is part of every computed lift.
                val additionalDpPx = Utils.dp2px(context, 68.0f).toInt()
                if (!visible) {
                    view.counter = additionalDpPx
                    view.binding.chatList.animate()
                        .translationY(-view.counter.toFloat())
                } else if (view.counter != height) {
                    view.counter =
                        height + additionalDpPx -
                            DisplayUtils.getNavigationBarHeightIfShown(context)
                    view.binding.chatList.animate()
                        .translationY(-view.counter.toFloat())
                }
            }

            else -> {
                val view = primary as GameRoomChatPadLayerView
                val context = secondary as Context
                val additionalDpPx = Utils.dp2px(context, 68.0f).toInt()
                // Same rules as above, but stored in pendingIndex and applied to chatInputLayout.
                if (!visible) {
                    view.pendingIndex = additionalDpPx
                    view.mBinding.contentLayout.animate()
                        .translationY(-view.pendingIndex.toFloat())
                } else if (view.pendingIndex != height) {
                    // While the keyboard is visible, only pendingIndex is recomputed and the
                    // layout is not moved here.
                    view.pendingIndex =
                        height + additionalDpPx -
                            DisplayUtils.getNavigationBarHeightIfShown(context)
                }
            }
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Actions 0 and 2 save a JSON snapshot and emit true. Action 1 refreshes call records. Any
        // other action hands a string to a WebView callback.
        when (action) {
            0 -> {
                val manager = primary as DynamicConfigManager
                val json = secondary as JsonObject
                try {
                    val content = json.toString()
                    // FileWriter replaces any existing file, so only the latest config JSON is
                    // kept.
                    val file = File(ApplicationContext.getContext().filesDir, "DynamicConfig")
                    val writer = BufferedWriter(FileWriter(file))
                    writer.use { it.write(content) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // true is emitted whether or not the write succeeded, because the catch only logs.
                emitter.onNext(true)
            }

            1 -> {
                val manager = primary as CallRecordDataManager
                val context = secondary as Context
                if (CallRecordSQL.database == null) {
                    // Needs a signed-in user; the !! chain throws if accountInfo, userInfo or
                    // userId is null.
                    val userId = AccountModel.accountInfo!!.userInfo!!.userId!!
                    // The database is opened once per process state; later calls reuse
                    // CallRecordSQL.database.
                    CallRecordSQL.initDatabase(context, userId)
                }
                CallRecordSQL.database!!
                    .callRecordDao()
                    .deleteAll()
            }

            2 -> {
                val manager = primary as StrategyManager
                val json = secondary as JsonObject
                try {
                    val content = json.toString()
                    // Same overwrite rule as above, but for the strategy file.
                    val file = File(ApplicationContext.getContext().filesDir, "strategy")
                    val writer = BufferedWriter(FileWriter(file))
                    writer.use { it.write(content) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                emitter.onNext(true)
            }

            else -> {
                val callback = primary as ValueCallback<String?>
                val result = secondary as String
                // The string reaches the callback before the empty-string emission.
                callback.onReceiveValue(result)
                emitter.onNext("")
            }
        }
    }

    override fun accept(value: Any?) {
        // Action 0 handles a fetched Config and action 1 a fetch error; any other action handles a
        // recharge order status.
        when (action) {
            0 -> {
                val manager = primary as DynamicConfigManager
                val listener = secondary as DynamicConfigManager.Listener
                val config = value as DynamicConfigManager.Config?
                if (config != null) {
                    manager.notifyListener(config, null)
                }
                // After a success or a failure, config is fetched again with the manager's current
                // version and the same listener.
                manager.fetchConfig(manager.version, listener)
            }

            1 -> {
                val manager = primary as DynamicConfigManager
                val listener = secondary as DynamicConfigManager.Listener
                val error = value as Throwable
                manager.fetchConfig(manager.version, listener)
            }

            else -> {
                val activity = primary as HtmlWebViewAtyHolder
                val webView = secondary as WebView
                val status = value as RechargeOrderStatus
                // Only the activity and the WebView are passed on; the status value is not
                // forwarded.
                HtmlWebViewAtyHolder.refreshOrderStatus(activity, webView)
            }
        }
    }
}
