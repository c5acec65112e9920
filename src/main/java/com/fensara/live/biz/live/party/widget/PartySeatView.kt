/*
 * Draws one seat of a party room, in one of five states: locked, joining, guide preview, occupied
 * or empty. It also plays a queue of image and SVGA effects over the seat. updateSeat first hides
 * every child, then shows only the views that match the seat's state, and finally records the seat
 * in data. Effects enter through enqueueEffect, and only one is current at a time. loadEffect
 * fetches that effect, and readiness or completion comes back through the EffectCallback methods.
 * Every live seat view is registered in PartySeatEffectManager.callbacks and gets these
 * broadcasts, so each view acts only on the url of its own currentEffect.
 */
package com.fensara.live.biz.live.party.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.biz.live.widget.connect.VoiceWaveView
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.findActivity
import com.fensara.live.utils.formatCredit
import com.fensara.live.utils.loadSvgaEffect
import java.util.LinkedList

/**
 * The view registers itself as an effect callback in init and onAttachedToWindow and removes
 * itself in onDetachedFromWindow, so it hears broadcasts only while it is alive and attached.
 */
class PartySeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), PartySeatEffectManager.EffectCallback {

    /**
     * count is the number of plays left, and playNextEffect decrements it. For example, an effect
     * with count 3 plays three times before the next queued effect starts. url is the key that
     * ties each broadcast to currentEffect.
     */
    data class SeatEffect(
        val category: String,
        val type: String?,
        val url: String,
        var count: Int,
    ) {
        companion object {
            const val EFFECT_CATEGORY_EMOJI = "emoji"
        }
    }

    private val avatarWidget: MutilAvaterWidget
    private val avatarMask: ImageView
    private val microIcon: ImageView

    /**
     * Shows the image that replaces the avatar for locked, joining and empty seats. It is cleared
     * to no image while a seat is joining.
     */
    private val exceptAvatar: ImageView

    private val noText: TextView
    private val microBeforeNo: ImageView

    private val addButton: TextView
    private val userTypeText: TextView
    private val nicknameText: TextView
    private val charmText: TextView

    val voiceWave: VoiceWaveView
    private val joiningSvga: SVGAImageView
    private val emojiSvga: SVGAImageView

    /**
     * Holds the seat last applied by updateSeat, which may be null for a blank seat.
     */
    var data: PartySeatInfo? = null

    /**
     * Holds the effects waiting behind currentEffect in first-in, first-out order. Reads and
     * writes in enqueueEffect, playNextEffect and onDetachedFromWindow are all wrapped in
     * synchronized(this).
     */
    val pendingEffects = LinkedList<SeatEffect>()
    /**
     * Holds the effect now loading or playing. Null means the view is idle, so the next
     * enqueueEffect starts at once instead of queueing.
     */
    var currentEffect: SeatEffect? = null

    var smallStyle = false
        set(value) {
            // The setter does work only when the value changes. It then gives the avatar, mask,
            // substitute image and joining animation the same size so they stay stacked over each
            // other. Small style also adds a 2dp bottom margin under the avatar.
            if (value != field) {
                field = value
                val avatarSize = this.avatarSize
                avatarWidget.setAvatarSize(avatarSize)
                val layoutParams = avatarWidget.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = dpToPx(if (value) 2 else 0).toInt()
                avatarWidget.layoutParams = layoutParams

                val sizeI = avatarSize.toInt()
                val maskLp = avatarMask.layoutParams
                maskLp.width = sizeI; maskLp.height = sizeI
                avatarMask.layoutParams = maskLp
                val exLp = exceptAvatar.layoutParams
                exLp.width = sizeI; exLp.height = sizeI
                exceptAvatar.layoutParams = exLp
                val joinLp = joiningSvga.layoutParams
                joinLp.width = sizeI; joinLp.height = sizeI
                joiningSvga.layoutParams = joinLp
            }
        }

    /**
     * The size is 44dp in small style and 50dp otherwise, returned in pixels. At a density of 3.0
     * that is 132px or 150px.
     */
    val avatarSize: Float
        get() = if (smallStyle) {
            dpToPx(44)
        } else {
            dpToPx(50)
        }

