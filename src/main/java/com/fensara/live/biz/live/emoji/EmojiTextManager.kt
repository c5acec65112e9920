/*
 * Loads emoji definitions from a bundled JSON asset, resolves each one's drawable by name, and
 * records which emoji text maps to which drawable. addEmojiSpans then scans text for emoji
 * sequences and overlays the mapped drawables as spans. The map is filled only by init, so it must
 * run first; until it finishes, text gets no spans.
 */
package com.fensara.live.biz.live.emoji

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.App
import com.fensara.live.biz.live.components.spans.DrawableSpan
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object EmojiTextManager {

    /**
     * Parsed entries in file order, replaced on each init.
     */
    val emojiList: MutableList<EmojiBean> = mutableListOf()

    /**
     * Maps an emoji's uc text to its drawable resource id; only entries whose drawable was found
     * are added.
     */
    val iconMap: HashMap<String, Int> = HashMap()

    @KeepNotProguard
    data class EmojiBean(
        val uc: String?,      // unicode character
        val code: String?,    // resource name
        val url: String?,
        val page: Int,
        var iconRes: Int?
    )

    /**
     * Work runs in a coroutine, so this returns at once; runCatching swallows a missing asset or
     * bad JSON, which leaves the data partly or wholly unchanged.
     */
    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val emojiJson = App.appContext?.assets?.open("emoji_config.json")
                    ?.use { it.readBytes() }
                    ?.toString(charset = Charsets.UTF_8)

                val emojiTypType = object : TypeToken<List<EmojiBean>>() {}.type

                val emojis: List<EmojiBean> =
                    GsonHolder.gson.fromJson<List<EmojiBean>>(emojiJson, emojiTypType) ?: emptyList()
                emojiList.clear()
                emojiList.addAll(emojis)
                // Initialize iconRes
                emojiList.forEach { emojiBean ->
                    val uc = emojiBean.uc
                    // Entries without uc are skipped, because uc is the map key.
                    if (!uc.isNullOrEmpty()) {
                        val resId = App.appContext?.resources?.getIdentifier(
                            emojiBean.code,
                            "drawable",
                            App.appContext?.packageName
                        )
                        // getIdentifier returns 0 when no drawable has that name, so those entries
                        // keep their parsed iconRes.
                        if (resId != null && resId > 0) {
                            iconMap[uc] = resId
                            emojiBean.iconRes = resId
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun addEmojiSpans(context: Context, builder: SpannableStringBuilder) {
        // Alternatives are tried in order, so the listed multi-character sequences match before
        // the final single-character range.
        val pattern = Pattern.compile("\u263a\ufe0f|\ud83d\ude36\u200d\ud83c\udf2b\ufe0f|\ud83d\ude2e\u200d\ud83d\udca8|\ud83d\ude42\u200d\u2194\ufe0f|\ud83d\ude42\u200d\u2195\ufe0f|\ud83d\ude35\u200d\ud83d\udcab|\u2639\ufe0f|\u2620\ufe0f|[\ud83c\udc00-\ud83e\udeff]")
        val matcher = pattern.matcher(builder)
        var index = 0
        // Each search restarts at the previous match's end, so every match is seen once; a match
        // spanning 3 to 5 makes the next search begin at 5.
        while (matcher.find(index)) {
            val emojiStr = builder.subSequence(matcher.start(), matcher.end()).toString()
            index = matcher.end()

            // Text not in iconMap stays plain; setSpan does not change the text, so later offsets
            // remain valid.
            iconMap[emojiStr]?.let { drawableRes ->
                builder.setSpan(
                    DrawableSpan(
                        ContextCompat.getDrawable(context, drawableRes),
                        1f,
                    ),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

}
