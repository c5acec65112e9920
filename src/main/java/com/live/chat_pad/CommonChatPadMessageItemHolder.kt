/*
 * Binds one chat-pad message to a bubble view. bind first picks the background, padding, text
 * color and click handling from the message type. It then rewrites the text (a gift placeholder
 * and @mentions) and hands it to a LiveRoomSpannableParser, which renders it into binding.content.
 * The holder registers itself as the parser's user, image and click delegate, so link lookups
 * search currentMessage's linkUserData first and fall back to the constructor delegates only on a
 * miss. bindWithPayloads with payload 1 only starts a tint highlight; any other payload re-runs
 * bind, which also ends a running highlight.
 */
package com.live.chat_pad

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.MotionEvent
import android.view.View
import com.live.bean.LiveRoomChatMessageExtra
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.visibleOrGone
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomLuckyTipMessageExtra
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.components.spans.UserClickableSpan
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftModel
import com.fensara.live.biz.live.widget.AvatarLoader
import com.fensara.live.biz.live.widget.GlideImageTarget
import com.fensara.live.databinding.AnchorMetuliveMsgBubbleCommonBinding
import com.fensara.live.utils.dpToPxInt
import com.uc.common.util.text.StringUtil
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor delegates may be null; a lookup that misses in the current message then returns
 * null or never calls its listener.
 */