    /**
     * The layout is inflated before any findViewById call, because the child views only exist
     * after inflation.
     */
    init {
        View.inflate(context, com.mingu.live.R.layout.item_party_seat, this)

        avatarWidget = findViewById(com.mingu.live.R.id.iv_avatar)
        avatarMask = findViewById(com.mingu.live.R.id.iv_avatar_mask)
        microIcon = findViewById(com.mingu.live.R.id.iv_micro)
        exceptAvatar = findViewById(com.mingu.live.R.id.iv_except_avatar)
        noText = findViewById(com.mingu.live.R.id.tv_no)
        microBeforeNo = findViewById(com.mingu.live.R.id.iv_micro_before_no)
        addButton = findViewById(com.mingu.live.R.id.tv_add_btn)
        addButton.text = StringsHelper.getString("party_seat_btn_guide")
        userTypeText = findViewById(com.mingu.live.R.id.tv_usertype_or_no)
        nicknameText = findViewById(com.mingu.live.R.id.tv_nickname)
        charmText = findViewById(com.mingu.live.R.id.tv_charm)
        charmText.background = DrawableMachine.createBackground(
            context,
            0x40000000,
            dpToPx(10).toInt(),
        )
        voiceWave = findViewById(com.mingu.live.R.id.vwv_voice)
        joiningSvga = findViewById(com.mingu.live.R.id.svga_joining)
        emojiSvga = findViewById(com.mingu.live.R.id.svga_seat_emoji)

        // Passing null hides every child, so a new view starts as a blank seat.
        updateSeat(null)

        // Once registered, this view hears about effect loads started by any seat view, not only
        // its own.
        PartySeatEffectManager.callbacks.add(this)
    }

