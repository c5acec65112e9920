/*
 * Serves as one shared callback object that implements many listener interfaces from Android,
 * RxJava, the share SDK and app screens. Each callback casts the two stored values to the types it
 * needs. Where one interface method serves several screens, the integer field picks the branch.
 * The object keeps no state of its own, and every callback reads the same three constructor
 * values. A caller must pass values whose runtime types match the casts of the callback that will
 * fire, or that callback throws ClassCastException.
 */
package com.facebook.appevents.codeless

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import androidx.viewpager2.widget.ViewPager2
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.JsonObject
import com.live.anchor_task.AnchorTaskDelegate
import com.live.anchor_task.AnchorTaskRedDotManager
import com.live.user_center.wallet.charm_v2.CharmFlowExchangeFragment
import com.live.user_center.wallet.charm_v2.CharmFlowLiveDetailActivity
import com.live.user_center.wallet.charm_v2.CharmFlowLiveFragment
import com.live.user_center.wallet.charm_v2.adapter.CharmFlowLiveAdapter
import com.live.user_center.wallet.charm_v2.exchange.adapter.ExchangeLevelAdapter
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.charge.ChargeController
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.customerservice.CSRvAdapter
import com.fensara.live.biz.customerservice.CsContentAdapter
import com.fensara.live.biz.customerservice.ValueCallbackDispatcher
import com.fensara.live.biz.customerservice.info.AnswerInfo
import com.fensara.live.biz.customerservice.info.CsInfo
import com.fensara.live.biz.customerservice.info.UserEventHandle
import com.fensara.live.biz.im.callrecord.CallRecordSQL
import com.fensara.live.biz.liv.usercenter.setting.mvp.SettingView
import com.fensara.live.biz.live.GiftTab
import com.fensara.live.biz.live.ReachInfo
import com.fensara.live.biz.live.party.widget.PartyInputToolBarWidget
import com.fensara.live.biz.live.pattern.viewmodel.UserLivePatternViewModel
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.popup.giftpanel.GiftTabAdapter
import com.fensara.live.biz.live.popup.recharge.FirstRechargeManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.live.widget.GiftFirstRechargeBannerAdapter
import com.fensara.live.biz.live.widget.InputToolBarWidget
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.biz.web.HtmlWebViewPopupDialog
import com.fensara.live.databinding.ActivityImageDetailBinding
import com.fensara.live.databinding.MetulivePatternLiveStreamRoomBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.appendUrlParams
import com.fensara.live.utils.showSafely
import com.uc.common.util.os.ApplicationContext
import com.youth.banner.listener.OnBannerListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Predicate
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.UUID

/**
 * Shared listener whose behaviour is chosen by [kind]; [first] and [second] hold the captured values.
 */