class CommonChatPadMessageItemHolder(
    itemView: View,
    var binding: AnchorMetuliveMsgBubbleCommonBinding,
    val liveRoomDelegate: LiveRoomDelegate?,
    val linkUserDelegate: LiveRoomSpannableParser.LinkUserDelegate?,
    val linkGiftDelegate: LiveRoomSpannableParser.LinkGiftDelegate?,
) : ChatPadMessageItemHolder(itemView), LiveRoomSpannableParser.LinkUserDelegate,
    UserClickableSpan.UserSpanClickListener, LiveRoomSpannableParser.LinkGiftDelegate {

    /**
     * Set by bind and by the payload path before anything reads it; the link-user lookups and
     * applyBubbleBackground depend on it pointing at the message being shown.
     */
    var currentMessage: LiveRoomChatMessage<Any>? = null
    /**
     * Created lazily by the first highlight request and then reused by this holder for every later
     * highlight.
     */
    var highlightAnimator: ValueAnimator? = null
    override fun loadUserImage(
        userId: String,
        imageLoadedListener: LiveRoomSpannableParser.OnImageLoadedListener
    ) {
        // Matching is exact and case-sensitive, and the first entry with the same userId wins.
        currentMessage?.let {
            it.linkUserData?.let { array ->
                for (i in array) {
                    if (i.userId.equals(userId, ignoreCase = false)) {
                        AvatarLoader().getAvatar(i.avatarUrl,
                            object : GlideImageTarget.OnAvatarLoadedListener{
                                override fun onAvatarLoaded(avatar: Drawable?) {
                                    imageLoadedListener.onImageLoaded(avatar)
                                }

                            })
                        // Returning here keeps the fallback delegate from loading a second avatar
                        // for the same request.
                        return
                    }
                }
            }
        }
        // Reached only when the current message has no matching link user; if linkUserDelegate is
        // also null, imageLoadedListener is never called.
        linkUserDelegate?.loadUserImage(userId, imageLoadedListener)
    }

    companion object {
        /**
         * Delegates to applyBubbleWithColor, so types 102 and 104 get the bubble background and
         * the 8dp right padding as well as the common text color.
         */
        private fun CommonChatPadMessageItemHolder.applyCommonTextColor() {
            applyBubbleWithColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
        }
    }

    init {
        // Shared between the touch listener below and the long-click listener, so both see the
        // same flag.
        val clickFlag = Ref.BooleanRef()
        // 抬起或取消时返回并重置长按标记，长按后不再触发点击
        binding.content.setOnTouchListener { view, event ->
            val eventAction = event?.action
            // Returning true consumes the up or cancel event, so a click listener on content does
            // not fire after a long press.
            if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL) {
                val flag = clickFlag.element
                clickFlag.element = false
                return@setOnTouchListener flag
            }
            false
        }
        // A long press sets the shared flag, so the touch listener swallows the following click.
        binding.content.setOnLongClickListener {
            clickFlag.element = true
            true
        }

    }


    /**
     * Views are recycled, so every branch restyles whatever the previous message left behind.
     */
    override fun bind(item: LiveRoomChatMessage<Any>) {
        this.currentMessage = item
        var content = item.content
        // Ending a running highlight runs its end listener, which clears the tint, so the new
        // message does not inherit it.
        highlightAnimator?.let {
            if (it.isStarted) {
                it.end()
            }
        }
        // Only the listed types outside 201–204 clear the click listener below. Types 201–204
        // install their own listener, while unlisted types leave the existing one untouched.
        var skipResetClick = false
        when (item.messageType) {
            301 -> {
                applyBubbleBackground()
            }
            305 -> {
                binding.chatBackground.background =
                    itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
            }
            101 -> {
                val color: Int =
                    binding.content.context.getColor(R.color.color_34FAE9)
                applyBubbleWithColor(color)
            }
            102, 104 -> applyCommonTextColor()
            103 -> {
                applyBubbleBackground()
            }
            105 -> {
                applyBubbleWithColor(-0x9E7307)
            }
            106 -> {
                applyBubbleWithColor(-0xdc2101)
            }
            111, 112 -> {
                applyBubbleWithColor(-0xAB0E6A)
            }
            113 -> {
                applyBubbleWithColor(-0xcdfe0)
            }

            201 -> {
                applyNormalPadding()
                // Types 201–204 map to action indices 0–3 on ChatPadMessageActionListener.
                binding.content.setOnClickListener(
                    ChatPadMessageActionListener(
                        this,
                        0
                    )
                )
                skipResetClick = true
            }
            202 -> {
                applyNormalPadding()
                binding.content.setOnClickListener(
                    ChatPadMessageActionListener(
                        this,
                        1
                    )
                )
                skipResetClick = true
            }
            203 -> {
                applyNormalPadding()
                binding.content.setOnClickListener(
                    ChatPadMessageActionListener(
                        this,
                        2
                    )
                )
                skipResetClick = true
            }
            204 -> {
                applyNormalPadding()
                binding.content.setOnClickListener(
                    ChatPadMessageActionListener(
                        this,
                        3
                    )
                )
                skipResetClick = true
            }
            299 -> applyNormalPadding()
            100000 -> {
                // 根据 luckyWins 中 winNumber 字段设置对应背景和边距
                val extra = item.contentObj as? LiveRoomLuckyTipMessageExtra
                // A null extra or winNumber falls to the base background. For example, winNumber
                // 100 selects the _x drawable and 1000 selects the _xx drawable.
                val res = when (extra?.luckyWins?.winNumber) {
                    50, 100 -> {
                        R.drawable.metulive_shape_chatpad_msg_lucky_tip_bg_x
                    }
                    500, 1000 -> {
                        R.drawable.metulive_shape_chatpad_msg_lucky_tip_bg_xx
                    }
                    else -> {
                        R.drawable.metulive_shape_chatpad_msg_lucky_tip_bg
                    }
                }
                binding.chatBackground.setBackgroundResource(res)
                // Left padding 1dp and right padding 9dp; top and bottom keep their current
                // values.
                binding.content.setPadding(
                    dpToPxInt(1),
                    binding.content.paddingTop,
                    dpToPxInt(9),
                    binding.content.paddingBottom
                )
                binding.content.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
                // A zero radius removes any shadow layer left on the recycled TextView.
                binding.content.setShadowLayer(0f, 0f, 0f, 0)

            }
            else -> skipResetClick = true
        }
        if (!skipResetClick) {
            binding.content.setOnClickListener(null)
        }

        // With null content the previous textSpan stays on the view.
        if (content != null) {
            binding.content.textSpan = LiveRoomSpannableParser.Companion.let {
                val parser = LiveRoomSpannableParser(binding.root.context)
                val extra = item.contentObj as? LiveRoomChatMessageExtra
                // The gift rewrite needs both a LiveRoomChatMessageExtra and a false result from
                // StringUtil.isEmpty for the text.
                if (!StringUtil.isEmpty(content) && extra != null) {
                    // Only the first gift placeholder is rewritten. The JSON is taken from seven
                    // characters after the start of the marker up to the next "#}".
                    val startIndex = content!!.indexOf("{#gift")
                    if (startIndex >= 0) {
                        val endIndex = content.indexOf("#}", startIndex)
                        // Trace: in "hi {#gift:{...}#} x" the marker starts at 3, so the JSON
                        // starts at 10. A missing "#}" gives endIndex -1, which leaves objJson
                        // null and the text unchanged.
                        val objJson = if (endIndex >= startIndex + 7) {
                            val sourceStr = content.substring(startIndex + 7, endIndex)
                            try {
                                JSONObject(sourceStr)
                            } catch (e: JSONException) {
                                null
                            }
                        } else {
                            null
                        }
                        // Malformed JSON also leaves the placeholder text as written.
                        if (objJson != null) {
                            val giftCode = objJson.optString("giftCode", "")
                            objJson.optInt("count", 1)
                            // The show type defaults to "short" when the key is absent.
                            val giftShowType: String? = objJson.optString("showType", "short")
                            val giftContent = LiveRoomSpannableParser.buildGiftTag(
                                giftCode,
                                extra.comboTotalAmount,
                                giftShowType
                            )
                            // The placeholder, including its closing "#}", is replaced by the
                            // built gift tag; the text on both sides is kept.
                            val head = content.substring(0, startIndex)
                            val tail = content.substring(endIndex + 2)
                            content = head + giftContent + tail
                        }
                    }
                }
                // Entries without a nickname are skipped. replace changes every occurrence of
                // "@nickname" to a colored tag.
                item.atUsers?.let {
                    for (atUser in it) {
                        val userName = atUser.nickname
                        if (userName == null) {
                            continue
                        }
                        val oldName = "@" + userName
                        val html =
                            LiveRoomSpannableParser.buildColorTag(oldName, "#FFFFCC05")
                        content = content!!.replace(oldName, html)
                    }
                }
                // The delegates are assigned after parse, so only rendering that happens later
                // through the view can use them.
                parser.append(content!!)
                parser.userDelegate = this
                parser.giftDelegate = linkGiftDelegate
                parser.userClickListener = this
                parser
            }
        }
        // The icon shows only for type 100000 and the system row only for type 101.
        binding.iconView.visibility =
            if (item.messageType == 100000) View.VISIBLE else View.GONE
        binding.llSystem.visibleOrGone(item.messageType == 101)

    }

    /**
     * A null id is ignored. The delegate receives the matching link user, which may be null.
     */
    override fun onSpanClick(userId: String?) {
        userId?.let {
            liveRoomDelegate?.onUserMessage(it, findUser(it))
        }
    }

    override fun loadGiftImage(
        giftUrl: String,
        imageLoadedListener: LiveRoomSpannableParser.OnImageLoadedListener
    ) {
        LiveGiftModel.instance.loadGiftImage(giftUrl, imageLoadedListener)
    }


    /**
     * Searches the same way as getLinkUserAvatar: the current message first, then
     * linkUserDelegate, else null.
     */
    override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
        currentMessage?.let {
            it.linkUserData?.forEach { item ->
                if (item.userId.equals(userId, ignoreCase = false)) {
                    return item
                }
            }
        }
        return linkUserDelegate?.findUser(userId)
    }

    /**背景 + 字体色*/
    fun applyBubbleWithColor(textColor: Int) {
        // Right padding becomes 8dp; the other sides are kept.
        binding.chatBackground.background =
            itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
        binding.content.setPadding(
            binding.content.paddingLeft,
            binding.content.paddingTop,
            dpToPxInt(8),
            binding.content.paddingBottom
        )
        binding.content.setTextColor(textColor)
    }

    /**聊天气泡背景 + 默认字体色*/
    fun applyBubbleBackground() {
        // mutate gives this view its own drawable state, so the later tint changes from the
        // highlight do not reach other users of the same resource.
        binding.chatBackground.background =
            itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)?.mutate()

        //根据用户关联prop动态设置背景
        currentMessage?.fromUserId?.let { fromUserId ->
            val boundMessage = currentMessage
            val fromUser = findUser(fromUserId)
            if (fromUser?.userDecorators != null) {
                UserDecoratorManager.instance
                    .getDecoratorFromListJsonStr(fromUser?.userDecorators!!, 2, object : UserDecoratorManager.ParserDecoratorCallBack{
                        override fun onParsed(item: DecoratorItem?) {
                            // The parsed decorator is applied in a posted runnable, that is, after
                            // the current bind returns.
                            // A result for a message no longer shown in this row is dropped.
                            binding.root.post { if (currentMessage === boundMessage) androidx.constraintlayout.motion.widget.DispatchRunnable(item, this@CommonChatPadMessageItemHolder, 29).run() }
                        }
                    })
            } else {
                binding.chatBackground.background =
                    itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
                        ?.mutate()
            }
        }

        binding.content.setPadding(
            binding.content.paddingLeft,
            binding.content.paddingTop,
            dpToPxInt(8),
            binding.content.paddingBottom
        )

        //默认字体
        binding.content.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
    }

    /**
     * A 2dp right padding for types that keep the existing background.
     */
    fun applyNormalPadding() {
        binding.content.setPadding(
            binding.content.paddingLeft,
            binding.content.paddingTop,
            dpToPxInt(2),
            binding.content.paddingBottom
        )

        //默认字体
        binding.content.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
    }

    /**
     * Payload 1 is treated as a highlight request; anything else is a full rebind.
     */
    override fun bindWithPayloads(item: LiveRoomChatMessage<Any>, payloads: MutableList<Any>) {
        // No payload (RecyclerView's full bind) falls to the full bind below.
        val first = payloads.firstOrNull()
        if (first == 1) {
            this.currentMessage = item
            if (item.atUsers.isNullOrEmpty()) {
                return
            }
            // The highlight is skipped when there are no @mentions or when the background is a
            // nine-patch.
            if (binding.chatBackground.background is NinePatchDrawable) return
            if (highlightAnimator == null) {
                highlightAnimator = ValueAnimator.ofFloat(
                    187.30798f, 226.98001f
                ).apply {
                    addUpdateListener(
                        com.google.android.exoplayer2.ui.AnimatorUpdateDispatcher(
                            this@CommonChatPadMessageItemHolder,
                            1
                        )
                    )
                    repeatCount = 1
                    duration = 1000L
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // Tint mode SRC makes the tint replace the drawable's own colors while
                            // the animation runs.
                            binding.chatBackground.background.setTintMode(PorterDuff.Mode.SRC)
                        }

                        override fun onAnimationEnd(animation: Animator) {

                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }

                    })
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            //取消
                            binding.chatBackground.background.setTintMode(null)
                            binding.chatBackground.background.setTintList(null)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }
            }
            // Restarting an animator that is already running starts it again from the beginning.
            highlightAnimator?.start()

        } else {
            // Other payload values fall back to a full bind of the item.
            bind(item)
        }
    }
}
