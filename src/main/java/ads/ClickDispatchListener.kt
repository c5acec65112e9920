/*
 * Routes View clicks for many different adapters, dialogs and views through one listener class.
 * Each instance holds two untyped payloads and an integer action code, and onClick picks the
 * branch by that code and casts the payloads to the types that branch expects. Callers must pair
 * the code with payloads of exactly those types, because a mismatch fails with ClassCastException
 * only when the click arrives, not at construction. Most branches forward the clicked item or
 * adapter position to a callback held by the adapter or dialog. A few act directly: they open a
 * URL, copy to the clipboard, update selection flags or start a purchase.
 */
package ads

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.kit.UiHelpers
import com.galderen.base.FLog
import com.fensara.live.App
import com.fensara.live.app.db.migrate.UserMigrate
import com.fensara.live.biz.banner.adapter.BannerImageAdapter
import com.fensara.live.biz.banner.bean.BannerEntity
import com.fensara.live.biz.gift.GiftAdapter
import com.fensara.live.biz.liv.recharge.RechargeManager
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.FreeGiftRankData
import com.fensara.live.biz.live.LiveAdData
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.RankActivityLabel
import com.fensara.live.biz.live.RechargePageData
import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.chatpad.RoomChatPadLayerView
import com.fensara.live.biz.live.decorator.dialog.DecoratorDialog
import com.fensara.live.biz.live.decorator.dialog.DecoratorDialogAdapter
import com.fensara.live.biz.live.decorator.dialog.DecoratorDialogTabAdapter
import com.fensara.live.biz.live.game.views.GameRoomChatPadLayerView
import com.fensara.live.biz.live.luckygift.GameNoticeItemView
import com.fensara.live.biz.live.luckygift.NoticeItemView
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.popup.gift.free.RankAdapter
import com.fensara.live.biz.live.popup.gift.free.TabAdapter
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftAdapter
import com.fensara.live.biz.live.popup.invite.InviteCodeDialog
import com.fensara.live.biz.live.popup.leaderboard.RankListAdapter
import com.fensara.live.biz.live.popup.leaderboard.RankPeriodPagerAdapter
import com.fensara.live.biz.live.popup.userinfo.banner.ActivityRankAdapter
import com.fensara.live.biz.live.rank.opt.RankListOptAdapter
import com.fensara.live.biz.live.rank.rich.RankRichListAdapter
import com.fensara.live.biz.live.reach.promotion.ReachPromotionDialog
import com.fensara.live.biz.live.widget.PendantPagerAdapter
import com.fensara.live.biz.live.widget.TreasureChestView
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.dialogs.DialogCusView
import com.fensara.live.utils.ToastUtils
import java.util.Objects
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Both payloads are stored as Any? so one class can serve every action. The action value decides
 * the branch and how first and second are read. All three are public vals, so the pairing is fixed
 * once the listener is created.
 */
