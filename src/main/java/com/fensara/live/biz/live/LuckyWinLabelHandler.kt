/*
 * Queues lucky-win socket messages and shows them one at a time as bottom labels. handleTask
 * parses entries of type 125 from the message array, adds them to the queue and starts
 * showNextLabel only when nothing is showing. showNextLabel pops one message, loads its gift icon
 * with Glide and builds styled text with icons over the diamond and gift tags. It then publishes
 * the label and calls itself from the load callback, so the chain continues until the queue is
 * empty and the showing flag is cleared. The queue and the flag are shared between socket calls
 * and Glide callbacks, and both are guarded by the queue's lock.
 */
package com.fensara.live.biz.live

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelmebex.tools.gson.GsonHolder
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.utils.dpToPixels
import org.apache.commons.lang3.text.StrBuilder
import org.json.JSONObject
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

class LuckyWinLabelHandler : SocketTaskHandler {
    /**
     * Pending messages in arrival order; every add and pop happens inside
     * synchronized(messageQueue).
     */
    val messageQueue: LinkedList<LiveLuckWinLabelMsg> = LinkedList()
    /**
     * True from the moment a message is popped until showNextLabel finds the queue empty; it is
     * checked and set under the queue lock.
     */
    val showing = AtomicBoolean(false)
    override fun handleTask(cmd: String, json: JSONObject?, extra: String) {
        if (StrategyManager.getInstance().isReviewPkg()) {
            return
        }
        Objects.toString(json)
        if (json == null) {
            return
        }
        try {
            val messageArray = json.optJSONArray("message")
            if (messageArray != null) {
                val length = messageArray.length()
                if (length != 0) {
                    for (i in 0 until length) {
                        val messageObj = messageArray.optJSONObject(i)
                        // optInt gives 0 when messageType is missing, so such entries fall through
                        // the when and are skipped.
                        val msgType = messageObj.optInt("messageType")
                        when (msgType) {
                            125 -> {
                                messageObj.toString().let {
                                    val msg = GsonHolder.gson.fromJson(
                                        it,
                                        LiveLuckWinLabelMsg::class.java
                                    )
                                    synchronized(messageQueue) {
                                        messageQueue.add(msg)
                                        // Starts a chain only when idle; otherwise the running
                                        // chain reaches this message in turn.
                                        if (!showing.get()) showNextLabel()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An exception on any entry stops processing of the rest of the array, while messages
            // already queued stay queued.
            e.printStackTrace()
        }

    }

    /**
     * Takes the queue lock, which is reentrant, so the call from inside handleTask's synchronized
     * block does not block on itself.
     */
    fun showNextLabel() {
        synchronized(messageQueue) {
            if (messageQueue.isNotEmpty()) {
                showing.set(true)
                val msg = messageQueue.pop()
                // The icon request is capped at 5000 ms and sized to 16 dp; submit() loads without
                // a view, so only the listener below uses the result.
                Glide.with(App.instance!!).asDrawable().load(msg.contentObj?.giftIcon).timeout(5000)
                    .override(16.dpToPixels().toInt())
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failed icon drops this message and moves straight on to the next
                            // one; returning true means Glide does no further failure handling.
                            showNextLabel()
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            val url = resource as Drawable
                            // A message with null content publishes nothing, but the chain still
                            // advances below.
                            msg.content?.let { content ->
                                var spannableString: SpannableString
                                // 10 is the length of "<diamonds>"; the tag text is kept in the
                                // string and later carries the diamond icon span.
                                val dStart = content.indexOf("<diamonds>", 0)
                                if (dStart >= 0) {
                                    val strB = StrBuilder()
                                    // The count is inserted right after the tag. For example, "Win
                                    // <diamonds>!" with 500 has dStart = 4, so "500" lands at
                                    // index 14 and the styled span is 14..17.
                                    val count = (msg.contentObj?.diamondCount ?: 0L).toString()
                                    strB.append(content.substring(0, dStart + 10))
                                    strB.append(count)
                                    strB.append(content.substring(dStart + 10))
                                    spannableString = SpannableString(strB.toString())
                                    // The colour and bold spans cover the inserted count.
                                    spannableString.setSpan(
                                        ForegroundColorSpan(Color.parseColor("#FFFFB327")),
                                        dStart + 10,
                                        dStart + 10 + count.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    spannableString.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        dStart + 10,
                                        dStart + 10 + count.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                } else {
                                    spannableString = SpannableString(content)
                                }
                                // The diamond icon covers the tag itself, from dStart to
                                // dStart+10, which is unchanged because the count was inserted
                                // after it.
                                if (dStart >= 0) {
                                    val dIcon =
                                        ContextCompat.getDrawable(
                                            App.instance!!,
                                            R.drawable.ic_live_diamonds
                                        )
                                    spannableString.setSpan(
                                        DrawableSpan(dIcon, 1.0f),
                                        dStart,
                                        dStart + 10,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // searched in the final text, after the diamond count was inserted
                                val gStart = spannableString.indexOf("<gift>", 0)
                                // 6 is the length of "<gift>"; the loaded gift drawable is drawn
                                // over that tag. Without the tag, the label has no gift icon.
                                if (gStart >= 0) {
                                    spannableString.setSpan(
                                        DrawableSpan(
                                            url,
                                            1.0f
                                        ),
                                        gStart,
                                        gStart + 6,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // The label is published with type 125, the same message type
                                // handled in handleTask.
                                LiveRoomSocketEventCenter.bottomLabelRelay.accept(
                                    BottomLabel(
                                        125,
                                        spannableString
                                    )
                                )
                            }
                            // Moves on to the next message after this one is published; on an
                            // empty queue this clears showing.
                            showNextLabel()
                            return true
                        }

                    })
                    .submit()
            } else {
                // Ends the chain, so the next message that arrives through handleTask starts a new
                // one.
                showing.set(false)
            }
        }
    }
}
