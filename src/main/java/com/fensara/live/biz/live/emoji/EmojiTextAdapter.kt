/*
 * Shows emoji entries as icon cells: each row's view holder displays the bean's drawable resource,
 * or no image when none was resolved. Each holder attaches its click listener once, at creation,
 * passing the adapter and the holder itself.
 */
package com.fensara.live.biz.live.emoji

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.ClickDispatchListener
import com.mingu.live.R
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder

/**
 * Callback that takes a chosen EmojiBean.
 */
class EmojiTextAdapter(context: Context, @JvmField val onEmojiClick: (EmojiTextManager.EmojiBean) -> Unit) :
    BaseAdapter<EmojiTextManager.EmojiBean, EmojiTextAdapter.ViewHolder>(context, null) {

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.metulive_item_live_emoji_text
    }

    override fun onCreateItemViewHolder(
        itemView: View,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(itemView)
    }


    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        @JvmField
        val emojiIcon: ImageView = itemView.findViewById(R.id.iv_emoji)

        init {
            itemView.setOnClickListener(ClickDispatchListener(this@EmojiTextAdapter, this, 15))
        }
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {

        val holderImpl = holder as ViewHolder
        // Skips binding when there is no item at this position, so the view keeps whatever it
        // showed before.
        val emojiBean = getItem(position) as EmojiTextManager.EmojiBean? ?: return

        val iconRes = emojiBean.iconRes
        // A null or zero iconRes means no drawable was found, so the image is cleared; otherwise a
        // reused view would keep the previous emoji's icon.
        if (iconRes != null && iconRes != 0) {
            holderImpl.emojiIcon.setImageResource(iconRes)
        } else {
            holderImpl.emojiIcon.setImageDrawable(null)
        }


    }
}