    /**
     * Uses the display density to convert dp to pixels. For example, 10dp at density 2.0 gives
     * 20f.
     */
    fun dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics,
        )
    }

    /**
     * Every child is reset to hidden first, so a state shown by an earlier call cannot leak into
     * the new one. The branches are checked in priority order: locked, then joining, then guide,
     * then occupied, then empty.
     */
    fun updateSeat(seat: PartySeatInfo?) {
        // INVISIBLE keeps the avatar's space in the layout while it is hidden.
        avatarWidget.visibility = View.INVISIBLE
        avatarMask.setVisible(false)
        microIcon.setVisible(false)
        exceptAvatar.setVisible(false)
        noText.setVisible(false)
        microBeforeNo.setVisible(false)
        addButton.setVisible(false)
        userTypeText.setVisible(false)
        nicknameText.setVisible(false)
        charmText.setVisible(false)
        joiningSvga.setVisible(false)

        // This becomes true only for an occupied seat whose audio is open and which is not muted.
        // When it stays false, the voice wave is reset near the end of the method.
        var speakerEnable = false
        if (seat != null) {
            if (seat.locked) {
                exceptAvatar.setVisible(true)
                val activity = context.findActivity()
                // Glide refuses requests for a destroyed activity. So when the host activity is
                // destroyed or finishing, the method returns here, before Glide is called and
                // before data is assigned.
                if (activity != null && (activity.isDestroyed || activity.isFinishing)) {
                    return
                }
                // Cancels any Glide request still bound to this ImageView, so a late result cannot
                // replace the local lock image.
                GlideApp.with(exceptAvatar).clear(exceptAvatar)
                exceptAvatar.setImageResource(R.drawable.ic_party_seat_locked)
            } else if (seat.isJoining) {
                exceptAvatar.setVisible(true)
                joiningSvga.setVisible(true)
                exceptAvatar.setImageDrawable(null)
            } else if (seat.showGuide) {
                // The guide state shows the current account's own avatar under a mask, as a
                // preview of taking this seat.
                avatarWidget.setVisible(true)
                val account = AccountModel.instance
                avatarWidget.setAvatarUrl(account.avatarUrl)
                avatarWidget.setUserId(account.userId)
                avatarMask.setVisible(true)
            } else if (seat.userInfo != null) {
                microIcon.setVisible(true)
                // A missing audio object counts as a closed mic.
                val hasMic = seat.audio?.open == true
                val enablePublish = hasMic && !seat.mute
                speakerEnable = enablePublish

                val image = if (enablePublish) {
                    R.drawable.ic_party_seat_micro_enable
                } else {
                    R.drawable.ic_party_seat_micro_disable
                }
                microIcon.setImageResource(image)
                avatarWidget.setVisible(true)
                avatarWidget.setAvatarUrl(seat.userInfo.avatar)
                avatarWidget.setUserId(seat.userInfo.userId)
            } else {
                exceptAvatar.setVisible(true)
                val activity = context.findActivity()
                if (activity != null && (activity.isDestroyed || activity.isFinishing)) {
                    return
                }
                GlideApp.with(exceptAvatar).clear(exceptAvatar)
                // The golden empty image appears only in normal style on sequence 0 or 1. For
                // example, sequence 1 in normal style gets the golden image, while sequence 2, or
                // any sequence in small style, gets the plain one.
                if (!smallStyle && seat.sequence in 0..1) {
                    exceptAvatar.setImageResource(R.drawable.ic_party_seat_empty_golden)
                } else {
                    exceptAvatar.setImageResource(R.drawable.ic_party_seat_empty)
                }
            }

            if (seat.showGuide) {
                addButton.setVisible(true)
                // Replaces the button text set in init with the guide-specific text.
                addButton.text = StringsHelper.getString("party_guide_add_btn")
            } else {
                // For an occupied seat this builds the charm label, and for an empty seat the
                // seat-number label. The result goes to charmText in the first case and to noText
                // in the second.
                val text: CharSequence = if (seat.userInfo != null) {
                    nicknameText.setVisible(true)
                    nicknameText.text = seat.userInfo.nickname

                    userTypeText.setVisible(true)
                    val tip: String
                    // Owner and admin seats show a badge background with empty text. Every other
                    // occupant gets a 1-based number, so sequence 0 shows "1".
                    if (seat.isPartyOwner()) {
                        tip = ""
                        userTypeText.setBackgroundResource(
                            R.drawable.ic_party_seat_usertype_owner,
                        )
                    } else if (seat.isPartyAdmin()) {
                        tip = ""
                        userTypeText.setBackgroundResource(
                            R.drawable.ic_party_seat_usertype_admin,
                        )
                    } else {
                        tip = (1 + seat.sequence).toString()
                        userTypeText.setBackgroundResource(R.drawable.shape_party_seat_no_bg)
                    }
                    userTypeText.text = tip

                    charmText.setVisible(true)

                    // The formatted credit is parsed into spans, and then the charm icon span is
                    // added as a leading span so the icon comes before the number.
                    val parser = LiveRoomSpannableParser(context)
                    parser.append(formatCredit(seat.credit, false))
                    parser.addLeadingSpan(
                        DrawableSpan(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_live_charming_value,
                            ),
                        ),
                    )
                    parser.build()
                } else {
                    // The mic-off marker next to an empty seat's number follows the seat's mute
                    // flag.
                    microBeforeNo.setVisible(seat.mute)
                    noText.setVisible(true)
                    // Fills the localized template with a 1-based number, so sequence 4 is
                    // formatted as 5.
                    String
                        .format(
                            StringsHelper.getString("party_empty_seat_no"),
                            1 + seat.sequence,
                        )
                }
                (if (seat.userInfo != null) charmText else noText).text = text
            }

        }

        if (!speakerEnable) {
            voiceWave.reset()
        }

        data = seat
    }

    /**
     * Clears whatever is showing, then starts the given effect. A null url or type counts as
     * already finished and moves on to the next effect. Image effects use a cache shared by all
     * seat views, and while a url is loading, other views wait for its onEffectReady broadcast
     * instead of starting their own load. When an SVGA effect ends or fails, the end is reported
     * through onEffectStart.
     */
    fun loadEffect(url: String?, type: String?) {
        clearEffectView()
        if (url != null && type != null) {
            val target = effectTargetView
            var drawable: Drawable? = null
            if (type == "image") {
                // Reuse a cached drawable for this url, otherwise start loading it once
                if (!PartySeatEffectManager.loadingUrls.contains(url)) {
                    // drawableCache maps a drawable to its url, so finding a url means scanning
                    // the values. The first matching drawable is taken.
                    drawable = PartySeatEffectManager.drawableCache
                        .filterValues { it == url }
                        .keys
                        .firstOrNull()
                    if (drawable == null) {
                        // Marking the url as loading stops other seat views from starting a
                        // duplicate Glide request for it.
                        PartySeatEffectManager.loadingUrls.add(url)
                        GlideApp.with(target).load(url).into(
                            object : CustomViewTarget<SVGAImageView, Drawable>(target) {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?,
                                ) {
                                    PartySeatEffectManager.loadingUrls.remove(url)
                                    // The drawable is cached before the broadcast, so later
                                    // requests for this url skip the network. Each view shows the
                                    // drawable only if its current effect has this url.
                                    PartySeatEffectManager.drawableCache[resource] = url
                                    PartySeatEffectManager.callbacks.forEach {
                                        it.onEffectReady(url, resource)
                                    }
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    // A failed load is broadcast through onEffectStart, which
                                    // makes every view whose current effect has this url move past
                                    // it.
                                    PartySeatEffectManager.loadingUrls.remove(url)
                                    PartySeatEffectManager.callbacks.forEach {
                                        it.onEffectStart(url)
                                    }
                                }

                                override fun onResourceCleared(placeholder: Drawable?) {
                                    PartySeatEffectManager.loadingUrls.remove(url)
                                }
                            },
                        )
                    }
                }
            } else if (type == "svga") {
                // When playback finishes, the broadcast advances every view whose current effect
                // has the same url, not only this view.
                target.callback = object : SVGACallback {
                    override fun onFinished() {
                        PartySeatEffectManager.callbacks.forEach {
                            it.onEffectStart(url)
                        }
                    }

                    override fun onPause() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                }
                // One loop makes onFinished fire after a single run. Repeats are driven by
                // SeatEffect.count through playNextEffect.
                target.loops = 1

                target.loadSvgaEffect(url, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        PartySeatEffectManager.callbacks.forEach {
                            it.onEffectReady(url, videoItem)
                        }
                    }

                    override fun onError() {
                        PartySeatEffectManager.callbacks.forEach {
                            it.onEffectStart(url)
                        }
                    }
                })
            }
            // A drawable that was already cached is shown right away without any load.
            drawable?.let {
                onEffectReady(url, it)
            }
        } else {
            playNextEffect()
        }
    }

    /**
     * This acts as the signal that an effect has ended or failed. It advances the queue only when
     * the url matches this view's current effect, so broadcasts about other seats' effects are
     * ignored.
     */
    override fun onEffectStart(url: String) {
        if (currentEffect?.url == url) {
            playNextEffect()
        }
    }

    /**
     * A Drawable is shown as a still image, while an SVGA entity is set on the view and started.
     * Results for any url other than the current effect's are dropped.
     */
    override fun onEffectReady(url: String, value: Any) {
        if (currentEffect?.url == url) {
            when (value) {
                is Drawable -> {
                    emojiSvga.setImageDrawable(value)
                }

                is SVGAVideoEntity -> {
                    emojiSvga.setVideoItem(value)
                    emojiSvga.startAnimation()
                }
            }
        }
    }

    /**
     * Stops any running animation and removes the image, so the effect area is empty.
     */
    fun clearEffectView() {
        emojiSvga.stopAnimation()
        emojiSvga.setImageDrawable(null)
    }

    /**
     * When the view is idle, the effect becomes current and starts loading at once. Otherwise it
     * is appended to the queue. A new emoji also drops every emoji still waiting, so for example a
     * queue of [emojiA, other, emojiB] plus a new emojiC becomes [other, emojiC].
     */
    fun enqueueEffect(effect: SeatEffect) {
        synchronized(this) {
            if (currentEffect == null) {
                val url = effect.url
                currentEffect = effect
                loadEffect(url, effect.type)
            } else {
                // A new emoji replaces any emoji effects still waiting in the queue
                if (effect.category == SeatEffect.EFFECT_CATEGORY_EMOJI) {
                    val removeList = ArrayList<SeatEffect>()
                    pendingEffects.forEach {
                        if (it.category == SeatEffect.EFFECT_CATEGORY_EMOJI) {
                            removeList.add(it)
                        }
                    }
                    pendingEffects.removeAll(removeList)
                }
                pendingEffects.add(effect)
            }
        }
    }

    /**
     * This uses up one play of the current effect. For example, with count 2 the first call leaves
     * 1 and replays the same url, and the second call reaches 0 and moves to the next queued
     * effect. With no current effect it takes the head of the queue directly.
     */
    fun playNextEffect() {
        synchronized(this) {
            currentEffect?.let {
                it.count--
                if (it.count <= 0) {
                    // removeFirstOrNull returns null when the queue is empty, which leaves the
                    // view idle with a cleared effect area.
                    currentEffect = pendingEffects.removeFirstOrNull()
                    currentEffect?.run {
                        loadEffect(url, type)
                    } ?: run {
                        clearEffectView()
                    }
                } else {
                    loadEffect(it.url, it.type)
                }
            } ?: run {
                currentEffect = pendingEffects.removeFirstOrNull()
                currentEffect?.run {
                    loadEffect(url, type)
                } ?: run {
                    clearEffectView()
                }
            }
        }
    }

    /**
     * emojiSvga is the surface for both image and SVGA effects, and Glide also loads images into
     * it.
     */
    val effectTargetView: SVGAImageView
        get() = emojiSvga

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!PartySeatEffectManager.callbacks.contains(this)) {
            PartySeatEffectManager.callbacks.add(this)
        }
    }

    /**
     * Stops the voice wave and the effect, empties the queue and unregisters the view. After this,
     * shared broadcasts no longer reach a view that is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        voiceWave.reset()
        clearEffectView()
        synchronized(this) {
            currentEffect = null
            pendingEffects.clear()
        }
        PartySeatEffectManager.callbacks.remove(this)
    }
}