class ClickDispatchListener(val first: Any?, val second: Any?, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Action 0 is a banner tap, dispatched on data.type. Types 1, 3 and 4 act, and any
                // other type does nothing.
                val data = first as BannerEntity
                val viewHolder = second as BannerImageAdapter.BannerViewHolder
                when (data.type) {
                    1 -> {
                        // With bizType 1, the web page opens only when a resumed activity exists,
                        // and the call passes a fresh random UUID string and the source label
                        // "banner". Other bizTypes call start directly with the resumed activity,
                        // which may be null, and an empty string.
                        if (data.bizType == 1) {
                            App.resumedActivity?.let {
                                HtmlWebViewAtyHolder.startWithSource(
                                    it,
                                    data.jumpUrl,
                                    UUID.randomUUID().toString(),
                                    "banner"
                                )
                            }
                        } else {
                            HtmlWebViewAtyHolder.start(
                                App.resumedActivity,
                                "",
                                data.jumpUrl
                            )
                        }
                    }

                    // Type 3 takes its context from the banner's image view, not from the resumed
                    // activity.
                    3 -> UserMigrate.showMigrate(viewHolder.imageView.context, null)

                    4 -> {
                        if (App.resumedActivity != null) {
                            try {
                                // A null or empty jumpUrl skips the launch. Any exception from
                                // parsing or startActivity, for example when no app handles the
                                // URI, is swallowed, so the tap does nothing.
                                if (!TextUtils.isEmpty(data.jumpUrl)) {
                                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.jumpUrl))
                                    // NEW_TASK lets the view intent start from whichever activity
                                    // is currently resumed.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    App.resumedActivity!!.startActivity(intent)
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }

            1 -> {
                Objects.requireNonNull(first as GiftAdapter?)
                throw NullPointerException()
            }

            4 -> {
                val float = first as NoticeItemView
                var listener = second as RoomChatPadLayerView
                // Action 4 forwards the notice's channelId only when it is non-empty and a click
                // callback is set; otherwise the tap is ignored.
                if (float.channelId != null && !TextUtils.isEmpty(float.channelId) && listener.onFloatItemClick != null) {
                    listener.onFloatItemClick?.onItemClicked(float.channelId!!)
                }
            }

            5 -> {
                val holder = second as DecoratorDialogAdapter.VH
                val adapter = first as DecoratorDialogAdapter
                // Actions 5 and 6 read bindingAdapterPosition at click time, so the lookup uses
                // the holder's current position rather than the one it had when bound.
                adapter.onItemClick?.invoke(adapter.data[holder.bindingAdapterPosition])
            }

            6 -> {
                val holder = second as DecoratorDialogTabAdapter.VH
                val adapter = first as DecoratorDialogTabAdapter
                adapter.onTabClick?.invoke(holder.bindingAdapterPosition)
            }

            7 -> {
                // Action 7 receives first as a Kotlin Ref wrapper whose element is a game notice
                // item view. The tag is forwarded only when playingTag exists, its tag text is
                // non-empty and a callback is set.
                var itemView = first as Ref.ObjectRef<*>
                var listener = second as GameRoomChatPadLayerView
                if ((itemView.element as GameNoticeItemView).playingTag != null && !TextUtils.isEmpty(
                        (itemView.element as GameNoticeItemView).playingTag!!.tag
                    ) && listener.onFloatItemClick != null
                )
                    listener.onFloatItemClick?.onItemClick((itemView.element as GameNoticeItemView).playingTag!!.tag!!)
            }

            9 -> {
                var dialog = first as UserInfoPopupDialog
                var decoratorInfos = second as List<DecoratorItem>
                // Action 9 opens the decorator dialog for the popup's user. The user must be
                // non-null or the !! throws.
                DecoratorDialog(dialog.context, decoratorInfos, dialog.user!!).show()
            }

            10 -> {
                val dialog = first as UserInfoPopupDialog
                var userExtra = second as UserInfoExtra
                val clipboard = dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Action 10 copies sid when it is present, otherwise uid. If both are null or
                // empty, the return inside the argument exits onClick before anything is copied or
                // toasted.
                val clipData = ClipData.newPlainText(
                    "goldId",
                    if (!userExtra.sid.isNullOrEmpty()) userExtra.sid
                    else if (userExtra.uid.isNullOrEmpty()) return
                    else userExtra.uid
                )
                clipboard.setPrimaryClip(clipData)
                UiHelpers.showToast(
                    "copy_success",
                    "getString(StringKey.copy_success)",
                    ToastUtils
                )
            }

            12 -> {
                val adapter = first as RankAdapter
                var holder = second as RankAdapter.NoVH
                // Actions 12 and 13 differ only in holder type. The item is fetched by the
                // holder's position at click time, and a null item is skipped.
                val data = adapter.getItem(holder.bindingAdapterPosition) as FreeGiftRankData?
                if (data != null) adapter.itemClickListener2?.invoke(data)
            }

            13 -> {
                val adapter = first as RankAdapter
                var holder = second as RankAdapter.NormalVH
                val data = adapter.getItem(holder.bindingAdapterPosition) as FreeGiftRankData?
                if (data != null) adapter.itemClickListener2?.invoke(data)
            }

            14 -> {
                val adapter = first as TabAdapter
                val holder = second as TabAdapter.VH
                // Action 14 notifies the listener of the position before the adapter updates its
                // own selected tab.
                adapter.tabSelectListener?.invoke(holder.bindingAdapterPosition)
                adapter.selectTab(holder.bindingAdapterPosition)
            }

            15 -> {
                var liveGiftAdapter = first as LiveGiftAdapter
                var giftBean: GiftItemBean = second as GiftItemBean
                // Action 15 treats each of the realCount pages as a list of gifts. Every gift on
                // every page gets isSelect set to whether its id equals the tapped gift's id. For
                // example, with two pages and the tapped id on page 2, all gifts on page 1 end up
                // unselected.
                for (list in (0 until liveGiftAdapter.realCount).map { liveGiftAdapter.getRealData(it) }) {
                    ((list as List<GiftItemBean?>).forEachIndexed { index, gift ->
                        if (gift!!.id == giftBean.id) {
                            gift.isSelect = true
                            FLog.info(
                                "LiveGiftAdapter",
                                " gift.isSelect" + gift.id
                            )
                        } else {
                            gift.isSelect = false
                        }
                    })
                }
                // One full refresh redraws every page after the flags change.
                liveGiftAdapter.notifyDataSetChanged()
            }

            16 -> {
                val edit = first as EditText
                var dialog = second as InviteCodeDialog
                val code = edit.text.toString()
                // Action 16 shows a toast for empty text and leaves the dialog open. Any non-empty
                // text, including only spaces, is submitted and the dialog is dismissed after the
                // submit.
                if (code.isEmpty()) {
                    UiHelpers.showToast(
                        "invite_code_empty",
                        "getString(StringKey.invite_code_empty)",
                        ToastUtils
                    )
                } else {
                    dialog.onSubmit(code)
                    dialog.dismiss()
                }
            }

            17 -> {
                val rankItem = first as RankListAdapter.NormalRankItemViewHolder
                val item = second as LiveRankData
                // Actions 17 and 18 wrap the rank entry as a link user and pass its userId with
                // the constant 1. In 17 the delegate comes from the holder, and in 18 from the
                // adapter.
                rankItem.delegate?.onLinkUserChanged(item.userId, 1, LiveRoomMsgLinkDataUser(item))
            }

            18 -> {
                val adapter = first as RankPeriodPagerAdapter
                val item = second as LiveRankData
                adapter.delegate?.onLinkUserChanged(item.userId, 1, LiveRoomMsgLinkDataUser(item))
            }

            19 -> {
                val adapter = first as ActivityRankAdapter
                val item = second as RankActivityLabel
                // Action 19 hands the label to the adapter's callback, and makes no call when that
                // callback is unset.
                adapter.onRankClick?.invoke(item)
            }

            20 -> {
                val adapter = first as RankListOptAdapter
                val item = second as LiveRankData
                // Action 20 does not use the adapter. It opens a user popup on the clicked view's
                // context, so v must be non-null.
                UserInfoPopupDialog(v!!.context, null, LiveRoomMsgLinkDataUser(item)).show()
            }

            22 -> {
                var adapter = first as RankRichListAdapter
                val item = second as LiveContributeRankData
                // Action 22 passes the contribution entry to the adapter's user callback, if one
                // is set.
                adapter.userClickListener?.invoke(item)
            }

            23 -> {
                var item = first as RechargePageData
                val dialog = second as ReachPromotionDialog
                // Action 23 does nothing when the goods list is null or empty; otherwise find with
                // a predicate that is always true picks the first goods item.
                if (item.goodsList != null && item.goodsList!!.isNotEmpty()) {
                    var good = item.goodsList!!.find { true }
                    if (good != null && !dialog.shown) {
                        // Setting shown before dismissing means a repeated tap on this dialog
                        // cannot start a second purchase. A null pageId is sent as an empty
                        // string.
                        dialog.shown = true
                        dialog.dismiss()
                        RechargeManager.startPurchase(good, "diamonds_promotion", item.pageId ?: "")
                    }
                }
            }

            24 -> {
                // The tab click only checks the types; it has no action
                val adapter = first as com.fensara.live.biz.live.user.detail.TabAdapter
                val holder = second as com.fensara.live.biz.live.user.detail.TabAdapter.VH
            }

            25 -> {
                val adapter = first as PendantPagerAdapter
                val item = second as LiveAdData
                // Action 25 forwards the ad data to the adapter's click listener, if one is set.
                adapter.clickListener?.onItemClick(item)
            }

            26 -> {
                val chestView = first as TreasureChestView
                val dialog = second as Dialog
                throw NullPointerException()
            }

            else -> {
                // Any code without its own branch lands here, such as 2, 3, 8, 11, 21 or anything
                // above 26. The dialog is dismissed if it is showing, then the same view goes to
                // the optional nested listener, so a null second only closes the dialog.
                val dialog = first as DialogCusView
                val selectEvent: View.OnClickListener? = second as View.OnClickListener?
                if (dialog.isShowing) dialog.dismiss()
                if (selectEvent != null) selectEvent.onClick(v)
            }
        }
    }
}
