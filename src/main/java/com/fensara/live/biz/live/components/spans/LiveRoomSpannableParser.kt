/*
 * Turns message text that contains {#kind:json#} markers into a styled SpannableStringBuilder for
 * live-room chat rows. Callers append raw text, optionally add leading or trailing
 * ReplacementSpans, then call build. build splits the text into plain and tagged pieces, renders
 * each tag from its JSON, and places the result between the leading and trailing spans. Images
 * that are not yet in the shared drawableCache are requested through Glide or the delegates. When
 * an image arrives it is cached and drawableUpdateListener is notified, so the caller can build
 * again and pick the image up. Delegates and listeners must be set before build for their tags to
 * render.
 */
package com.fensara.live.biz.live.components.spans

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.view.Gravity

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser

import java.util.HashMap

import org.json.JSONObject

/**
 * Accumulates one message's raw text and decorations. It can be built more than once, because
 * build reads text and the span lists without changing them.
 */
class LiveRoomSpannableParser(val context: Context) {

    /**
     * 富文本规则：{#  #}
     * - 大括号开头，井号表示标记文本开始
     * - 中间是内容，井号加大括号表示标记文本结束
     */
    private val text = StringBuffer()

    /**
     * 装饰在文本后的Span
     */
    private val trailingSpans = mutableListOf<ReplacementSpan>()

    /**
     * 装饰在文本前的Span，这里用的LIFO结构，就是最后加入Parser的Span显示在最开头
     */
    private val leadingSpans = mutableListOf<ReplacementSpan>()

    /** The spans placed before the text, in order; callers insert at 0 to put an icon first. */
    val spans: MutableList<ReplacementSpan> get() = leadingSpans
    /**
     * Returns the same list object as spans, so edits through either one affect leadingSpans.
     */
    val segments: MutableList<ReplacementSpan> get() = leadingSpans

    /**
     * Resolves user tags to user data and loads avatars. While it is null, a user tag adds nothing
     * to the output.
     */
    var userDelegate: LinkUserDelegate? = null
    /**
     * Loads gift images that are not yet cached. While it is null, an uncached gift tag adds
     * nothing and is never fetched.
     */
    var giftDelegate: LinkGiftDelegate? = null

    fun setLinkUserDelegate(delegate: LinkUserDelegate) {
        userDelegate = delegate
    }

    fun setLinkGiftDelegate(delegate: LinkGiftDelegate) {
        giftDelegate = delegate
    }

    /**
     * Read at build time and handed to every UserClickableSpan, so changing it later does not
     * affect text that was already built.
     */
    var userClickListener: UserClickableSpan.UserSpanClickListener? = null

    /**
     * Notified after any asynchronous image lands in drawableCache. The usual response is to call
     * build again so the new drawable is used.
     */
    var drawableUpdateListener: OnDrawableUpdateListener? = null

    fun setOnDrawableUpdateListener(l: OnDrawableUpdateListener) {
        drawableUpdateListener = l
    }

