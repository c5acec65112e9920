/*
 * Builds a user info card panel by inflating one layout and holding its child cards: aristocratic,
 * level, charm, fans rank, activity rank, gift and gallery. Each data property's setter stores the
 * value and pushes it straight into the matching card, so assigning a property is the refresh and
 * there is no separate bind call. The gift label depends on both userInfo and giftList, so either
 * setter can rebuild it, and giftListLoaded lets it tell "not loaded yet" apart from "loaded and
 * empty". Click listeners are wired once in the constructor and read the nullable callback
 * properties only when a click happens, so callers may assign callbacks at any time after
 * construction.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.mingu.live.R
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.ActivityRankHistoryData
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveGiftReceived
import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.biz.live.aristocrat.AristocratActivity
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.appendSpan
import com.fensara.live.utils.formatNumber
import com.fensara.live.utils.toNumber

class UserInfoCardPart : ConstraintLayout {

    private val aristocraticCard: SimpleCard
    private val levelCard: SimpleCard
    private val charmCard: SimpleCard
    /**
     * Public, unlike the other cards, so callers can reach the fans rank card directly.
     */
    val fansRankCard: FansRankCard
    private val activityRankCard: ActivityRankCard
    private val giftCard: GiftCard
    private val galleryCard: GalleryCard

    var userInfo: UserInfo? = null
        set(value) {
            field = value
            // Assigning null keeps the field null but leaves every card showing its previous
            // content.
            if (value == null) return
            
            levelCard.apply {
                // The level string goes through toNumber and toInt and is used as a drawable
                // resource id; if conversion yields null there is no image.
                val drawable = value.level.toNumber()?.toInt()?.let { res ->
                    ContextCompat.getDrawable(context, res)
                }
                setImage(drawable)
                // With an image the text is cleared so only the badge shows; without one, "Lv.0"
                // is the fallback.
                if ( drawable == null) {
                    setContent("Lv.0")
                } else {
                    setContent("")
                }
            }

            // userType 2 selects the anchor wording. field was just set to a non-null value, so
            // the !! does not throw.
            val key = if (field!!.userType == 2) "user_dialog_gift_anchor" else "user_dialog_gift"

            // Empty until the gift list has been loaded, "0" once it is known to be empty
            var giftCount: Any = giftList?.size ?: ""
            // Example: list not yet assigned gives "", assigned as null gives "0", a list of 3
            // gifts gives 3.
            if(giftList == null && giftListLoaded) {
                giftCount = "0"
            }
            val label = String.format(StringsHelper.getString(key), giftCount)
            giftCard.setLabel(label)
        }

    var extra: UserInfoExtra? = null
        set(value) {
            field = value
            // A null extra falls into the else branch, where the safe call skips the charm card,
            // and then reaches the aristocratic load with a null URL.
            if (value?.userType == 2) {
                // 主播
                // 喜气值
                value?.income?.let {
                    val charm = it.toLong()
                    val charmNumber = SpannableStringBuilder().apply {
                        // Appends "d" carrying a DrawableSpan of the charm icon, then the number
                        // from formatNumber(false).
                        appendSpan(
                            "d",
                            DrawableSpan(
                                ContextCompat.getDrawable(
                                    context,
                                    com.fensara.live.R.drawable.ic_charming_value
                                )
                            )
                        )
                        append(charm.formatNumber(false))
                    }
                    charmCard.setContent(charmNumber)
                }

                // 粉丝排行
                value?.fansNum?.let {
                    // Anchors also update the fans count; the non-anchor branch leaves the fans
                    // rank card untouched.
                    val fansRankRes = it.toInt()
                    fansRankCard.setFansCount(fansRankRes)

                }
            } else {
                // 非主播
                // 魅力值
                value?.contributionCredit?.let {
                    val charm = it.toLong()
                    val charmNumber = SpannableStringBuilder().apply {
                        appendSpan(
                            "d",
                            DrawableSpan(
                                ContextCompat.getDrawable(
                                    context,
                                    com.fensara.live.R.drawable.ic_charming_value
                                )
                            )
                        )
                        append(charm.formatNumber(false))
                    }
                    charmCard.setContent(charmNumber)
                }
            }

            // 贵族信息
            aristocraticCard.apply {
                // Glide ties this request to the card view; a null URL ends in onLoadFailed, so
                // the empty text shows.
                GlideApp.with(this)
                    .load(value?.userDecoratorLabels?.aristocraticLabel?.sourceUrl)
                    .into(object : CustomViewTarget<SimpleCard, Drawable>(this) {
                        // Called when the request is cleared, so the card falls back to the empty
                        // text instead of keeping a stale image.
                        override fun onResourceCleared(placeholder: Drawable?) {
                            setImage(null)
                            setContent(
                                StringsHelper.getString("userinfo_aristocratic_card_empty")
                            )
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            setImage(null)
                            setContent(
                                StringsHelper.getString("userinfo_aristocratic_card_empty")
                            )
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?,
                        ) {
                            // Once the label image loads, the text is blanked so only the image
                            // shows.
                            setImage(resource)
                            setContent("")
                        }
                    })
            }
        }

    /**
     * 送过的礼物
     */
    var giftList: ArrayList<LiveGiftReceived>? = null
        set(value) {
            // Set before the field and even when null is assigned, so a later userInfo assignment
            // shows "0" rather than "".
            giftListLoaded = true
            field = value
            // A null list is passed to the card as an empty list.
            giftCard.setGiftList(value ?: ArrayList())

            // Without userInfo the label is left alone; the userInfo setter builds it later from
            // this list. Example: 5 gifts gives 5, null gives "0".
            if (userInfo != null) {
                val key = if (userInfo!!.userType == 2) "user_dialog_gift_anchor" else "user_dialog_gift"
                val label =
                    String.format(StringsHelper.getString(key), giftList?.size ?: "0")
                giftCard.setLabel(label)
            }
        }

    /**
     * Starts false and is only ever set to true, on the first giftList assignment.
     */
    private var giftListLoaded = false

    var activityRankList: List<ActivityRankHistoryData>? = null
        set(value) {
            field = value
            // A null or empty list hides the card but leaves its previous data in place.
            if (value == null || value.isEmpty()) {
                activityRankCard.setVisible(false)
                return
            }
            activityRankCard.setVisible(true)
            activityRankCard.setData(value)
        }

    var galleryDecorators: List<DecoratorItem>? = null
        set(value) {
            field = value
            // A null list clears the gallery and labels it "0"; otherwise the label carries the
            // list size.
            if (value != null) {
                galleryCard.setDecoratorList(value)
                galleryCard.setLabel(String.format(StringsHelper.getString("userinfo_gallery_card_title"), value.size))
            } else {
                galleryCard.setDecoratorList(emptyList())
                galleryCard.setLabel(String.format(StringsHelper.getString("userinfo_gallery_card_title"), "0"))
            }
        }

    var onClickGallery: (() -> Unit)? = null

    var onClickFansRank: (() -> Unit)? = null
    var onClickActivityRank: (() -> Unit)? = null
    var onClickCharm: (() -> Unit)? = null
    var onClickGift: (() -> Unit)? = null
        set(value) {
            field = value
            // The listener is installed only here, so the gift card has no click handling until
            // this property is first assigned. The lambda reads onClickGift at click time.
            giftCard.setOnDebouncedClickListener {
                onClickGift?.invoke()
            }
            // The arrow shows only while a callback is set.
            giftCard.setShowArrow(value != null)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attaches the layout to this view; every findViewById below depends on it having run
        // first.
        View.inflate(context, R.layout.view_userinfo_card_part, this)

        aristocraticCard = findViewById(R.id.card_aristocratic)
        levelCard = findViewById(R.id.card_level)
        charmCard = findViewById(R.id.card_charm)
        fansRankCard = findViewById(R.id.fansrankcard)
        activityRankCard = findViewById(R.id.card_activity_rank)
        giftCard = findViewById(R.id.giftcard)
        galleryCard = findViewById(R.id.gallerycard)

        // Click handlers
        aristocraticCard.setOnDebouncedClickListener {
            // Aristocratic and level clicks navigate directly instead of going through a callback.
            AristocratActivity.start(it.context, null)
        }
        // Starts blank until extra triggers the image load.
        aristocraticCard.setContent("")

        levelCard.setOnDebouncedClickListener {
            ARouter.getInstance().build("/user/level")
                .navigation()
        }
        levelCard.setContent("")

        charmCard.setOnDebouncedClickListener {
            onClickCharm?.invoke()
        }
        charmCard.setTitle(StringsHelper.getString("rank_charm"))

        fansRankCard.setOnDebouncedClickListener {
            onClickFansRank?.invoke()
        }
        activityRankCard.setOnDebouncedClickListener {
            onClickActivityRank?.invoke()
        }

        // Hidden until onClickGift gets a non-null value.
        giftCard.setShowArrow(false)

        galleryCard.setOnDebouncedClickListener {
            onClickGallery?.invoke()
        }

        // Initial label
        galleryCard.setLabel(String.format(StringsHelper.getString("userinfo_gallery_card_title"), ""))
    }
}