class SharedCallback(@JvmField val first: Any?,
               @JvmField val second: Any?,
               @JvmField val kind: Int) :
    OnItemClickListener,
    OnItemChildClickListener,
    CsContentAdapter.OnItemClickListener,
    ChargeController.ChargeCallBack,
    OnOptionsSelectListener,
    GiftTabAdapter.OnItemClickListener,
    Predicate<Any>,
    ObservableOnSubscribe<Any>,
    OnBannerListener<Any?>
{

    /**
     * The position indexes faqInfoList directly, so a position outside the list throws.
     */
    fun onFaqItemClick(position: Int) {
        val csInfo = first as CsInfo
        val adapter = second as CSRvAdapter
        val faqInfo = csInfo.faqInfoList[position]
        // handleType 1 opens a chat with the configured customer-service id, handleType 3 opens
        // the FAQ URL in a web view, and any other value answers inline in the list.
        if (faqInfo.handleType == 1) {
            val customerServiceId = LiveStrategyModel.customerServiceId
            ContactModel.getInstance().fetchUserInfo(App.getResumedActivity()!!, customerServiceId, false, ValueCallbackDispatcher.USER_LOGIN)
        } else if (faqInfo.handleType == 3) {
            // Each click generates a new random UUID, so no two page opens share an id.
            val uuid = UUID.randomUUID().toString()
            HtmlWebViewAtyHolder.open(App.appContext, csInfo.faqInfoList[position].toUrl, uuid, "faq")
        } else {
            // Echo the question as the user's message, then append its answer
            val question = csInfo.faqInfoList[position].question.replace("*", "")
            // Asterisks are removed first, then leading and trailing characters up to the space
            // code are trimmed. For example, "*How to pay? *" becomes "How to pay?".
            adapter.items.add(UserEventHandle(question.trim { it <= ' ' }.toString()))
            // After the append, the row at the new last index is signalled as inserted.
            adapter.notifyItemInserted(adapter.items.size - 1)
            adapter.items.add(AnswerInfo(csInfo.faqInfoList[position]))
            adapter.notifyItemInserted(adapter.items.size - 1)
            // The listener is told only once, after both the question and the answer have been
            // appended.
            adapter.rechargeListener?.onRechargeFinished()
        }
    }

    override
    fun subscribe(emitter: ObservableEmitter<Any>) {
        // The integer picks the work: 0 and 2 save JSON to a file, 1 clears call records, and any
        // other value forwards a string to a ValueCallback.
        when (kind) {
            0 -> {
                val config = second as JsonObject
                try {
                    // The JsonObject is serialized and written to the app's private files
                    // directory. FileWriter without an append flag replaces any earlier contents.
                    val json = config.toString()
                    val file = File(ApplicationContext.getContext().filesDir, "DynamicConfig")
                    val fileWriter = FileWriter(file)
                    val bufferedWriter = BufferedWriter(fileWriter)
                    bufferedWriter.use { it.write(json) }
                } catch (e: Exception) {
                    // A write error is only printed, and the emitter still receives true on the
                    // next line.
                    e.printStackTrace()
                }
                // Only a single true value is emitted here.
                emitter.onNext(true)
            }
            1 -> {
                // Clears the call records, opening the database for the current user first if needed
                val context = second as Context
                // The database is opened on first use for the current account. The !! chain throws
                // a NullPointerException if there is no logged-in user with an id.
                if (CallRecordSQL.database == null) {
                    val userId = AccountModel.accountInfo!!.userInfo!!.userId!!
                    CallRecordSQL.init(context, userId)
                }
                // Deletes every call record. This branch emits no value.
                CallRecordSQL.database!!.callRecordDao().deleteAll()
            }
            2 -> {
                val strategy = second as JsonObject
                try {
                    // Same steps as branch 0, but the target file is named "strategy".
                    val json = strategy.toString()
                    val file = File(ApplicationContext.getContext().filesDir, "strategy")
                    val fileWriter = FileWriter(file)
                    val bufferedWriter = BufferedWriter(fileWriter)
                    bufferedWriter.use { it.write(json) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                emitter.onNext(true)
            }
            else -> {
                (first as ValueCallback<String>).onReceiveValue(second as String)
                // The string goes to the callback first, and only then is an empty string emitted.
                emitter.onNext("")
            }
        }
    }

    override
    fun onChargeSuccess() {
        // Lock flags are indexed by the current page minus one. For example, page 3 clears
        // locks[2], and page 0 would give index -1 and throw.
        val locks = first as ArrayList<Boolean>
        val binding = second as ActivityImageDetailBinding
        locks[binding.banner.currentItem - 1] = false
        // Hides the lock overlay and refreshes every page so the unlocked content shows.
        binding.rlCharge.visibility = View.GONE
        binding.banner.adapter!!.notifyDataSetChanged()
        val controller = ChargeController.instance
        val position = binding.banner.currentItem - 1
        // Also records the unlocked index in the shared ChargeController, so the unlock is visible
        // beyond this listener.
        controller.items.add(position)
    }

    override
    fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val liveFragment = first as CharmFlowLiveFragment
        val liveAdapter = second as CharmFlowLiveAdapter
        // Only clicks on the detail background child view are handled; every other child view is
        // ignored.
        if (view.id == R.id.iv_bg_detail) {
            // The adapter position indexes the view model's current live list.
            liveFragment.viewModel.liveList.value[position].let {
                val context = liveAdapter.context
                val startActivity = Intent(context, CharmFlowLiveDetailActivity::class.java)
                // Null create time, close time and income are sent as 0L, so the detail screen
                // always receives numbers.
                startActivity.putExtra("key_create_time", it.createTime ?: 0L)
                startActivity.putExtra("key_close_time", it.closeTime ?: 0L)
                startActivity.putExtra("key_total", it.income ?: 0L)
                startActivity.putExtra("key_channelId", it.channelId)
                // Party mode gets the party title, while live mode and any unknown mode share the
                // live detail title.
                startActivity.putExtra("key_title", when (it.mode) {
                    "live" -> StringsHelper.getString("live_wallet_charm_flow_live_detail_title")
                    "party" -> StringsHelper.getString("anchor_task_mid_east_type_party")
                    else -> StringsHelper.getString("live_wallet_charm_flow_live_detail_title")
                })
                context.startActivity(startActivity)
            }
        }
    }

    override
    fun OnBannerClick(data: Any?, position: Int) {
        when (kind) {
            0 -> {
                val widget = first as PartyInputToolBarWidget
                val ctx = second as Context
                // A click on the gift-button SVGA item triggers the gift button listener. A
                // first-recharge item opens the first-recharge dialog with the fixed argument 5.
                // Other items are ignored.
                if (data is GiftFirstRechargeBannerAdapter.ItemTypeSVGA && data.fileName == "ming_live_gift_btn.svga") {
                    widget.binding.listener?.onGiftClick()
                } else if (data is GiftFirstRechargeBannerAdapter.ItemTypeFirstRecharge) {
                    FirstRechargeManager.showDialog(ctx, null, 5)
                }
            }
            1 -> {
                val model = first as UserLivePatternViewModel
                val binding = second as MetulivePatternLiveStreamRoomBinding
                val dialog = HtmlWebViewPopupDialog()
                val bundle = Bundle()
                bundle.putString("title", "")
                // If the reach icon's tag is not a ReachInfo, or it has no pageUrl, the dialog
                // receives a null URL.
                val info = binding.pendantBanner.tag as? ReachInfo
                bundle.putString("url", info?.pageUrl?.appendUrlParams())
                dialog.arguments = bundle
                // The dialog is kept on the view model before it is shown through the activity's
                // fragment manager.
                model.webViewDialog = dialog
                val supportFragmentManager = model.activity.supportFragmentManager
                dialog.showSafely(supportFragmentManager, null)
            }
            else -> {
                val widget = first as InputToolBarWidget
                val ctx = second as Context
                if (data is GiftFirstRechargeBannerAdapter.ItemTypeSVGA && data.fileName == "ming_live_gift_btn.svga") {
                    widget.binding.listener?.onGiftPanelClick()
                } else if (data is GiftFirstRechargeBannerAdapter.ItemTypeFirstRecharge) {
                    FirstRechargeManager.showDialog(ctx, null, 5)
                }
            }
        }
    }


    override
    fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // 4 handles anchor task tabs and 5 handles exchange levels; other values do nothing.
        when(kind) {
        4 -> {
            with(first as AnchorTaskDelegate) {
                val vp: ViewPager2? = second as ViewPager2?
                if (position != tabAdapter.selectedPosition) {
                    vp?.setCurrentItem(position)
                    val tabType: String? = tabAdapter.data.getOrNull(position)?.name
                    // Selecting the PK tab saves the current PK task version, and selecting the
                    // voice call tab saves the call-chat version. Any other tab returns early, so
                    // its page changes but its row is not refreshed.
                    if (tabType == StringsHelper.getString("anchor_task_mid_east_type_pk")) {
                        AnchorTaskRedDotManager.redDotInfoFlow.value?.hostPkTaskVersion?.let {
                            SharedPreferenceUtil.putLong("ANCHOR_PK_TASK_VERSION", it.toLong())
                        }
                    } else {
                        if (tabType != StringsHelper.getString("anchor_task_mid_east_type_voice_call")) {
                            return
                        }
                        AnchorTaskRedDotManager.redDotInfoFlow.value?.callChatTaskVersion?.let {
                            SharedPreferenceUtil.putLong("ANCHOR_VOICE_CALL_TASK_VERSION", it.toLong())
                        }
                    }

                    // Refreshes only the clicked tab's row after its version has been saved.
                    tabAdapter.notifyItemChanged(position)

                }
            }
        }
        5 -> {
            val levelAdapter = first as ExchangeLevelAdapter
            val fragment = second as CharmFlowExchangeFragment
            // Selecting a level clears and deactivates the typed amount before the fragment is
            // told about the new level.
            levelAdapter.selectedPosition = position
            fragment.binding.etAmount.setText("")
            fragment.binding.etAmount.isActivated = false
            fragment.updateDiamondsText(fragment.exchangeLevelAdapter.getItem(position))
            // The position is saved and the input loses focus only while the soft keyboard is
            // showing over the activity window.
            if (KeyboardUtils.isSoftInputVisible(fragment.requireActivity())) {
                fragment.viewModel.selectedIndex = position
                KeyboardUtils.hideSoftInput(fragment.binding.etAmount)
                fragment.binding.etAmount.clearFocus()
            }
        }
    }
    }

    override
    fun onItemClick(position: Int) {
        val dialog = first as GiftPanelPopupDialog2
        val tabList = second as List<*>
        // Scrolls the tab strip to the clicked position first, then lets the dialog perform the
        // selection.
        dialog.binding.rvTabs.scrollToPosition(position)
        dialog.switchTab(position, tabList as List<GiftTab>)
    }

    override
    fun onOptionsSelect(option1: Int, option2: Int, options3: Int, v: View?) {
        // Only the first picker column is used; the second and third options are ignored.
        SettingView.onLanguageSelected(first as SettingView, second as ArrayList<String>, option1)
    }

    override
    fun test(t: Any): Boolean {
        val comparator = first as Comparator<Any?>
        // Passes when t orders at or after the captured value. For example, with natural Int order
        // and a bound of 10, 10 passes and 9 fails.
        return comparator.compare(t, second) >= 0
    }
}
