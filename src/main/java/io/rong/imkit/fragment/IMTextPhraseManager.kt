/*
 * Turns chat text containing {#operation:{json}#} markers into a SpannableString where each
 * recognised marker is replaced by its JSON "content" text and made clickable. phrase finds
 * markers, parses the JSON after the first colon and, for "open" only, lets processOpenOperation
 * pick a span by "type": web page, live room, or a named page routed by processOpenPage. Every
 * span extends BaseClickSpan, so all links share one colour with no underline. Null is returned
 * for null input or when no marker yields a span.
 */
package io.rong.imkit.fragment

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.utils.isActivityAlive

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object IMTextPhraseManager {
    private val linkColor = Color.parseColor("#FFFF60E7")


    /**
     * Only styles the link; subclasses supply onClick.
     */
    abstract class BaseClickSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = linkColor
            ds.isUnderlineText = false
        }
    }

    /**
     * 1.打开H5页面 params: url:(需要打开的链接)
     * 2.打开直播间 params: userId:(需要打开的直播间)
     */
    class H5ClickSpan(val data: JSONObject) : BaseClickSpan() {
        /**
         * Missing "url" or "title" keys arrive as empty strings, since optString falls back to "".
         */
        override fun onClick(widget: View) {
            val url = data.optString("url")
            val title = data.optString("title")
            val intent = Intent(widget.context, HtmlWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            widget.context.startActivity(intent)
        }

    }


    private fun processOpenOperation(obj: JSONObject): Pair<ClickableSpan, String>? {
        var pair: Pair<ClickableSpan, String>? = null
        val content = obj.optString("content") ?: return null
        // A type other than the three below leaves pair null, so the marker stays as raw text.
        when (obj.optString("type") ?: return null) {
            "web" -> {
                pair = Pair(H5ClickSpan(obj), content)
            }
            "openLiveRoom" -> {
                val broadcastId = obj.optString("userId")
                pair = Pair(LiveRoomClickSpan(broadcastId), content)
            }
            "openPage" -> {
                pair = Pair(processOpenPage(obj), content)
            }
        }
        return pair
    }

    private fun processOpenPage(obj: JSONObject): ClickableSpan {
        val page = obj.optString("pageName")
        return PageRouterSpan(page)
    }

    class PageRouterSpan(val page: String?) : BaseClickSpan() {
        override fun onClick(widget: View) {
            // Unknown page names make the click do nothing.
            when (page) {
                "my_level" -> {
                    ARouter.getInstance().build("/user/level").navigation()
                }
                "diamond_recharge" -> {
                    val activity = widget.context
                    // Skips the recharge dialog when the view's context fails the alive check.
                    if (!activity.isActivityAlive()) return
                    RechargeDialogHolder.show2(widget.context, false, "click_home")
                }
                "my_decoration" -> {
                    ARouter.getInstance().build("/decorator/center").navigation()
                }
            }
        }

    }

    class LiveRoomClickSpan(val broadcastId: String?) : BaseClickSpan() {
        override fun onClick(widget: View) {
            if (broadcastId == null) return
            OpenLiveRoomUtil.startLiveRoom(broadcastId, null, null)
        }

    }

    @JvmStatic
    fun phrase(content: String?): android.text.SpannableString? {
        if (content == null) {
            return null
        }
        // Unescapes quotes so the embedded JSON can parse.
        var content = content.replace("\\\"", "\"")
        val pairMap: LinkedHashMap<String, Pair<ClickableSpan, String>> = linkedMapOf()
        //匹配问题:{#像这种 字符个数无法固定 只能使用非贪婪模式
        try {
            // Non-greedy so two markers on one line match separately instead of one span from the
            // first "{#" to the last "#}".
            val pattern = Pattern.compile("\\{#(.+?)#\\}")
            val matcher = pattern.matcher(content)
            while (matcher.find()) {
                val group = matcher.group()
                //三种类型
                var inner = group.replace("{#", "", false)
                inner = inner.replace("#}", "", false)
                val symbol = inner.indexOf(":")
                // Skips markers with no colon or an empty operation name.
                if (symbol <= 0) continue
                val operation = inner.substring(0, symbol)
                val jsonString = inner.substring(symbol + 1)
                val obj = try {
                    JSONObject(jsonString)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Malformed JSON skips only this marker; the rest are still processed.
                    continue
                }

                when (operation) {
                    "open" -> {
                        val pair = processOpenOperation(obj)
                        if (pair != null) {
                            // Keyed by the full marker text, so an identical repeated marker is
                            // stored once.
                            pairMap[group] = pair
                        }
                    }
                    else -> {
                        //暂不处理
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (pairMap.isEmpty()) return null
        val starts = HashMap<String, Int>()
        for (key in pairMap.keys) {
            val pair = pairMap[key]
            // Offsets are taken after earlier markers were replaced, so they match the final text.
            // Example: "Go {#open:{\"type\":\"web\",\"content\":\"here\"}#} now" becomes "Go here
            // now" with start 3.
            starts[key] = content.indexOf(key)
            content = content.replace(key, pair?.second ?: "", false)
        }
        val span = android.text.SpannableString(content)
        for ((key, value) in pairMap) {
            val str = value.second
            val start = starts[key] ?: continue
            // Continuing the example, the span covers 3 to 7; text typed at its start joins the
            // link, text at its end does not.
            span.setSpan(value.first, start, start + str.length, android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return span

    }


}
