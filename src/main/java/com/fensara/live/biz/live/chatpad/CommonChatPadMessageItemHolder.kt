/*
 * Binds one chat message to a recycled row. bind first picks the bubble background, padding, text
 * colour, shadow and click listener from the numeric message type. It then rewrites the first gift
 * token in the text and installs a fresh LiveRoomSpannableParser as the content span.
 * applyBubbleStyle, applyTextColor and resetBubbleStyle share one default bubble look.
 * resetBubbleStyle can also look up the sender's decorator and restyle the row later on the main
 * thread. Because the holder is both the parser's user delegate and its span-click listener, taps
 * on user names come back through onSpanClick.
 */
package com.fensara.live.biz.live.chatpad

import android.view.View
import com.mingu.live.R
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveRoomChatMessageExtra
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomLuckyTipMessageExtra
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.components.spans.UserClickableSpan
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.databinding.MetuliveMsgBubbleCommonBinding
import com.fensara.live.utils.scaleForScreen
import com.uc.common.util.text.StringUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 普通文本聊天 MessageItemHolder
 */
class CommonChatPadMessageItemHolder(
    itemView: View,
    var binding: MetuliveMsgBubbleCommonBinding,
    val liveRoomDelegate: LiveRoomDelegate?,
    linkUserDelegate: LiveRoomSpannableParser.LinkUserDelegate?,
    private val linkGiftDelegate: LiveRoomSpannableParser.LinkGiftDelegate?,
) : ChatPadMessageItemHolder(itemView, linkUserDelegate), UserClickableSpan.UserSpanClickListener {

    /**
     * Stores the message first so that resetBubbleStyle and its deferred callback can tell which
     * message the row currently shows. Each listed type sets its own listener and padding, so
     * nothing carries over from a recycled row. A type not listed leaves the previous styling in
     * place.
     */
    override fun bind(data: LiveRoomChatMessageWrap) {
        message = data.message
        var content = data.message.content
        when (data.message.messageType) {
            301 -> {
                resetBubbleStyle()
                binding.content.setOnClickListener(null)
            }

            101 -> {
                applyTextColor(binding.content.context.getColor(R.color.chatpad_textcolor_common))
                binding.content.setOnClickListener(null)
            }

            102, 104 -> {
                applyTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
                binding.content.setOnClickListener(null)
            }

            103 -> {
                resetBubbleStyle()
                binding.content.setOnClickListener(null)
            }

            105, 106, 111, 112, 113 -> {
                applyTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
                binding.content.setOnClickListener(null)
            }

            201 -> {
                applyBubbleStyle()
                // Types 201 to 204 differ only in the second argument, which runs 0, 1, 2, 3 in
                // the same order.
                binding.content.setOnClickListener(ChatPadClickListener(this, 0))
            }

            202 -> {
                applyBubbleStyle()
                binding.content.setOnClickListener(ChatPadClickListener(this, 1))
            }

            203 -> {
                applyBubbleStyle()
                binding.content.setOnClickListener(ChatPadClickListener(this, 2))
            }

            204 -> {
                applyBubbleStyle()
                binding.content.setOnClickListener(ChatPadClickListener(this, 3))
            }

            299 -> {
                applyBubbleStyle()
                binding.content.setOnClickListener(null)
            }

            115 -> {
                // A null callInfo or type falls to the else branch. That branch matches
                // applyBubbleStyle except that the text shadow is cleared.
                when (message?.callInfo?.type) {
                    0 -> {
                        binding.chatBg.background = itemView.context
                            .getDrawable(R.drawable.shape_live_room_msg_private_call_price_bg)
                        binding.content.setPadding(
                            9.scaleForScreen(),
                            binding.content.paddingTop,
                            9.scaleForScreen(),
                            binding.content.paddingBottom
                        )
                        binding.content.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
                        binding.content.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
                        binding.content.setOnClickListener(null)
                    }

                    1 -> {
                        binding.chatBg.background = itemView.context
                            .getDrawable(R.drawable.shape_live_room_msg_private_call_bg)
                        binding.content.setPadding(
                            9.scaleForScreen(),
                            binding.content.paddingTop,
                            9.scaleForScreen(),
                            binding.content.paddingBottom
                        )
                        binding.content.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
                        binding.content.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
                        binding.content.setOnClickListener(null)
                    }

                    else -> {
                        binding.chatBg.background =
                            itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
                        binding.content.setPadding(
                            9.scaleForScreen(),
                            binding.content.paddingTop,
                            9.scaleForScreen(),
                            binding.content.paddingBottom
                        )
                        binding.content.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
                        binding.content.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
                        binding.content.setOnClickListener(null)
                    }
                }
            }

            100000 -> {
                // The background is chosen by win number. For example, 500 picks the _xx drawable.
                // A contentObj that is not LiveRoomLuckyTipMessageExtra yields null and gets the
                // plain lucky-tip background.
                when ((data.message.contentObj as? LiveRoomLuckyTipMessageExtra)?.luckyWins?.winNumber) {
                    50, 100 -> {
                        binding.chatBg.setBackgroundResource(R.drawable.metulive_shape_chatpad_msg_lucky_tip_bg_x)
                    }

                    500, 1000 -> {
                        binding.chatBg.setBackgroundResource(R.drawable.metulive_shape_chatpad_msg_lucky_tip_bg_xx)
                    }

                    else -> {
                        binding.chatBg.setBackgroundResource(R.drawable.metulive_shape_chatpad_msg_lucky_tip_bg)
                    }
                }
                // This branch clears any click listener left from an earlier bound row.
                binding.content.setOnClickListener(null)
                // The left padding here is 1 scaled unit instead of 9. This is also the only type
                // for which binding.icon is shown below.
                binding.content.setPadding(
                    1.scaleForScreen(),
                    binding.content.paddingTop,
                    9.scaleForScreen(),
                    binding.content.paddingBottom
                )
                binding.content.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
                binding.content.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
            }
        }
        // When content is null, the content span and the translation views keep whatever they held
        // before.
        if (content != null) {
            val parser = LiveRoomSpannableParser(binding.root.context)
            val messageExtra = data.message.contentObj as? LiveRoomChatMessageExtra
            if (!StringUtil.isEmpty(content) && messageExtra != null) {
                // index + 7 skips the six characters of "{#gift" plus one more, assumed to be ':'.
                // For "hi {#gift:{...}#}", index is 3 and the JSON starts at 10. Requiring
                // lastIndex >= index + 7 keeps substring from getting a negative range. Only the
                // first token is rewritten.
                val index = content.indexOf("{#gift")
                val lastIndex = if (index >= 0) content.indexOf("#}", index) else -1
                val codeJson = if (index >= 0 && lastIndex >= index + 7) {
                    parseGiftJson(content.substring(index + 7, lastIndex))
                } else {
                    null
                }
                // If parsing fails, codeJson is null and the original text is used unchanged.
                if (codeJson != null) {
                    val giftCode = codeJson.optString("giftCode", "")
                    codeJson.optInt("count", 1)
                    val showType = codeJson.optString("showType", "short")
                    // Rebuilds the token with the count replaced by messageExtra.comboTotalAmount,
                    // written as a quoted string. giftCode and showType are kept, defaulting to ""
                    // and "short".
                    val giftStr = "{#gift:{\"giftCode\":\"%s\",\"count\":\"%d\",\"showType\":\"%s\"}#}"
                        .format(giftCode, messageExtra.comboTotalAmount, showType)
                    val currentStr = content.substring(0, index)
                    // lastIndex + 2 skips the closing "#}", so the text after the token is kept as
                    // is.
                    val endStr = content.substring(lastIndex + 2)
                    content = currentStr + giftStr + endStr
                }
            }
            // A new parser is built on every bind, so spans and delegates from an earlier message
            // are not reused.
            parser.append(content)
            parser.userDelegate = this@CommonChatPadMessageItemHolder
            parser.userClickListener = this@CommonChatPadMessageItemHolder
            parser.giftDelegate = linkGiftDelegate
            binding.content.textSpan = parser
            val contentTrans: String? = null
            if (StringUtil.isNotEmpty(contentTrans)) {
                binding.contentTrans.visibility = View.VISIBLE
                binding.contentSeparator.visibility = View.VISIBLE
                binding.contentTrans.textSpan = (
                    LiveRoomSpannableParser(binding.root.context).also {
                        it.append(contentTrans!!)
                        it.userDelegate = this@CommonChatPadMessageItemHolder
                        it.userClickListener = this@CommonChatPadMessageItemHolder
                        it.giftDelegate = linkGiftDelegate
                    }
                )
            } else {
                binding.contentTrans.visibility = View.GONE
                binding.contentSeparator.visibility = View.GONE
            }
        }
        // The icon is shown for type 100000 and hidden for every other type, including ones not
        // matched above.
        when (data.message.messageType) {
            100000 -> {
                binding.icon.visibility = View.VISIBLE
            }

            else -> {
                binding.icon.visibility = View.GONE
            }
        }
    }

    /**
     * Converts a malformed token body into null instead of letting JSONException escape bind.
     */
    private fun parseGiftJson(json: String): JSONObject? {
        return try {
            JSONObject(json)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Applies the default bubble drawable and 9 scaled units of horizontal padding, keeping the
     * existing vertical padding. It also sets the common text colour and a 1-pixel drop shadow.
     */
    fun applyBubbleStyle() {
        binding.chatBg.background = itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
        binding.content.setPadding(
            9.scaleForScreen(),
            binding.content.paddingTop,
            9.scaleForScreen(),
            binding.content.paddingBottom
        )
        binding.content.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
        binding.content.setShadowLayer(1.0f, 0.0f, 1.0f, 0x66000000)

    }

    /**
     * Same as applyBubbleStyle, except that the caller chooses the text colour.
     */
    fun applyTextColor(textColor: Int) {
        binding.chatBg.background = itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
        binding.content.setPadding(
            9.scaleForScreen(),
            binding.content.paddingTop,
            9.scaleForScreen(),
            binding.content.paddingBottom
        )
        binding.content.setTextColor(textColor)
        binding.content.setShadowLayer(1.0f, 0.0f, 1.0f, 0x66000000)
    }

    /**
     * Sets the default look synchronously. If the sender has decorators, it may override that look
     * once the decorator is parsed.
     */
    fun resetBubbleStyle() {
        binding.chatBg.background = itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)

        message?.fromUserId?.let { fromUserId ->
            val boundMessage = message
            val user = findUser(fromUserId)
            if (user?.userDecorators != null) {
                // The posted callback runs after the default padding, colour and shadow set at the
                // end of this method. So when a decorator arrives, its styling wins even if
                // onParsed is invoked immediately.
                UserDecoratorManager.instance.getDecoratorFromListJsonStr(
                    user.userDecorators!!,
                    2,
                    object : UserDecoratorManager.ParserDecoratorCallBack {
                        override fun onParsed(decorator: DecoratorItem?) {
                            binding.root.post {
                                // If the holder was rebound before this runs, the result is
                                // dropped so another message's row is not restyled.
                                if (message !== boundMessage) return@post
                                // A decorator with a sourceUrl gets 11 units of left padding, the
                                // custom colour and no shadow. Without one, the background is
                                // reset to the default drawable.
                                decorator?.sourceUrl?.let {
                                    ActionRunnable(decorator, this@CommonChatPadMessageItemHolder, 0).run()
                                    binding.content.setPadding(
                                        11.scaleForScreen(),
                                        binding.content.paddingTop,
                                        9.scaleForScreen(),
                                        binding.content.paddingBottom
                                    )
                                    binding.content.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_custom))
                                    binding.content.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
                                } ?: run {
                                    binding.chatBg.background =
                                        itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
                                }
                            }
                        }
                    }
                )
            } else {
                binding.chatBg.background = itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)
            }
        }

        binding.content.setPadding(
            9.scaleForScreen(),
            binding.content.paddingTop,
            9.scaleForScreen(),
            binding.content.paddingBottom
        )
        binding.content.setTextColor(binding.root.context.getColor(R.color.chatpad_textcolor_common))
        binding.content.setShadowLayer(1.0f, 0.0f, 1.0f, 0x66000000)
    }

    /**
     * A null uid is ignored. Otherwise the user found for the uid is forwarded with the argument
     * 2, and that user may be null.
     */
    override fun onSpanClick(uid: String?) {
        uid?.let {
            liveRoomDelegate?.onLinkUserChanged(it, 2, findUser(it))
        }
    }
}
