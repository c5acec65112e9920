/*
 * Shows the dialog for a requested normal gift. It fills the requester's circle-cropped avatar,
 * gift icon, tip, amount, button label and total worth from askGift.contentObj. Unlike the
 * lucky-gift dialog there is no unit price view. Close and send both use GiftDialogClickListener,
 * with modes 0 and 1.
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
 * 索要普通礼物弹窗
 */
class AskGiftNormalGiftDialog(context: Context, askGift: LiveOnAskGiftMessagePkg) :
    BaseSendGiftDialog(context, askGift) {
    private var tipView: TextView? = null
    private var avatarView: RoundedImageView? = null
    private var countView: TextView? = null
    private var worthView: TextView? = null
    private var giftIconView: ImageView? = null
    private var sendView: TextView? = null

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_room_askgift_dialog)

        findViewById<View>(R.id.btn_close).setOnClickListener(GiftDialogClickListener(this,
            DEFAULT_INDEX
        ))
        avatarView = findViewById(R.id.riv_user_avater)
        tipView = findViewById(R.id.tv_ask_gift_tip)

        countView = findViewById(R.id.tv_gift_count)
        worthView = findViewById(R.id.tv_worth)
        sendView = findViewById(R.id.tv_send)
        giftIconView = findViewById(R.id.iv_gift_icon)
        // With contentObj null nothing below is filled, but the send listener is still set.
        askGift.contentObj?.let {
            // The avatar URL comes from askGift itself, not from contentObj, and the placeholder
            // shows while it loads.
            GlideApp.withContext(context)
                .load(askGift.getFromUserAvater())
                .placeholder(R.drawable.head_nor_famale_140x140)
                .apply(RequestOptions.circleCropTransform())
                .into(avatarView!!)

            GlideApp.withContext(context)
                .load(it.gift?.icon)
                .placeholder(R.color.color_d3d3d3)
                .into(giftIconView!!)

            tipView?.text = "" + it.tip
            countView?.text = "x${it.amount}"
            sendView?.text = "" + it.button
            // Worth is shown only when amount, gift and price are all present. Otherwise it turns
            // INVISIBLE and keeps its layout space.
            if (it.amount != null && it.gift != null && it.gift!!.price != null) {
                // An amount of 2 at price 50 gives a total of 100, put into ask_gift_worth_tip.
                val total = it.amount!! * it.gift!!.price!!
                worthView?.text = StringsHelper.get("ask_gift_worth_tip").format("$total")
            } else {
                worthView?.visibility = View.INVISIBLE
            }
        }
        sendView?.setOnClickListener(GiftDialogClickListener(
            this,
            1
        ))
    }

}