    /**
     * The output order is: leading spans, then the tagged body in source order, then trailing
     * spans.
     */
    fun build(): SpannableStringBuilder {
        val startIndex = 0
        val plainTextList = mutableListOf<SpanTag>()
        // Example: "Hi {#user:{...}#} sent" yields the plain "Hi ", the tag "user:{...}", and the
        // plain " sent".
        collectTags(startIndex, plainTextList)
        val ssb = SpannableStringBuilder()
        leadingSpans.forEach { span ->
            val start = ssb.length
            // A ReplacementSpan draws over the characters it covers, so each non-StringSpan gets a
            // one-character placeholder to sit on. A StringSpan instead contributes its own text.
            if (span is StringSpan) ssb.append(span.mText) else ssb.append("d")
            val end = ssb.length
            ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        plainTextList.forEach { tag ->
            try {
                applyTag(ssb, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        trailingSpans.forEach { span ->
            val start = ssb.length
            if (span is StringSpan) ssb.append(span.mText) else ssb.append("d")
            val end = ssb.length
            ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return ssb
    }

    /**
     * Raw text may contain any number of tag markers, and they can span several append calls
     * because parsing happens only in build.
     */
    fun append(origin: String): LiveRoomSpannableParser {
        text.append(origin)
        return this
    }

    /**
     * Same as addTrailingSpan: the span ends up after the body.
     */
    fun icon(span: ReplacementSpan): LiveRoomSpannableParser = addTrailingSpan(span)

    fun addTrailingSpan(span: ReplacementSpan): LiveRoomSpannableParser {
        trailingSpans.add(span)
        return this
    }

    fun addLeadingSpan(span: ReplacementSpan): LiveRoomSpannableParser {
        // Inserting at index 0 means the last span added is drawn first. For example, adding A and
        // then B renders as B A followed by the body.
        leadingSpans.add(0, span)
        return this
    }

    /**
     * Walks text recursively from startIndex. It produces one plain SpanTag for the text before
     * each "{#" (possibly empty), then one tag holding what lies between "{#" and the next "#}",
     * then continues after that "#}".
     */
    private fun collectTags(startIndex: Int, plainTextList: MutableList<SpanTag>) {
        val start = text.indexOf("{#", startIndex)
        if (start >= 0) {
            val last = text.substring(startIndex, start)
            plainTextList.add(SpanTag(last, true))
            val end = text.indexOf("#}", start)
            if (end > start) {
                plainTextList.add(SpanTag(text.substring(start + 2, end)))
                collectTags(end + 2, plainTextList)
            } else {
                // An unclosed "{#" ends parsing: everything from it to the end is kept as plain
                // text, with the marker visible.
                plainTextList.add(SpanTag(text.substring(start), true))
            }
        } else if (text.length > startIndex) {
            plainTextList.add(SpanTag(text.substring(startIndex), true))
        }
    }

    /**
     * Appends one piece to ssb. Plain pieces are copied as-is. Tagged pieces are dispatched by
     * their kind to a renderer that reads the JSON after the first ":".
     */
    private fun applyTag(ssb: SpannableStringBuilder, tag: SpanTag) {
        val content = tag.text ?: return
        if (tag.plain) {
            ssb.append(content)
            return
        }
        // The tag kind is chosen with contains(), so order matters. Each kind is matched only in
        // the part before the first ":", not inside the JSON of another kind. Everything after
        // the first ":" must be a JSON object.
        val kind = content.substringBefore(":")
        // Renders an optional row of badges followed by the nickname. Which badges appear depends
        // on showType and on the fields of the user that the delegate returns.
        if (kind.contains("user")) {
            val json = content.substring(content.indexOf(":") + 1)
            val jsonObject = JSONObject(json)
            val showType = jsonObject.optString("showType")
            val userId: String = jsonObject.optString("userId")
            // Defaults to true when the JSON has no clickable field.
            val clickable: Boolean = jsonObject.optBoolean("clickable", true)
            userDelegate?.run {
                // Recorded before any badge is appended, so the click span set at the end covers
                // the badges as well as the nickname.
                val start = ssb.length
                val user = findUser(userId)
                // If the delegate finds no user, nothing is appended and no click span is added
                // for this tag.
                user?.also {
                    // "full" draws every applicable badge and then the name. "avatar" draws a
                    // cached avatar image over the nickname text. Any other value, including a
                    // missing one, draws just the coloured bold name.
                    when (showType) {
                        "full" -> {
                            // 新人标识
                            if (it.isNewcomer()) {
                                val start1 = ssb.length
                                // Each badge appends a single placeholder letter and covers it
                                // with a DrawableSpan. The letter only gives the span a character
                                // to replace.
                                ssb.append("r")
                                val red = context.getDrawable(R.drawable.tab_new)
                                ssb.setSpan(
                                    DrawableSpan(red, 1f, gravity = Gravity.LEFT),
                                    start1,
                                    ssb.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            // 新星标识
                            if (it.isUpstart()) {
                                val start2 = ssb.length
                                ssb.append("r")
                                val red =
                                    context.getDrawable(R.drawable.tab_newstar)
                                ssb.setSpan(
                                    DrawableSpan(red, 1f, gravity = Gravity.LEFT),
                                    start2,
                                    ssb.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            // VIP标识
                            if (true == it.isVip) {
                                val start3 = ssb.length
                                ssb.append("v")
                                val vip = context.getDrawable(R.drawable.metu_ic_flag_vip)
                                ssb.setSpan(
                                    DrawableSpan(vip, 1f, gravity = Gravity.LEFT),
                                    start3,
                                    ssb.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            // 关注标识
                            if (true == it.isFollow) {
                                val start4 = ssb.length
                                ssb.append("f")
                                val fan = context.getDrawable(R.drawable.metu_ic_flag_fan)
                                ssb.setSpan(
                                    DrawableSpan(fan, 1f, gravity = Gravity.LEFT),
                                    start4,
                                    ssb.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            // 等级图标
                            val level = it.level ?: 0
                            if (level > 0) {
                                val start5 = ssb.length
                                ssb.append("lv")
                                val levelImg =
                                    context.getDrawable(when (level) {
                                        1 -> {
                                            R.drawable.metu_ic_flag_v1
                                        }
                                        2 -> {
                                            R.drawable.metu_ic_flag_v2
                                        }
                                        3 -> {
                                            R.drawable.metu_ic_flag_v3
                                        }
                                        4 -> {
                                            R.drawable.metu_ic_flag_v4
                                        }
                                        5 -> {
                                            R.drawable.metu_ic_flag_v5
                                        }
                                        6 -> {
                                            R.drawable.metu_ic_flag_v6
                                        }
                                        7 -> {
                                            R.drawable.metu_ic_flag_v7
                                        }
                                        8 -> {
                                            R.drawable.metu_ic_flag_v8
                                        }
                                        9 -> {
                                            R.drawable.metu_ic_flag_v9
                                        }
                                        10 -> {
                                            R.drawable.metu_ic_flag_v10
                                        }
                                        else -> {
                                            R.drawable.metu_ic_flag_v1
                                        }
                                    })
                                ssb.setSpan(
                                    DrawableSpan(levelImg, 1f, gravity = Gravity.LEFT),
                                    start5,
                                    ssb.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            // 排名图标
                            when (it.rank) {
                                // Only ranks 1, 2 and 3 get an icon. The inner else branch cannot
                                // be reached while this outer branch lists exactly these three
                                // values.
                                1, 2, 3 -> {
                                    val start6 = ssb.length
                                    ssb.append("r")
                                    val rankImg = context.getDrawable(when (it.rank) {
                                        1 -> {
                                            R.drawable.ic_live_room_no_1
                                        }
                                        2 -> {
                                            R.drawable.ic_live_room_no_2
                                        }
                                        3 -> {
                                            R.drawable.ic_live_room_no_3
                                        }
                                        else -> {
                                            throw IllegalArgumentException("不存在的情况，出现了可能是if条件变动了")
                                        }
                                    })
                                    ssb.setSpan(
                                        DrawableSpan(rankImg, 1f, gravity = Gravity.LEFT),
                                        start6,
                                        ssb.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }

                            // 装饰标签，图片未缓存时先加载
                            it.labels?.forEach { item ->
                                val url = item.sourceUrl
                                if (!url.isNullOrEmpty()) {
                                    val drawable = drawableCache[url]
                                    if (drawable == null) {
                                        val target = GlideApp.with(context).load(url)
                                        target.into(object : CustomTarget<Drawable>() {
                                            override fun onResourceReady(
                                                resource: Drawable,
                                                transition: Transition<in Drawable>?
                                            ) {
                                                drawableCache[url] = resource
                                                drawableUpdateListener?.onDrawableUpdated()
                                            }

                                            // Nothing to release, since the cache keeps the
                                            // drawable rather than this target.
                                            override fun onLoadCleared(placeholder: Drawable?) {

                                            }
                                        })


                                    } else {
                                        val start7 = ssb.length
                                        ssb.append("r")
                                        ssb.setSpan(
                                            DrawableSpan(drawable, 1f, gravity = Gravity.LEFT),
                                            start7,
                                            ssb.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                            }

                            // 钻石经销商标识
                            if (true == it.diamondReseller) {
                                val start8 = ssb.length
                                ssb.append("r")
                                val resellerImg =
                                    context.getDrawable(R.drawable.mark_reseller)
                                ssb.setSpan(
                                    DrawableSpan(resellerImg, 1f, gravity = Gravity.LEFT),
                                    start8,
                                    ssb.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            // 公会标识
                            if (true == it.bindGuild) {
                                val start9 = ssb.length
                                ssb.append("r")
                                val agentImg = context.getDrawable(R.drawable.mark_agent)
                                ssb.setSpan(
                                    DrawableSpan(agentImg, 1f, gravity = Gravity.LEFT),
                                    start9,
                                    ssb.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            it.nickname?.also { nick ->
                                val start10 = ssb.length
                                ssb.append(nick)
                                ssb.setSpan(
                                    ForegroundColorSpan(context.getColor(R.color.chatpad_textcolor_user_name)),
                                    start10,
                                    ssb.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                ssb.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    start10,
                                    ssb.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        "avatar" -> {
                            it.userId?.also { avatar ->
                                val start11 = ssb.length
                                // A single space stands in when there is no nickname, so the span
                                // always has at least one character to cover.
                                ssb.append(it.nickname ?: " ")
                                val drawable = drawableCache[avatar]
                                // Until the avatar is cached, the nickname text is shown in a
                                // fixed colour and a load is requested through the delegate.
                                if (null == drawable) {
                                    ssb.setSpan(
                                        ForegroundColorSpan(-26113), // 0xFFFF99FF
                                        start11,
                                        ssb.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    userDelegate?.loadUserImage(avatar, object : OnImageLoadedListener {
                                        override fun onImageLoaded(drawable: Drawable?) {
                                            // A null drawable is not stored and triggers no
                                            // rebuild.
                                            if (drawable == null) return
                                            drawableCache[avatar] = drawable
                                            drawableUpdateListener?.onDrawableUpdated()
                                        }
                                    })
                                } else {
                                    // Once cached, the avatar drawable replaces the nickname
                                    // characters and is enlarged by RelativeSizeSpan.
                                    ssb.setSpan(
                                        DrawableSpan(drawable),
                                        start11,
                                        ssb.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    ssb.setSpan(
                                        RelativeSizeSpan(1.5f),
                                        start11,
                                        ssb.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }

                        }
                        else -> {
                            it.nickname?.also { nickname ->
                                val start10 = ssb.length
                                ssb.append(nickname)
                                ssb.setSpan(
                                    ForegroundColorSpan(context.getColor(R.color.chatpad_textcolor_user_name)),
                                    start10,
                                    ssb.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                ssb.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    start10,
                                    ssb.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                    // Uses the userId from the tag JSON, not the one on the found user object.
                    if (clickable)
                        ssb.setSpan(
                            UserClickableSpan(userClickListener, userId),
                            start,
                            ssb.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                }
            }

        } else if (kind.contains("gift")) {
            val json = content.substring(content.indexOf(":") + 1)
            val jsonObject = JSONObject(json)
            // The cache key is the gift code, so gifts share drawableCache with URLs and user ids.
            val giftId = jsonObject.optString("giftCode", "")
            val count = jsonObject.optInt("count", 1)
            val showType = jsonObject.optString("showType", "short")
            val drawable = drawableCache[giftId]
            if (drawable == null) {
                giftDelegate?.loadGiftImage(giftId, object : OnImageLoadedListener {
                    override fun onImageLoaded(drawable: Drawable?) {
                        if (drawable == null) return
                        drawableCache[giftId] = drawable
                        drawableUpdateListener?.onDrawableUpdated()
                    }
                })
            } else {
                val start = ssb.length
                ssb.append("g")
                ssb.setSpan(
                    DrawableSpan(drawable, 1.5f),
                    start,
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The count is shown for showType "full" or when count exceeds 1. For example,
                // count 3 with "short" gives icon plus "x3 ", while count 1 with "short" gives
                // only the icon.
                if ("full" == showType || count > 1) {
                    val begin = ssb.length
                    ssb.append("x$count ")
                    ssb.setSpan(
                        ForegroundColorSpan(context.getColor(R.color.chatpad_textcolor_user_name)),
                        begin,
                        ssb.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        RelativeSizeSpan(1.5f),
                        begin,
                        ssb.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        StyleSpan(Typeface.ITALIC),
                        begin,
                        ssb.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else if (kind.contains("fbtn")) {
            val json = content.substring(content.indexOf(":") + 1)
            val jsonObject = JSONObject(json)
            val bgType = jsonObject.optInt("bgType")
            val text = jsonObject.optString("text")
            val start = ssb.length
            ssb.append(text)

            // 按钮背景图
            val fakeImg = context.getDrawable(when (bgType) {
                1 -> {
                    R.drawable.metu_room_chat_pop_btn_1
                }
                2 -> {
                    R.drawable.metu_room_chat_pop_btn_2
                }
                3 -> {
                    R.drawable.metu_room_chat_pop_btn_3
                }
                4 -> {
                    R.drawable.metu_room_chat_pop_btn_4
                }
                else -> {
                    R.drawable.metu_room_chat_pop_btn_1
                }
            })
            ssb.setSpan(FakeButtonSpan(fakeImg), start, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (kind.contains("ftxt")) {
            val json = content.substring(content.indexOf(":") + 1)
            val jsonObject = JSONObject(json)
            val text = jsonObject.optString("text")
            val txtColor = jsonObject.optString("txtColor")
            val spanStart = ssb.length
            ssb.append(text)
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor(txtColor)),
                spanStart,
                ssb.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (kind.contains("emoji")) {
            val json = content.substring(content.indexOf(":") + 1)
            val jsonObject = JSONObject(json)
            val url = jsonObject.optString("url")
            if (!url.isNullOrEmpty()) {
                val drawable = drawableCache[url]
                if (drawable != null) {
                    val start = ssb.length
                    ssb.append("r")
                    // ImageSpan sizes itself from the drawable's bounds, so bounds are fixed at
                    // 240 by 129 before use. This changes the cached drawable itself, which every
                    // parser shares.
                    drawable.setBounds(0, 0, 240, 129)
                    ssb.setSpan(
                        ImageSpan(drawable),
                        start,
                        ssb.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    val target = GlideApp.with(context).load(url)
                    target.into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            drawableCache[url] = resource
                            drawableUpdateListener?.onDrawableUpdated()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
                }
            }
        }
    }

    /**
     * Implemented by the view that shows the built text, so it can rebuild once a drawable has
     * been cached.
     */
    interface OnDrawableUpdateListener {
        fun onDrawableUpdated()
    }

    /**
     * One piece produced by collectTags. plain marks text to copy unchanged; otherwise text holds
     * the "kind:json" body without the markers.
     */
    private class SpanTag(
        val text: String? = null,
        val plain: Boolean = false
    )

    /**
     * findUser is called during build, so it must return synchronously. loadUserImage may reply
     * later through the listener.
     */
    interface LinkUserDelegate {
        fun findUser(userId: String): LiveRoomMsgLinkDataUser?
        fun loadUserImage(userId: String, listener: OnImageLoadedListener)
    }

    interface LinkGiftDelegate {
        fun loadGiftImage(giftId: String, listener: OnImageLoadedListener)
    }

    /**
     * May be called with null when loading fails. The parser's listeners then neither cache
     * anything nor notify.
     */
    interface OnImageLoadedListener {
        fun onImageLoaded(drawable: Drawable?)
    }

    companion object {
        /**
         * Shared by every parser instance for the life of the process. It is keyed by image URL,
         * gift code or user id, so an image loaded for one message is reused by all later builds.
         */
        val drawableCache = HashMap<String, Drawable?>()

        /**
         * Builds a message's text with the application context and no user or gift delegates, as
         * the barrage rows show it.
         */
        fun parse(content: String?): SpannableStringBuilder =
            LiveRoomSpannableParser(App.instance!!).append(content ?: "").build()
        /**
         * Produces a full-badge, clickable user tag. clickable is written as the string "true"
         * rather than as a JSON boolean.
         */
        fun buildUserTag(userId: String): String {
            return String.format("{#user:{\"showType\":\"%s\",\"userId\":\"%s\",\"clickable\":\"%s\"}#}", "full", userId, true.toString())
        }

        /**
         * Inserts the url into the JSON as-is.
         */
        fun buildEmojiText(url: String): String = String.format("{#emoji:{\"url\":\"%s\"}#}", url)
        /**
         * A null showType is formatted as the text "null", which the gift renderer treats like
         * "short".
         */
        fun buildGiftTag(giftCode: String, count: Int, showType: String?): String =
            String.format("{#gift:{\"giftCode\":\"%s\",\"count\":%d,\"showType\":\"%s\"}#}", giftCode, count, showType)
        fun buildColorTag(text: String, color: String): String =
            String.format("{#ftxt:{\"text\":%s,\"txtColor\":\"%s\"}#}", JSONObject.quote(text).replace("#", "\\u0023"), color)
    }
}
