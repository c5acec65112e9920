/*
 * Shows the dialog for a requested lucky gift, filled from askGift.contentObj: the requester's
 * avatar cropped to a circle, the gift icon, tip text, amount, button label, unit price and total
 * worth. When contentObj is null none of these are filled, yet both buttons still get listeners.
 * Close uses AskGiftDialogClickListener with mode 0 and send uses it with mode 1.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.bumptech.glide.request.RequestOptions
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.LiveOnAskGiftMessagePkg
import com.fensara.live.strings.StringsHelper

/**
 * 索要好福气礼物弹窗
 */
class AskGiftLuckyGiftDialog(context: Context, askGift: LiveOnAskGiftMessagePkg) :
    BaseSendGiftDialog(context, askGift) {
    private var tipView: TextView? = null
    private var avatarView: RoundedImageView? = null
    private var priceView: TextView? = null
    private var countView: TextView? = null
    private var sendView: TextView? = null
    private var worthView: TextView? = null
    private var giftIconView: ImageView? = null
    val onSend: (() -> Unit)? = null

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_room_askgift_lucky_dialog)

        findViewById<View>(R.id.btn_close).setOnClickListener(
            AskGiftDialogClickListener(
                this,
                DEFAULT_INDEX
            )
        )
        // Views are looked up after setContentView, and the later !! on avatarView and
        // giftIconView need these IDs to exist in the layout.
        avatarView = findViewById(R.id.riv_user_avater)
        tipView = findViewById(R.id.tv_ask_gift_tip)
        countView = findViewById(R.id.tv_gift_count)
        priceView = findViewById(R.id.tv_gift_price)
        worthView = findViewById(R.id.tv_worth)
        sendView = findViewById(R.id.tv_send)
        giftIconView = findViewById(R.id.iv_gift_icon)
        askGift.contentObj?.let {
            GlideApp.withContext(context).load(askGift.getFromUserAvater())
                .placeholder(R.drawable.head_nor_famale_140x140)
                .apply(RequestOptions.circleCropTransform())
                .into(avatarView!!)

            GlideApp.withContext(context).load(it.gift?.icon)
                .placeholder(R.color.color_d3d3d3)
                .into(giftIconView!!)

            tipView?.text = "" + it.tip
            countView?.text = "x${it.amount}"
            sendView?.text = "" + it.button
            // Price and worth need amount, gift and price all non-null. Otherwise the worth line
            // is hidden with INVISIBLE, which keeps its space, and the price view keeps its layout
            // text.
            if (it.amount != null && it.gift != null && it.gift!!.price != null) {
                priceView?.let { tv ->
                    it.gift!!.price!!.run {
                        tv.text = "$this"
                    }
                }
                // An amount of 3 at price 10 gives 30, which is formatted into the
                // ask_gift_worth_tip string.
                val total = it.amount!! * it.gift!!.price!!

                worthView?.text = StringsHelper.get("ask_gift_worth_tip").format("$total")

            } else {
                worthView?.visibility = View.INVISIBLE
            }

        }
        sendView?.setOnClickListener(
            AskGiftDialogClickListener(
                this,
                1
            )
        )
    }
}
